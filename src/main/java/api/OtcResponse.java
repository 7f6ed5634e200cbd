package api;

/** A one-time code (POST customers/otc/generate). Only a type here: no caller reads its fields yet. */
public class OtcResponse {
}
