/*
 * Request body for a password change, serialized by Gson with the current, new and confirmation
 * values under snake_case keys.
 */
package app.api;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class ChangePasswordBody {

    @SerializedName("old_password")
    private String oldPassword;

    @SerializedName("new_password")
    private String newPassword;

    @SerializedName("new_password_confirmation")
    private String newPasswordConfirmation;

    public ChangePasswordBody(String current, String newValue, String confirm) {
        // Each argument must be non-null; a null one throws here, before any field is set.
        Intrinsics.checkNotNullParameter(current, "current");
        Intrinsics.checkNotNullParameter(newValue, "new");
        Intrinsics.checkNotNullParameter(confirm, "confirm");
        this.oldPassword = current;
        this.newPassword = newValue;
        this.newPasswordConfirmation = confirm;
    }
}
