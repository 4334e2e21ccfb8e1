package com.branelor.media.news.ui

import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import app.news.NewsAdapter
import app.news2.NewsListBinding
import app.ui.NavigationViewModel
import com.branelor.sanardo.R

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
        // The adapter must exist before the isLoading observer runs, because that observer submits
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
        newsViewModel.isLoading.observe(viewLifecycleOwner) {
            // isLoading carries the paged list of news, not a loading flag, so each emission
            // replaces the adapter's contents.
            newsAdapter.submitList(it as androidx.paging.PagedList<com.branelor.media.news.ui.model.NewsUI>)
        }
        newsViewModel.refreshState.observe(viewLifecycleOwner) {
            // Any refresh-state change redraws every row, whatever the state is.
            newsAdapter.notifyDataSetChanged()
        }
        newsViewModel.selectedNews.observe(viewLifecycleOwner) {
            binding.invalidateAll()
        }
    }

    override fun onBindingInflated() {
        binding.viewModel = newsViewModel
    }

    override fun getLayoutResId() = R.layout.news_fragment
    override fun getViewModel(): NavigationViewModel = newsViewModel
}
