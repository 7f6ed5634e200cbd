package api;

/** The answer of the API's root (CustomerAuthApi.fetchRoot). Only a type here: no caller reads its fields yet. */
public class RootResponse {
}
