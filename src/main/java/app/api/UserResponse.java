/*
 * Holds the sign-in token and User from JSON, with getters, and parcels them: the token as a
 * string, then the user through writeParcelable, which writes its class name first.
 */
package app.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import com.braronia.app.core.models.User;

/** The sign-in answer: the api token and the user. */
public class UserResponse implements Parcelable {

    @SerializedName("token")
    private String token;

    @SerializedName("user")
    private User user;

    public static final Parcelable.Creator<UserResponse> CREATOR = new ParcelCreator(5);

    public UserResponse(String token, User user) {
        this.token = token;
        this.user = user;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Writes the layout ParcelCreator reads for this type, field by field in its read order. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.token);
        // A null user writes only a null class marker, so it reads back as null.
        dest.writeParcelable(this.user, flags);
    }

    public final String getToken() {
        return token;
    }

    public final User getUser() {
        return user;
    }
}
