package api;

/** The answer of the API's root (CustomerAuthApi.fetchRoot). No caller reads its fields. */
public class RootResponse {
}
