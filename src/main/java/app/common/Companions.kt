package app.common

import app.ui.WebViewDialog

/** Factories of the app's dialogs. */
object Companions {
    /** A full-screen dialog showing the page at [url]. */
    @JvmStatic
    fun createWebViewDialog(url: String): WebViewDialog = WebViewDialog().apply { this.url = url }
}
