/*
 * Builds the deletion screen's intent; the reason travels as a string extra, its toString, or null
 * when absent.
 */
package com.braronia.app.user.delete

import android.content.Context
import android.content.Intent
import base.BaseActivity

/** The account deletion screen. */
class DeleteAccountActivity : BaseActivity() {
    companion object {
        fun createIntent(context: Context, reason: Any?): Intent =
            Intent(context, DeleteAccountActivity::class.java).putExtra("reason", reason?.toString())
    }
}
