/*
 * Shows one web page in a full-screen dialog. The URL is stored in the fragment's arguments, so it
 * survives recreation. The view is a WebView with JavaScript enabled that loads the URL when the
 * view is created.
 */
package app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.DialogFragment

/** A web page (a receipt, a delivery's tracking page) in a full-screen dialog. */
class WebViewDialog : DialogFragment() {
    companion object {
        @JvmField
        val DEFAULT_STYLE = STYLE_NORMAL
        private const val KEY_URL = "url"
    }

    var url: String?
        get() = arguments?.getString(KEY_URL)
        set(value) {
            // Reuses any existing arguments so that other keys are kept.
            arguments = (arguments ?: Bundle()).apply { putString(KEY_URL, value) }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before the dialog is created.
        setStyle(DEFAULT_STYLE, android.R.style.Theme_DeviceDefault_Light_NoActionBar)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        WebView(requireContext()).apply {
            // Links open in the same view rather than in a browser.
            webViewClient = WebViewClient()
            settings.javaScriptEnabled = true
            // With no URL set, the view stays blank.
            url?.let { loadUrl(it) }
        }
}
