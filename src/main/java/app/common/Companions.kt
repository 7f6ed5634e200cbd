/*
 * Shared base for activity companion objects, told apart by classId.
 */
package app.common

import app.ui.WebViewDialog

/**
 * The companion objects of the checkout's activities share this class (CheckoutActivity's, whose
 * [classId] is 24, and InfoActivity's); it also holds the factories of the app's dialogs.
 */
open class Companions(@JvmField val classId: Int) {
    companion object {
        /** A full-screen dialog showing the page at [url]. */
        @JvmStatic
        fun createWebViewDialog(url: String): WebViewDialog = WebViewDialog().apply { this.url = url }
    }
}
