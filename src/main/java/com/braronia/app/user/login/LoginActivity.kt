package com.braronia.app.user.login

import android.content.Context
import android.content.Intent
import app.ui.items.TrackingIntentFactory
import base.BaseActivity

/**
 * The login and sign-up screen (opened with action "action_sign_up" for sign-up). Empty until the
 * login job's screens join the build.
 */
class LoginActivity : BaseActivity() {
    companion object {
        const val REQUEST_RESULT = 100

        /** The login screen, without asking for a result. */
        fun createIntent(context: Context): Intent = TrackingIntentFactory.create(context, false, 0)
    }
}
