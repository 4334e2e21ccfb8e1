/*
 * Shows the selected class's classwork as a paged list with two filter tabs, driven by
 * ClassworkListViewModel. setupViews attaches the adapter built in onViewReady, feeds it each
 * paged list, restores the saved tab and only then registers the tab listeners. It also reloads
 * the assignments whenever the selected class emits, redraws all rows when filterStateLive fires
 * and mirrors the refreshing flow onto the pull-to-refresh spinner.
 */
package com.branelor.classwork.ui

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import com.branelor.core_ui.BaseFragment
import app.ui.NavigationViewModel
import app.classwork.binding.ClassworkListBinding
import app.classwork.ClassworkListAdapter
import app.classwork.TabCallbacks
import com.branelor.sanardo.R
import com.google.android.material.tabs.TabLayout
import dagger.hilt.android.AndroidEntryPoint
import androidx.paging.PagedList
import app.assignment.AssessmentItem

@AndroidEntryPoint
class ClassworkListFragment :
    Hilt_ClassworkListFragment<ClassworkListBinding>() {

    /**
     * The getter is renamed on the JVM because its default name, getViewModel, would clash with
     * the getViewModel() override below.
     */
    @get:JvmName("viewModelProperty")
    val viewModel: ClassworkListViewModel by viewModels()
    lateinit var adapter: ClassworkListAdapter

    override fun getLayoutResId(): Int = R.layout.classwork_list_fragment

    override fun onBindingInflated() {
        binding.viewModel = viewModel
    }

    override fun getViewModel(): NavigationViewModel = viewModel

    override fun onViewReady() {
        adapter = ClassworkListAdapter(viewModel)
    }

    override fun setupViews() {
        binding.assignmentsView.adapter = adapter
        viewModel.assignments.observe(viewLifecycleOwner) {
            adapter.submitList(it as PagedList<AssessmentItem>)
        }
        // The saved tab is selected before any listener is added, so restoring it neither triggers
        // a reload nor rewrites filterState.
        binding.tabLayout.getTabAt(viewModel.filterState)?.select()
        // The tab's filter reloads the list (TabCallbacks 0).
        binding.tabLayout.addOnTabSelectedListener(TabCallbacks(0, this))
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                viewModel.filterState = tab.position
            }

            override fun onTabUnselected(tab: TabLayout.Tab) { /* noop */ }

            override fun onTabReselected(tab: TabLayout.Tab) { /* noop */ }
        })
        // The assignments load again for each class selected (the requests carry its id), as the stream's posts do.
        viewModel.classesFlow.observe(viewLifecycleOwner) { viewModel.refreshAssignments() }
        viewModel.filterStateLive.observe(viewLifecycleOwner) {
            adapter.notifyDataSetChanged()
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.refreshing.collect { binding.refreshLayout.isRefreshing = it }
        }
    }

}
