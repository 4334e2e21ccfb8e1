package com.branelor.media.settings.ui

import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.switchMap
import androidx.navigation.fragment.findNavController

import com.branelor.sanardo.R

import dagger.hilt.android.AndroidEntryPoint

import app.ui.NavigationViewModel

import kotlinx.coroutines.launch

import app.settings.databinding.SettingsBindingBase
import app.notifications3.SettingsClickListener
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LiveData
import app.home.sections.IdentifiedName
import app.notifications3.SettingsCallback
import app.notifications3.SettingsFragmentSuspendLambda
import app.notifications3.SettingsGroupsMapper

@AndroidEntryPoint
class SettingsFragment : Hilt_SettingsFragment<SettingsBindingBase>() {

    val settingsViewModel by viewModels<SettingsViewModel>()

    lateinit var versionName: String

    override fun getViewModel(): NavigationViewModel {
        return settingsViewModel
    }

    override fun getLayoutResId(): Int {
        return R.layout.settings_fragment
    }

    override fun setupViews() {
        getBinding().viewModel = settingsViewModel

        // Each of these observers rebinds the whole layout, since the binding reads the view model
        // directly.
        settingsViewModel.organizationVisibilityLiveData.observe(viewLifecycleOwner) {
            getBinding().invalidateAll()
        }

        getBinding().toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }

        settingsViewModel.languageLiveData.observe(viewLifecycleOwner) {
            getBinding().invalidateAll()
        }

        // The change link, academics and discussions have no screen in the tree: their views are
        // out of the layout.
        getBinding().tvChange?.setOnClickListener {
            findNavController().navigate(R.id.action_settingsFragment_to_switchOrganizationFragment)
        }

        // Observing with an empty body keeps this LiveData active while the view is alive.
        settingsViewModel.notificationsEnabledLiveData.observe(viewLifecycleOwner) { }

        settingsViewModel.schoolTitlesLiveData.observe(viewLifecycleOwner) {
            getBinding().invalidateAll()
        }

        // The stored default school, looked up among the schools (SettingsGroupsMapper 1), names the default school row.
        settingsViewModel.organizationRepository.defaultSchool.asLiveData().switchMap { SettingsGroupsMapper(settingsViewModel, 1)(it.id) as LiveData<IdentifiedName?> }
            .observe(viewLifecycleOwner, SettingsCallback(this, 1))

        // Both collectors use the view lifecycle scope, so they are cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            settingsViewModel.flow.collect {
                getBinding().executePendingBindings()
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            settingsViewModel.outputFlow.collect {
                getBinding().invalidateAll()
            }
        }
        // The screen's effects (a stored language) reach its language card.
        viewLifecycleOwner.lifecycleScope.launch { SettingsFragmentSuspendLambda(this@SettingsFragment).invokeSuspend() }

        getBinding().buttonAcademics?.setOnClickListener {
            findNavController().navigate(R.id.action_settingsFragment_to_classesFilterListFragment)
        }

        // Scheduled messages open the rooms graph's messages, events the media graph's events: each
        // row shows where the graph holding the settings has its screen, Scheduled messages signed in only.
        settingsViewModel.sessionActive.observe(viewLifecycleOwner) { signedIn ->
            getBinding().buttonScheduledMessages.isVisible = signedIn && findNavController().graph.findNode(R.id.messages_nav_graph) != null
        }
        getBinding().buttonEvents.isVisible = findNavController().graph.findNode(R.id.events_nav_graph) != null
        getBinding().buttonScheduledMessages.setOnClickListener {
            findNavController().navigate(R.id.action_settingsFragment_to_messagesFragment)
        }

        getBinding().buttonEvents.setOnClickListener {
            findNavController().navigate(R.id.action_settingsFragment_to_eventsFragment)
        }

        getBinding().buttonMessages.setOnClickListener {
            findNavController().navigate(R.id.action_settingsFragment_to_notificationsFragment)
        }

        getBinding().buttonWhatever?.setOnClickListener {
            findNavController().navigate(R.id.action_settingsFragment_to_discussionsFragment)
        }

        settingsViewModel.navigationEvents2.observe(viewLifecycleOwner) { }

        // The rows' SettingsClickListener options 1 to 6: sign-out, language, default school (the
        // binding's notificationsCard), my schools, terms of use and privacy (its legalCard).
        with(getBinding()) { listOf(signOutButton, languageCard, notificationsCard, organizationsCard, termsOfUseCard, legalCard) }
            .forEachIndexed { i, row -> row.setOnClickListener(SettingsClickListener(this, i + 1)) }
    }

    /**
     * versionName is lateinit, so it must be set before inflation or this line throws.
     */
    override fun onBindingInflated() {
        getBinding().viewModel = settingsViewModel
        getBinding().appVersion = versionName
    }

    /** A picker's choice is stored (its saved state): its sheet, left on "Saving…", closes. */
    fun closePicker() =
        (parentFragmentManager.findFragmentByTag("SelectionBottomSheetDialog") as? DialogFragment)?.dismiss()

    companion object {
        /**
         * Holds the default selection index.
         */
        const val DEFAULT_INDEX = 0
    }

}
