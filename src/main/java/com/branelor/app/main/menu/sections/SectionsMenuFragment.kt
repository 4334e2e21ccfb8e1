/*
 * Shows the sections menu: the layout is bound to the view model, an adapter is built from that
 * view model, and setupViews puts it on the list and observes the view model's organization state,
 * merged state and events for the view's lifetime.
 */
package com.branelor.app.main.menu.sections

import androidx.fragment.app.viewModels
import androidx.lifecycle.q_2

import com.branelor.sanardo.R

import app.databinding3.SectionsMenuBinding
import activity.flows.ClickHandler
import app.tallera.handlers.FunctionObserverAdapter
import app.navigation.SectionsAdapterUpdater
import app.navigation.SectionsMenuAdapter
import app.ui.NavigationViewModel

class SectionsMenuFragment : Hilt_SectionsMenuFragment<SectionsMenuBinding>() {
    /**
     * Renames the property getter on the JVM so it does not clash with the getViewModel() override
     * below, which returns the base type.
     */
    @get:JvmName("viewModelProperty")
    val viewModel: SectionsMenuViewModel by viewModels()
    override fun getViewModel(): NavigationViewModel
        = viewModel

    /**
     * Set in onViewReady and read in setupViews; reading it before it is set throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: SectionsMenuAdapter

    override fun getLayoutResId() = R.layout.sections_menu_fragment

    override fun onBindingInflated() {
        binding.viewModel = viewModel
    }

    override fun onViewReady() {
        adapter = SectionsMenuAdapter(viewModel)
    }

    override fun setupViews() {
        binding.recyclerView.adapter = adapter

        // Both state streams feed the same updater type, told apart by index 0 here and 1 below.
        viewModel.organizationState.observe(viewLifecycleOwner, FunctionObserverAdapter(10, SectionsAdapterUpdater(this, DEFAULT_INDEX)))
        viewModel.mergedState.observe(viewLifecycleOwner, FunctionObserverAdapter(10, SectionsAdapterUpdater(this, 1)))
        viewModel.events.observe(viewLifecycleOwner, q_2(2, this))

        binding.settingsButton.setOnClickListener(
            ClickHandler(2, this)
        )
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
