/*
 * Builds intents for LoginActivity under two method names that give identical intents.
 */
package app.ui.items;

import android.content.Context;
import android.content.Intent;

import com.braronia.app.user.login.LoginActivity;

/** Builds the intents that open the login screen. */
public class LoginIntentFactory {
    /** The login screen; requestResult asks it to return a result. mask is unused. */
    public static Intent create(Context context, boolean requestResult, int mask) {
        Intent intent = new Intent(context, LoginActivity.class);
        // The flag travels as a boolean extra under this key, and nothing else is added to the
        // intent.
        intent.putExtra("extra_request_result", requestResult);
        return intent;
    }

    /** The same login intent, under the name checkout's handlers use. */
    public static Intent createIntent(Context context, boolean requestResult, int mask) {
        // Delegates with the same arguments, so both names always return the same kind of intent.
        return create(context, requestResult, mask);
    }
}
