/*
 * Models the common envelope of API replies: status, error, message and code strings that Gson
 * fills from the matching JSON keys, which the string constants repeat. Callers read or replace
 * them through the accessors, and isBillAddressError turns the code into a yes/no check. The
 * object can cross Android component boundaries as a Parcelable, writing its four strings in a
 * fixed order that the shared CREATOR must read back the same way.
 */
package app.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import app.factory.StringFormatter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public class BaseResponse implements Parcelable {
    @SerializedName("status")
    private String status;

    @SerializedName("error")
    private String error;

    @SerializedName("message")
    private String message;

    @SerializedName("code")
    private String code;

    public BaseResponse(String status, String error, String message, String code) {
        this.status = status;
        this.error = error;
        this.message = message;
        this.code = code;
    }

    public final boolean isBillAddressError() {
        // Compares ignoring case, so a code of "INCORRECT_ADDRESS" also matches; a null code gives
        // false.
        return StringsKt.equals("incorrect_address", this.code, true);
    }

    public final String getCode() {
        return code;
    }

    public final String getError() {
        return error;
    }

    public final String getMessage() {
        return message;
    }

    public final String getStatus() {
        return status;
    }

    public final void setCode(String str) {
        code = str;
    }

    public final void setError(String str) {
        error = str;
    }

    public final void setMessage(String str) {
        message = str;
    }

    public final void setStatus(String str) {
        status = str;
    }

    public String toString() {
        // Shows only status and message; error and code are left out.
        return StringFormatter.concat("BaseResponse: status ", status, " message ", message);
    }

    public static final String STATUS = "status";
    public static final String ERROR = "error";
    public static final String MESSAGE = "message";
    public static final String CODE = "code";

    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "dest");
        // Written as status, error, message, code; whatever reads this parcel must take them in
        // this same order.
        parcel.writeString(status);
        parcel.writeString(error);
        parcel.writeString(message);
        parcel.writeString(code);
    }

    public int describeContents() {
        return 0;
    }

    public static final Creator<BaseResponse> CREATOR = new creators.ModelCreator(19);

    public static final ResponseCompanion Companion = new ResponseCompanion();

}
