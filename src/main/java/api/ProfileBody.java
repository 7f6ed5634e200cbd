/*
 * Holds four immutable strings, set once in the constructor, that Gson writes under the keys
 * first_name, last_name, email and phone; the two name fields take snake_case keys.
 */
package api;

import com.google.gson.annotations.SerializedName;

/** The profile update (POST customers/me). */
public class ProfileBody {
    @SerializedName("first_name")
    private final String firstName;

    @SerializedName("last_name")
    private final String lastName;

    @SerializedName("email")
    private final String email;

    @SerializedName("phone")
    private final String phone;

    public ProfileBody(String firstName, String lastName, String email, String phone) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.phone = phone;
    }
}
