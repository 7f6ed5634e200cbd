/*
 * Request body for account sign-up that Gson sends with snake_case keys for the names, email,
 * phone, birthday and both password fields.
 */
package app.api;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class SignUpBody {

    @SerializedName("first_name")
    private String firstName;

    @SerializedName("last_name")
    private String lastName;

    @SerializedName("email")
    private String email;


    @SerializedName("phone")
    private String phone;

    @SerializedName("birthday")
    private String birthday;

    @SerializedName("password")
    private String password;

    @SerializedName("password_confirmation")
    private String passwordConfirmation;

    public SignUpBody(String firstName, String lastName, String email, String phone, String birthday, String password, String passwordConfirmation) {
        // Names, email and both passwords must be non-null or the constructor throws; phone and
        // birthday are the only arguments allowed to be null.
        Intrinsics.checkNotNullParameter(firstName, "firstName");
        Intrinsics.checkNotNullParameter(lastName, "lastName");
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(password, "password");
        // The confirmation is checked under the name rePassword, which is the name a null-argument
        // error reports.
        Intrinsics.checkNotNullParameter(passwordConfirmation, "rePassword");
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.phone = phone;
        this.birthday = birthday;
        this.password = password;
        this.passwordConfirmation = passwordConfirmation;
    }
}
