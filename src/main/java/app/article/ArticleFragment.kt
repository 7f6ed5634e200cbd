/*
 * Shows the article kept on the main view model. It inflates its binding, observes selectedArticle
 * for the view's lifetime and hands each value to CallbackDispatcher kind 7. The binding exists
 * only between onCreateView and onDestroyView.
 */
package app.article

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.checkout.handlers.CallbackDispatcher
import base.BaseFragment
import databinding.ArticleBinding

/** An article's web page; the toolbar shows the article's title. */
class ArticleFragment : BaseFragment() {
    private var binding: ArticleBinding? = null

    /**
     * Throws IllegalStateException with this message when called before onCreateView or after
     * onDestroyView.
     */
    fun requireBinding(): ArticleBinding = checkNotNull(binding) { "ArticleFragment has no view" }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ArticleBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    /** The article the main view model keeps (OpenArticleTask) is shown through CallbackDispatcher kind 7. */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tying the observer to viewLifecycleOwner stops updates once the view is destroyed and
        // its binding cleared.
        mainViewModel.selectedArticle.observe(viewLifecycleOwner, CallbackDispatcher(this, 7)::invoke)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference releases the old view while the fragment itself may stay on the
        // back stack.
        binding = null
    }

    /** Leaves the article: back to the previous page, or out of the activity when there is none. */
    fun closeScreen() {
        // popBackStackImmediate returns false when it popped nothing, and only then is the
        // activity finished.
        if (!parentFragmentManager.popBackStackImmediate()) requireActivity().finish()
    }
}
