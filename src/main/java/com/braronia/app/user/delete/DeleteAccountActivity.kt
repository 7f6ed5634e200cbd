package com.braronia.app.user.delete

import android.content.Context
import android.content.Intent
import base.BaseActivity

/** The account deletion screen (its content belongs to the account job). */
class DeleteAccountActivity : BaseActivity() {
    companion object {
        fun createIntent(context: Context, reason: Any?): Intent =
            Intent(context, DeleteAccountActivity::class.java).putExtra("reason", reason?.toString())
    }
}
