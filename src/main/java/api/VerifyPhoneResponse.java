package api;

/** A phone code check's answer (customers/phone/*, checkout/verify_number). Only a type here: no caller reads its fields yet. */
public class VerifyPhoneResponse {
}
