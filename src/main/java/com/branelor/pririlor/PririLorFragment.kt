/*
 * Shows a menu of class sections, built from PririLorViewModel's combined class and badge state,
 * plus a settings button. setupViews submits each section state to the adapter created in
 * onViewReady and passes badge counts to it. It also registers two handlers for each picked
 * section: the activity's and this fragment's own callback.
 */
package com.branelor.pririlor

import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import activity.flows.ClickHandler
import com.branelor.core_ui.BaseFragment
import app.ui.NavigationViewModel
import com.branelor.sanardo.R
import dagger.hilt.android.AndroidEntryPoint
import app.selectiondialog.FunctionObserver
import app.pririlor.ui.PririLorAdapter
import app.pririlor.ui.PririLorCallback
import activity.flows.MainActivityActions
import app.core.EventObserver
import com.branelor.app.main.activity.MainActivity
import app.pririlor.binding.PririLorBinding

@AndroidEntryPoint
class PririLorFragment :
    Hilt_PririLorFragment<PririLorBinding>() {

    /**
     * Renamed on the JVM because the getter's default name, getViewModel, would clash with the
     * getViewModel() override.
     */
    @get:JvmName("viewModelProperty")
    private val viewModel: PririLorViewModel by viewModels()
    lateinit var adapter: PririLorAdapter

    override fun getLayoutResId(): Int = R.layout.class_section_menu_fragment

    override fun onBindingInflated() {
        binding.viewModel = viewModel
    }

    override fun getViewModel(): NavigationViewModel = viewModel

    override fun onViewReady() {
        // setupViews reads this lateinit adapter, so running setupViews first would throw.
        adapter = PririLorAdapter(viewModel)
    }

    override fun setupViews() {
        viewModel.classSectionState.observe(
            viewLifecycleOwner,
            Observer { state ->
                adapter.submit(state)
            }
        )
        binding.sectionList.adapter = adapter
        // Each badge count goes straight to the adapter, and FunctionObserver wraps the lambda as
        // the observer.
        viewModel.badges.observe(
            viewLifecycleOwner,
            FunctionObserver { adapter.badges(it) }
        )
        // A picked section opens in the activity's graph (MainActivityActions 1), then the menu closes.
        viewModel.sectionPicked.observe(viewLifecycleOwner, EventObserver(MainActivityActions(1, requireActivity() as MainActivity)))
        viewModel.sectionPicked.observe(viewLifecycleOwner, EventObserver(PririLorCallback(this, 1)))
        // The settings button (b_settings, which the binding holds as menuButton) opens the settings graph (ClickHandler 14).
        binding.menuButton.setOnClickListener(ClickHandler(14, this))
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
