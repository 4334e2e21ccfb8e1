package com.branelor.media.staff.ui

import android.view.MenuItem
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.ui.Readable
import com.branelor.sanardo.R
import app.binding.staff.StaffFragmentBinding
import kotlinx.coroutines.Job as a1_2
import staff.ui.support.SpacingItemDecoration
import staff.ui.support.StaffFragmentCallback
import staff.ui.support.StaffListAdapter
import androidx.paging.PagedList
import app.ui2.SearchMenuListener
import com.branelor.media.staff.ui.model.StaffMemberUI
import staff.ui.support.StaffSearchQueryListener

class StaffFragment : Hilt_StaffFragment<StaffFragmentBinding>(), Readable {
    @get:JvmName("viewModelProperty")
    val viewModel: StaffViewModel by viewModels()
    override fun getViewModel() = viewModel
    lateinit var adapter: StaffListAdapter
    lateinit var searchItem: MenuItem
    var searchView: SearchView? = null
    var searchCallback: a1_2? = null
    var searchQuery = ""

    override fun getLayoutResId(): Int = R.layout.staff_fragment

    override fun onFragmentCreated() {
        adapter = StaffListAdapter(viewModel)
    }

    override fun onViewReady() {
        // The message action is shown only while an organization is set; findItem may return null
        // if the menu lacks the item.
        viewModel.organizationStateFlow.observe(
            viewLifecycleOwner,
            Observer { binding.toolbar.menu.findItem(R.id.action_message)?.isVisible = it })
        // The adapter tracks only the id of the selected staff member, and null clears the
        // selection.
        viewModel.selectedStaffLiveData.observe(viewLifecycleOwner, Observer { staff -> adapter.selectedStaffId = staff?.id })

        viewModel.pagedList.observe(viewLifecycleOwner, Observer { adapter.submitList(it as PagedList<StaffMemberUI>) })
        viewModel.networkState.observe(viewLifecycleOwner, Observer { adapter.setNetworkState(it) })
        // The section's filters fill the filter's submenu, each under its id (StaffFragmentCallback 0).
        viewModel.title.observe(viewLifecycleOwner, StaffFragmentCallback(this, 0))
        viewModel.selectedStaffList.observe(viewLifecycleOwner, Observer { filters ->
            // While the search is open the filter item is off the menu; the menu inflated as it closes gets the filters then.
            binding.toolbar.menu.findItem(R.id.menu_filter)?.subMenu?.run {
                clear()
                filters.forEach { add(0, it.id.toInt(), 0, it.name) }
            }
        })
    }

    override fun setupViews() {
        binding.viewModel = viewModel

        binding.recyclerView.apply {
            adapter = this@StaffFragment.adapter
            addItemDecoration(SpacingItemDecoration())
        }

        binding.toolbar.inflateMenu(R.menu.staff_menu)
        setupMenu()
        binding.toolbar.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.action_message -> {
                    // An open search is cleared and submitted with an empty query before leaving,
                    // so the list is not left filtered.
                    if (searchView?.isIconified == false) {
                        searchView?.setQuery("", true)
                    }
                    // The broadcast dialog is opened with an empty argument string, not tied to
                    // any one staff member.
                    viewModel.navigate(StaffFragmentDirections.actionStaffFragmentToStaffCreateBroadcastDialogFragment(""))
                }
                R.id.action_search -> {
                    searchItem.expandActionView()
                }
                // The filter item clears the filter; a filter of its submenu lists that filter's staff.
                R.id.menu_filter -> StaffFragmentCallback(this, 1)(null)
                else -> StaffFragmentCallback(this, 1)(viewModel.selectedStaffList.value?.firstOrNull { f -> f.id == it.itemId.toLong() })
            }
            // Every toolbar click is reported as handled, including ids not matched above.
            true
        }
    }

    /** Takes the staff menu as inflated (anew each time the search closes): its search item and view get their listeners. */
    fun setupMenu() {
        searchItem = binding.toolbar.menu.findItem(R.id.action_search)
        searchView = searchItem.actionView as SearchView
        searchView?.setOnQueryTextListener(StaffSearchQueryListener(this))
        searchItem.setOnActionExpandListener(SearchMenuListener(1, this))
    }

    // An expanded search view is collapsed first and consumes the back action
    override fun isReady(): Boolean {
        // Until both the search view and its menu item exist there is nothing to collapse, so the
        // back action proceeds normally.
        return if (searchView == null || !::searchItem.isInitialized) {
            true
        } else {
            // Returning false here keeps the screen open: the first back press only closes the
            // search field.
            if (searchItem.isActionViewExpanded) {
                searchItem.collapseActionView()
                false
            } else {
                true
            }
        }
    }

    companion object {
        const val INITIAL_POSITION = 0

        /** The fragment's binding, as the search menu's listener reads it. */
        fun getBinding(fragment: StaffFragment) = fragment.binding
    }

}
