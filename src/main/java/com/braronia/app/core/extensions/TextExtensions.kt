/*
 * Adds two Kotlin extensions: a null-or-empty test whose contract lets the compiler smart-cast the
 * receiver, and a lambda-style listener for EditText edits.
 */
package com.braronia.app.core.extensions

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract

/** True for a text that is neither null nor empty (a non-null text afterwards). */
@OptIn(ExperimentalContracts::class)
fun String?.isNotNullOrEmpty(): Boolean {
    // After a true result the caller can use the text as a String without !!; a false result tells
    // the compiler nothing.
    contract { returns(true) implies (this@isNotNullOrEmpty != null) }
    return !this.isNullOrEmpty()
}

/** Calls [afterTextChanged] with the new text after every edit. */
fun EditText.afterTextChanged(afterTextChanged: (String) -> Any?) {
    // Each call adds another watcher, so calling it twice on one field runs both lambdas.
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            // A null Editable reaches the lambda as "", and the lambda's return value is ignored.
            afterTextChanged(s?.toString() ?: "")
        }
    })
}
