/*
 * Shows a paged list of athletic scores and keeps the empty, loading and error views, the filter
 * and the day button in step with AthleticsViewModel. The adapter is built in onFragmentCreated,
 * then wired to the RecyclerView in setupViews. onViewReady feeds it pages, organization and
 * network state. Taps on the schedule menu, the day button and the filter title go to the view
 * model or to a ClickHandler.
 */
package com.branelor.media.athletics.ui

import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import app.media.ui.AppBarOffsetListener
import app.media.ui.AthleticScoreAdapter
import app.media.ui.FragmentActionLambda
import activity.flows.ClickHandler
import app.ui.NavigationViewModel
import app.download.SpacingItemDecoration
import athletics.AthleticsBinding
import binding.BindingTarget
import com.branelor.sanardo.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AthleticsFragment :
    Hilt_AthleticsFragment<AthleticsBinding>() {

    companion object {
        const val DEFAULT_TAB = 0
    }

    /**
     * Renames the JVM getter so it does not clash with the getViewModel() override, which returns
     * the same object typed as a NavigationViewModel.
     */
    @get:JvmName("viewModelProperty")
    val viewModel: AthleticsViewModel by viewModels()

    /**
     * Set in onFragmentCreated; reading it any earlier throws, since it is lateinit.
     */
    lateinit var adapter: AthleticScoreAdapter

    override fun getViewModel(): NavigationViewModel = viewModel

    override fun onBindingInflated() {
        binding.viewModel = viewModel
    }

    /**
     * Every observer is bound to viewLifecycleOwner, so it stops with the view. Both filteredItems
     * and empty set emptyState, so whichever emits later decides its visibility.
     */
    override fun onViewReady() = with(viewModel) {
        pagedList.observe(viewLifecycleOwner) { adapter.submitList(it) }
        primaryOrganization.observe(viewLifecycleOwner) { adapter.organization = it }
        uiState.observe(viewLifecycleOwner) { binding.dayOfMonthButton.isSelected = it.second }
        filteredItems.observe(viewLifecycleOwner) { binding.emptyState.isVisible = it.isEmpty() }
        // The chosen sports reload the list by their ids and count in the filter's title (FragmentActionLambda 3).
        filteredItems.observe(viewLifecycleOwner) { FragmentActionLambda(this@AthleticsFragment, 3)(it.map { sport -> BindingTarget.selectionItem(sport.name, sport.id) }) }
        empty.observe(viewLifecycleOwner) { binding.emptyState.isVisible = it }
        loading.observe(viewLifecycleOwner) { binding.loadingState.isVisible = it }
        networkState.observe(viewLifecycleOwner) { adapter.setNetworkState(it) }
        error.observe(viewLifecycleOwner) { binding.errorState.isVisible = it }
        // The section's sports become the filter's choices (FragmentActionLambda 1).
        secondaryOrganization.observe(viewLifecycleOwner) { FragmentActionLambda(this@AthleticsFragment, 1)(it.section) }
    }

    override fun onFragmentCreated() {
        adapter = AthleticScoreAdapter(viewModel)
    }

    override fun setupViews() {

        adapter.recyclerView = binding.recyclerView

        binding.recyclerView.addItemDecoration(SpacingItemDecoration(24, 0))

        binding.recyclerView.adapter = adapter

        // Returning true consumes the menu click; the menu and the day button both call
        // onDayClick.
        binding.scheduleTitle.setOnMenuItemClickListener {
            viewModel.onDayClick()
            true
        }

        binding.dayOfMonthButton.setOnClickListener { viewModel.onDayClick() }

        // The team-sport filter sheet (ClickHandler 25).
        binding.filterTitle.setOnClickListener(ClickHandler(25, this))

        binding.appBarLayout.addOnOffsetChangedListener(AppBarOffsetListener(this, AppBarOffsetListener.ATHLETICS))
    }

    override fun getLayoutResId(): Int
        = R.layout.athletics_fragment
}
