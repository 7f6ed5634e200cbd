package utils

import android.util.Patterns

/** True for a non-empty text made of letters only (spaces between words allowed). */
fun String?.isAlphaOnly(): Boolean =
    !isNullOrBlank() && all { it.isLetter() || it == ' ' }

/** True for a non-empty text that matches the platform's email pattern. */
fun String?.isValidEmail(): Boolean =
    !isNullOrEmpty() && Patterns.EMAIL_ADDRESS.matcher(this).matches()
