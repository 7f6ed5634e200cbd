/*
 * A numeric input field that reports a finished code. setOtpListener attaches a text watcher that
 * calls the listener with the whole text whenever its length equals length.
 */
package com.braronia.app.widgets

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/** A field for a numeric one-time code; its listener hears the code once all [length] digits are in. */
class OtpEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatEditText(context, attrs) {
    var length = 6

    init {
        inputType = InputType.TYPE_CLASS_NUMBER
    }

    fun setOtpListener(listener: (String) -> Unit) {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // The check is equality, not at-least. With length 6 the listener fires on the
                // sixth digit but not on a seventh. It fires again if a digit is deleted and
                // retyped.
                if (s != null && s.length == length) listener(s.toString())
            }
        })
    }
}
