/*
 * Request body pairing a phone number with a numeric code, compared and hashed on both fields as a
 * value.
 */
package app.api;

import com.google.gson.annotations.SerializedName;

public final class CheckPhoneBody {

    @SerializedName("phone")
    private String phone;

    @SerializedName("code")
    private Integer code;

    public CheckPhoneBody(String phone, Integer code) {
        this.phone = phone;
        this.code = code;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CheckPhoneBody)) {
            return false;
        }
        CheckPhoneBody checkPhoneBody = (CheckPhoneBody) obj;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.phone, checkPhoneBody.phone)) {
            return false;
        }
        return kotlin.jvm.internal.Intrinsics.areEqual(this.code, checkPhoneBody.code);
    }

    public final int hashCode() {
        String str = this.phone;
        int i = 0;
        // Computed as phone hash times 31 plus code hash, nulls as 0; with phone null and code 5
        // the result is 0*31 + 5 = 5, since an Integer hashes to its value.
        int hashCode = (str == null ? 0 : str.hashCode()) * 31;
        Integer num = this.code;
        if (num != null) {
            i = num.hashCode();
        }
        return hashCode + i;
    }

    public final String toString() {
        return "CheckPhoneBody:  phone " + this.phone + "CheckPhoneBody:  code " + this.code;
    }

    }
