/*
 * Exposes only the main view model, for screens whose article taps act through it.
 */
package app.ui.items

import app.main.MainViewModel

/** The screen an article tap acts for: ArticleClickListener launches ItemAction on its main view model. */
interface ItemActionDelegate {
    val mainViewModel: MainViewModel
}
