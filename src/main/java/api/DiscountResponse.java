package api;

/** A coupon check's answer (customers/check-discount, guests/check-discount). Only a type here: no caller reads its fields yet. */
public class DiscountResponse {
}
