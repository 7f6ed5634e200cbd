/*
 * Shows the articles in a RecyclerView through a PagingDataAdapter. The paged flow comes from
 * SettingsRepository and is cached in the fragment's lifecycle scope. Each time the view is
 * created, the flow is collected into the adapter in the view's scope. delegate is set when the
 * view is created and cleared when it is destroyed. Each row gets an ArticleClickListener that
 * reads delegate at tap time.
 */
package app.ui.items

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingDataAdapter
import androidx.paging.cachedIn
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.ArticleEntity
import app.data.repository.SettingsRepository
import base.BaseFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import rows.RowBinding

/**
 * The articles list (main page 0): the cached articles, paged from the table while the backend's
 * pages are stored there. A tap opens the article (ArticleClickListener, then page 18).
 */
class ArticlesFragment : BaseFragment() {
    /** Acts on a tapped article while the list is shown; null otherwise, and a tap does nothing. */
    @JvmField
    var delegate: ItemActionDelegate? = null

    /**
     * One adapter per fragment, so a recreated RecyclerView gets the same adapter again.
     */
    val adapter = ArticlesAdapter()

    /**
     * Caching in the fragment's scope, not the view's, keeps loaded pages across view recreation.
     * The lazy flow is built on first access, once a context is available.
     */
    private val articles by lazy { SettingsRepository(requireContext()).articles(false).cachedIn(lifecycleScope) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(inflater.context)
            adapter = this@ArticlesFragment.adapter
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Assigning the fragment itself makes taps work only while the view exists.
        delegate = this
        // collectLatest abandons a submit when a newer PagingData arrives. The view-scoped launch
        // stops collecting when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch { articles.collectLatest { adapter.submitData(it) } }
    }

    override fun onDestroyView() {
        // Cleared before super, so a tap arriving during teardown finds no delegate.
        delegate = null
        super.onDestroyView()
    }

    /**
     * One row per article: its title and description. Its lists are compared on the main thread: a
     * list compared on a worker while a newer one arrives (the mediator's refresh, then its next
     * page) is dropped half shown, and the rows no longer match the count.
     */
    inner class ArticlesAdapter : PagingDataAdapter<ArticleEntity, BindingViewHolder>(SAME_ARTICLE, workerDispatcher = Dispatchers.Main) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            BindingViewHolder(this@ArticlesFragment, RowBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
            // getItem returns null for a placeholder, and that row stays unbound.
            val article = getItem(position) ?: return
            // The holder is created with RowBinding in onCreateViewHolder, so this cast holds.
            val row = holder.binding as RowBinding
            row.title.text = article.title
            row.description.text = article.description
            row.view.setOnClickListener(ArticleClickListener(this@ArticlesFragment, article, 0))
        }
    }

    companion object {
        private val SAME_ARTICLE = object : DiffUtil.ItemCallback<ArticleEntity>() {
            // Rows are the same article when uuid matches, and they redraw only when the title,
            // description or URL differs.
            override fun areItemsTheSame(old: ArticleEntity, new: ArticleEntity) = old.uuid == new.uuid
            override fun areContentsTheSame(old: ArticleEntity, new: ArticleEntity) =
                old.title == new.title && old.description == new.description && old.url == new.url
        }
    }
}
