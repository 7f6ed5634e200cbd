/*
 * Carries two immutable strings with no getters; Gson writes them under the keys email and
 * password.
 */
package api;

import com.google.gson.annotations.SerializedName;

/** The sign-in form (POST customers/login). */
public final class LoginBody {
    @SerializedName("email")
    private final String email;

    @SerializedName("password")
    private final String password;

    public LoginBody(String email, String password) {
        this.email = email;
        this.password = password;
    }
}
