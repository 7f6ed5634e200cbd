/*
 * Gson sets coupon from the key coupon; when the answer has no such key, getCoupon returns null.
 */
package api;

import app.api.Coupon;
import com.google.gson.annotations.SerializedName;

/** A coupon check's answer (customers/check-discount, guests/check-discount): the coupon the code names. */
public class DiscountResponse {
    @SerializedName("coupon")
    private Coupon coupon;

    public final Coupon getCoupon() {
        return this.coupon;
    }
}
