package api;

/** The answer of a URL the backend hands out (ApiService.fetchUrl). Only a type here: no caller reads its fields yet. */
public class FetchUrlResponse {
}
