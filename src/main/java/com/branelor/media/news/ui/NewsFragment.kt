package com.branelor.media.news.ui

import android.view.MenuItem
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import app.news.NewsAdapter
import app.news.NewsFragmentCallback
import app.news2.NewsListBinding
import app.ui.NavigationViewModel
import com.branelor.sanardo.R
import androidx.paging.PagedList
import com.branelor.media.news.ui.model.NewsUI

class NewsFragment : Hilt_NewsFragment<NewsListBinding>() {
    val newsViewModel: NewsViewModel by viewModels()

    lateinit var newsAdapter: NewsAdapter

    companion object {
        const val ZERO = 0
    }

    /**
     * Observers are registered with viewLifecycleOwner, so they stop when the view is destroyed
     * rather than when the fragment is.
     */
    override fun setupViews() {
        newsViewModel.organizationPagedList.observe(viewLifecycleOwner) {
            binding.invalidateAll()
        }
        // The adapter must exist before the news observer runs, because that observer submits
        // lists to it.
        newsAdapter = NewsAdapter(newsViewModel)
        val dividerItemDecoration = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
        // If the divider drawable can't be resolved, the decoration keeps its default drawable.
        ContextCompat.getDrawable(requireContext(), R.drawable.divider)?.let {
            dividerItemDecoration.setDrawable(it)
        }
        binding.recyclerView.addItemDecoration(dividerItemDecoration)
        binding.recyclerView.adapter = newsAdapter
        binding.toolbar.inflateMenu(R.menu.news_menu)
        binding.toolbar.setOnMenuItemClickListener { item ->
            onOptionsItemSelected(item)
        }
        newsViewModel.news.observe(viewLifecycleOwner) {
            // Each emission of the paged list of news replaces the adapter's contents.
            newsAdapter.submitList(it as PagedList<NewsUI>)
        }
        newsViewModel.refreshState.observe(viewLifecycleOwner) {
            // Any refresh-state change redraws every row, whatever the state is.
            newsAdapter.notifyDataSetChanged()
        }
        newsViewModel.selectedNews.observe(viewLifecycleOwner) {
            binding.invalidateAll()
        }
        // The section's filters, and the chosen one reloading the list (NewsFragmentCallback 0 and 3).
        newsViewModel.organizationPagedList.observe(viewLifecycleOwner, NewsFragmentCallback(this, 0))
        newsViewModel.selectedNews.observe(viewLifecycleOwner, NewsFragmentCallback(this, 3))
        // The filter's submenu holds the section's filters, each under its id (a click selects it).
        newsViewModel.mutableNewsList.observe(viewLifecycleOwner) { filters ->
            binding.toolbar.menu.findItem(R.id.news_menu_filter).subMenu?.run {
                clear()
                filters.forEach { add(0, it.id.toInt(), it.position, it.name) }
            }
        }
    }

    /** A toolbar click: its item's id selects the filter of that id, none for any other item (NewsFragmentCallback 4). */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        NewsFragmentCallback(this, 4)(item.itemId)
        return true
    }

    override fun onBindingInflated() {
        binding.viewModel = newsViewModel
    }

    override fun getLayoutResId() = R.layout.news_fragment
    override fun getViewModel(): NavigationViewModel = newsViewModel
}
