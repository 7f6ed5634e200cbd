/*
 * Request body asking the server to check a coupon code for a given merchant; Gson sends it as
 * code and merchant_uuid, and two bodies are equal when both strings match.
 */
package app.api;

import com.google.gson.annotations.SerializedName;

import app.factory.StringFormatter;
import kotlin.jvm.internal.Intrinsics;

public final class CouponCheckBody {

    @SerializedName("code")
    private String code;

    @SerializedName("merchant_uuid")
    private String merchantUuid;

    public CouponCheckBody(String code, String merchantUuid) {
        this.code = code;
        this.merchantUuid = merchantUuid;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CouponCheckBody)) {
            return false;
        }
        CouponCheckBody couponCheckBody = (CouponCheckBody) obj;
        // Null-safe: two null codes count as equal.
        if (!Intrinsics.areEqual(this.code, couponCheckBody.code)) {
            return false;
        }
        return Intrinsics.areEqual(this.merchantUuid, couponCheckBody.merchantUuid);
    }

    public final int hashCode() {
        String str = this.code;
        int i = 0;
        // Same two fields as equals: code hash times 31 plus merchantUuid hash, each null counting
        // as 0, so equal bodies always hash alike.
        int hashCode = (str == null ? 0 : str.hashCode()) * 31;
        String merchantUuid = this.merchantUuid;
        if (merchantUuid != null) {
            i = merchantUuid.hashCode();
        }
        return hashCode + i;
    }

    public final String toString() {
        return StringFormatter.concat("CheckCpnBody:  code ", this.code, ", merchantUuid ", this.merchantUuid);
    }

}
