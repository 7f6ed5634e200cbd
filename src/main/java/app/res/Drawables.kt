package app.res

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

/** The drawable with this id, or null when it does not resolve. */
fun getDrawableCompat(context: Context, id: Int): Drawable? =
    runCatching { ContextCompat.getDrawable(context, id) }.getOrNull()
