/*
 * Turns each value an observed flag emits into one debug log line, naming the flag by the kind
 * number it was built with; an unrecognised kind logs as flag followed by the number.
 */
package com.braronia.app.core.util

import androidx.lifecycle.Observer
import logging.AppLogger

/**
 * Observer of the main screen's environment flags, by kind: 14 the orders filter, 15 the session
 * (signed in or out), 16 the first start. It keeps no state; each change is logged.
 */
class FlagChangeLogger(private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val name = when (kind) {
            14 -> "ordersChecked"
            15 -> "session"
            16 -> "firstInstall"
            else -> "flag $kind"
        }
        AppLogger.debug("$name changed: $value")
    }
}
