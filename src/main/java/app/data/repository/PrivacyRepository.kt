package app.data.repository

import android.content.Context

/** Phone sign-up and verification. */
class PrivacyRepository(context: Context) {
    @JvmField
    val context: Context = context.applicationContext ?: context
}
