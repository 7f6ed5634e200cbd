package api;

/** A one-time code (POST customers/otc/generate). No caller reads its fields. */
public class OtcResponse {
}
