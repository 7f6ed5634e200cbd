package app.ui.items

import app.main.MainViewModel

/** The screen an article tap acts for: ItemClickListener launches ItemAction on its main view model. */
interface ItemActionDelegate {
    val mainViewModel: MainViewModel
}
