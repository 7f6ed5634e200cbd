/*
 * Callbacks the main pages use to reach their host, by page position.
 */
package app.ui.items

/** The host of the main pages: told when a page is shown, and asked to restyle its header. */
interface MainTabListener {
    fun onTabChanged(position: Int)

    fun updateHeader(position: Int, title: String?)
}
