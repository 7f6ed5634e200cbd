/*
 * Serves as the Gson model of the customer, the Room entity of the user table and a Parcelable.
 * Room builds rows with the nine-argument constructor, since the Parcel one is @Ignore, and sets
 * logged through setLogged because logged is not a constructor parameter. Gson skips logged
 * because it is transient. The parcel layout carries every field except logged, so a User rebuilt
 * from a parcel always has logged false.
 */
package com.braronia.app.core.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import creators.ModelCreator;

/** The signed-in customer, as the backend returns it; the row of the "user" table while signed in. */
@Entity(tableName = "user")
public class User extends ApiUser implements Parcelable {

    @PrimaryKey
    @NonNull
    @SerializedName("uuid")
    private String uuid;

    @SerializedName("first_name")
    private String firstName;

    @SerializedName("last_name")
    private String lastName;

    @SerializedName("email")
    private String email;

    @SerializedName("phone")
    private String phone;

    @SerializedName("phone_verified")
    private Boolean phoneVerified;

    @SerializedName("discounts")
    private ArrayList discounts;

    /**
     * The token is part of both the row and the parcel, so it travels with every copy of the User
     * object.
     */
    @SerializedName("api_token")
    private String apiToken;

    /**
     * Primitive, so an absent use_biometric reads as false; the parcel stores it as an int, 1 or
     * 0.
     */
    @SerializedName("use_biometric")
    private boolean useBiometric;

    /** Set on the device (Gson skips it): true for the row of the user who is signed in. */
    @ColumnInfo(name = "logged")
    private transient boolean logged;

    public static final Parcelable.Creator<User> CREATOR = new ModelCreator(0);

    /**
     * Leaves logged at false; a caller marking the signed-in row must call setLogged(true) before
     * saving it.
     */
    public User(String uuid, String firstName, String lastName, String email, String phone, Boolean phoneVerified,
                ArrayList discounts, String apiToken, boolean useBiometric) {
        this.uuid = uuid;
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.phone = phone;
        this.phoneVerified = phoneVerified;
        this.discounts = discounts;
        this.apiToken = apiToken;
        this.useBiometric = useBiometric;
    }

    /** Reads the layout writeToParcel writes. */
    @Ignore
    public User(Parcel parcel) {
        this.uuid = parcel.readString();
        this.firstName = parcel.readString();
        this.lastName = parcel.readString();
        this.email = parcel.readString();
        this.phone = parcel.readString();
        // readValue matches the writeValue in writeToParcel, so a null phoneVerified comes back as
        // null rather than false.
        this.phoneVerified = (Boolean) parcel.readValue(User.class.getClassLoader());
        // Reads the list written by writeList; its elements must be types Parcel can write, and
        // the class loader resolves any Parcelable among them.
        this.discounts = parcel.readArrayList(User.class.getClassLoader());
        this.apiToken = parcel.readString();
        this.useBiometric = parcel.readInt() != 0;
    }

    public final String getUuid() {
        return this.uuid;
    }

    public final String getFirstName() {
        return this.firstName;
    }

    public final String getLastName() {
        return this.lastName;
    }

    /** First and last name joined by a space; either part may be missing. Null when both are. */
    public final String getFullName() {
        if (this.firstName == null && this.lastName == null) {
            return null;
        }
        // With first A and last null, the join gives "A " and trim makes it "A". With first null
        // and last B, it gives " B" and then "B".
        String first = this.firstName == null ? "" : this.firstName;
        String last = this.lastName == null ? "" : this.lastName;
        return (first + " " + last).trim();
    }

    public final String getEmail() {
        return this.email;
    }

    public final String getPhone() {
        return this.phone;
    }

    public final Boolean getPhoneVerified() {
        return this.phoneVerified;
    }

    public final ArrayList getDiscounts() {
        return this.discounts;
    }

    public final String getApiToken() {
        return this.apiToken;
    }

    public final boolean getUseBiometric() {
        return this.useBiometric;
    }

    public final void setUseBiometric(boolean useBiometric) {
        this.useBiometric = useBiometric;
    }

    public final boolean getLogged() {
        return this.logged;
    }

    public final void setLogged(boolean logged) {
        this.logged = logged;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.uuid);
        dest.writeString(this.firstName);
        dest.writeString(this.lastName);
        dest.writeString(this.email);
        dest.writeString(this.phone);
        dest.writeValue(this.phoneVerified);
        dest.writeList(this.discounts);
        dest.writeString(this.apiToken);
        dest.writeInt(this.useBiometric ? 1 : 0);
    }
}
