/*
 * Shows a paged live feed in a list bound to LiveFeedViewModel, with a LiveFeedAdapter built from
 * that same view model. setupViews sets up the list, its divider and the toolbar, and it sends
 * each new paged list to the adapter. It also reloads the feed by invalidating the current data
 * source whenever the selected section changes.
 */
package com.branelor.app.live_feed.ui

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import app.ui.NavigationViewModel
import com.branelor.sanardo.R
import app.databinding3.LiveFeedBindingBase
import livefeed.LiveFeedAdapter

class LiveFeedFragment :
    Hilt_LiveFeedFragment<LiveFeedBindingBase>() {

    override fun getViewModel(): NavigationViewModel = viewModel

    /**
     * The JvmName stops the property getter from compiling to getViewModel(), which would clash
     * with the override above on the JVM.
     */
    @get:JvmName("viewModelProperty")
    val viewModel: LiveFeedViewModel by viewModels()

    private lateinit var adapter: LiveFeedAdapter
    override fun getLayoutResId() = R.layout.live_feed_fragment

    override fun onBindingInflated() {
        requireViewBinding().viewModel = viewModel
    }

    override fun setupViews() {
        // Reload the feed when the selected section changes
        viewModel.sectionStatus.observe(viewLifecycleOwner) {
            // If there is no paged list yet, nothing is invalidated; otherwise the pager builds a
            // new list, which the pages observer then submits.
            viewModel.pages.value?.dataSource?.invalidate()
        }
        adapter = LiveFeedAdapter(
            viewModel
        )
        with(requireViewBinding()) {
            val divider =
                DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
            // If the drawable can't be loaded, the decoration keeps its default divider.
            ContextCompat.getDrawable(requireContext(), R.drawable.divider)?.let {
                divider.setDrawable(it)
            }
            feedList.addItemDecoration(divider)
            feedList.adapter = adapter
        }

        requireViewBinding().toolbar.setOnMenuItemClickListener(object : Toolbar.OnMenuItemClickListener {
            override fun onMenuItemClick(menu: MenuItem?): Boolean {
                return true
            }

        })
        viewModel.pages.observe(viewLifecycleOwner, Observer {
            adapter.submitList(it)
        })

        viewModel.refreshState.observe(viewLifecycleOwner, Observer {
        })

        viewModel.selectedItem.observe(
            viewLifecycleOwner,
            Observer {
            })

    }
   companion object{
       const val DEFAULT_POSITION = 0
   }
}
