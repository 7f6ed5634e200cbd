/*
 * Adds nothing to UserResponse; the constructor hands token and user straight to it.
 */
package api;

import app.api.UserResponse;

/** The signed-in customer and token (customers/login, customers/register): the sign-in answer. */
public class AuthResponse extends UserResponse {
    public AuthResponse(String token, com.braronia.app.core.models.User user) {
        super(token, user);
    }
}
