/*
 * Handles the search keyboard action on the main screen. It hides the soft keyboard and passes the
 * field's text to MainViewModel.submitSearch.
 */
package app.search

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import com.braronia.app.main.MainActivity

/**
 * The search field's IME action. Kind 1 (the main screen): the search action hides the keyboard
 * and hands the text to the main view model's search.
 */
class SearchEditorActionListener(private val activity: MainActivity, private val kind: Int) : TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // Returning false for other actions leaves them to the default handling.
        if (actionId != EditorInfo.IME_ACTION_SEARCH) return false
        val imm = activity.getSystemService(InputMethodManager::class.java)
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
        // A field with no text searches for the empty string.
        activity.mainViewModel.submitSearch(view.text?.toString() ?: "")
        return true
    }
}
