/*
 * Shows the events list screen, with setupViews wiring the toolbar, the RecyclerView adapter and
 * observers on EventsViewModel. The view model's LiveData drive navigation to search, event
 * details and the calendar, the date filter and the toolbar title. The paged list and network
 * state both feed the adapter, and EventsFragmentCallback with argument 2 gets the network state
 * after each list submit and each state change. When the view model flags a day click,
 * updateFilterOptions passes the logo to EventsFragmentCallback with argument 0.
 */
package com.branelor.media.events.ui

import androidx.core.graphics.drawable.toDrawable
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.ui.NavigationViewModel
import com.branelor.sanardo.R
import app.download.SpacingItemDecoration
import dagger.hilt.android.AndroidEntryPoint
import app.binding.EventsListBindingBase as EventsListBinding
import events.EventsAdapter
import events.EventsFragmentCallback
import app.media.ui.AppBarOffsetListener

@AndroidEntryPoint
class EventsFragment : Hilt_EventsFragment<EventsListBinding>() {

    /**
     * Renaming the getter keeps it from clashing on the JVM with the getViewModel override below,
     * whose Kotlin signature differs only in return type.
     */
    @get:JvmName("viewModelProperty")
    val viewModel: EventsViewModel by viewModels()
    override fun getViewModel(): NavigationViewModel
        = viewModel

    lateinit var adapter: EventsAdapter
    override fun getLayoutResId(): Int
        = R.layout.events_fragment

    override fun setupViews() {
        activity?.title = getString(R.string.title_events_fragment)

        // The value is turned into a drawable with toDrawable(resources); a null value leaves the
        // toolbar's current logo in place.
        viewModel.organizationLogo.observe(viewLifecycleOwner, {
            it?.let {
                binding.toolbar.logo = it.toDrawable(resources)
            }
        })

        binding.toolbar.setOnMenuItemClickListener { menuItem ->
            if (menuItem.itemId == R.id.menu_search) {
                findNavController().navigate(EventsFragmentDirections.actionOpenSearch())
                true
            } else false
        }
        adapter = EventsAdapter(viewModel, binding.recyclerView)
        binding.recyclerView.addItemDecoration(SpacingItemDecoration(24, 0))
        binding.recyclerView.adapter = adapter

        with(viewModel) {
            pagedList.observe(viewLifecycleOwner, {
                // The list or the empty text shows once the list is in the adapter (its load's state
                // comes before the list).
                adapter.submitList(it) { networkState.value?.let(EventsFragmentCallback(this@EventsFragment, 2)) }
            })

            // Each state change goes both to the adapter and to the callback, and the submit above
            // repeats the callback once the new list is committed.
            networkState.observe(viewLifecycleOwner, { adapter.setNetworkState(it); EventsFragmentCallback(this@EventsFragment, 2)(it) })

            selectedEventLive.observe(viewLifecycleOwner,
                {
                    it?.let { sport ->
                        findNavController().navigate(
                            EventsFragmentDirections.actionOpenEventDetails(sport.id)
                        )
                        // Resetting to null matters because LiveData hands its last value to a new
                        // observer, so coming back to this view would otherwise open the same
                        // event again.
                        viewModel.selectEvent(null)
                    }
                }
            )

            dateFilterLive.observe(viewLifecycleOwner, {
                // Inside with(viewModel) this calls the view model's setFilter, which reloads the
                // list for that date.
                setFilter(it)
            })

            calendarNavigationLive.observe(viewLifecycleOwner, {
                // Only an exact true navigates; false or null does nothing.
                if (it == true) {
                    findNavController().navigate(EventsFragmentDirections.actionOpenCalendar())
                }
            })

            titleResLive.observe(viewLifecycleOwner, {
                it?.let {
                    binding.toolbar.setTitle(it)
                }
            })

            loadingStateLive.observe(viewLifecycleOwner, {
                it?.let {
                    // The second flag turns true when the view model's onDayClick runs.
                    if (it.second) {
                        updateFilterOptions()
                    }
                }
            })
        }
        binding.appBar.addOnOffsetChangedListener(AppBarOffsetListener(this, 1))
    }

    override fun onBindingInflated() {
        binding.viewModel = viewModel
    }
    /** The filter options again from the current section's filters (a day click in the calendar asks for it). */
    fun updateFilterOptions() {
        // Does nothing while no logo has been delivered yet.
        viewModel.organizationLogo.value?.let { EventsFragmentCallback(this, 0).invoke(it) }
    }
}
