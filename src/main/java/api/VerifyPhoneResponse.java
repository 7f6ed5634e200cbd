/*
 * Extends the sign-in answer with a message read from the key message. Token and user pass up
 * through AuthResponse to UserResponse, so a plain confirmation and a sign-in share one type.
 */
package api;

import com.google.gson.annotations.SerializedName;

/**
 * A phone code check's answer (customers/phone/*, checkout/verify_number): its message and, once a
 * customer's phone is confirmed, that customer and a token (the sign-in answer).
 */
public class VerifyPhoneResponse extends AuthResponse {
    @SerializedName("message")
    private String message;

    public VerifyPhoneResponse(String message, String token, com.braronia.app.core.models.User user) {
        super(token, user);
        this.message = message;
    }

    public final String getMessage() {
        return message;
    }
}
