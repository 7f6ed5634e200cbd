package api;

/** The answer of a URL the backend hands out (ApiService.fetchUrl). No caller reads its fields. */
public class FetchUrlResponse {
}
