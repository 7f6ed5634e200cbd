package com.braronia.app.user.login

import base.BaseActivity

/** The login and sign-up screen (opened with action "action_sign_up" for sign-up). */
class LoginActivity : BaseActivity() {
    companion object {
        const val REQUEST_RESULT = 100
    }
}
