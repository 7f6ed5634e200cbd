/*
 * The filter screen's fragment. Its view model is scoped to this fragment, and applying filters
 * closes the fragment only when it is shown as a dialog; an embedded screen stays as it is.
 */
package app.filter

import androidx.fragment.app.viewModels
import app.factory.AppViewModelFactory
import base.BaseFragment

/**
 * The filter screen, as far as ScreenActionRunner (kind 2, applying a filter) needs it: its view
 * model (AppViewModelFactory kind 22) and applyFilters.
 */
class FilterFragment : BaseFragment() {
    val viewModel: FilterViewModel by viewModels { AppViewModelFactory(requireActivity().application, 22) }

    /** The filter is applied: a filter shown as a dialog closes. */
    fun applyFilters() {
        if (showsDialog) dismiss()
    }
}
