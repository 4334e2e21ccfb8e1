/*
 * Shows the notification settings screen bound to NotificationsViewModel. It re-reads the settings
 * through viewModel.refreshSettings when organization visibility or the notifications flow emits,
 * when the notification permission is granted, or when an activity started through
 * settingsLauncher returns. Both result launchers are property initializers, so they are
 * registered while the fragment is being constructed.
 */
package com.branelor.media.settings.ui

import android.Manifest

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController

import com.branelor.sanardo.R

import dagger.hilt.android.AndroidEntryPoint

import app.settings.databinding.NotificationsBindingBase

import javax.inject.Inject

import kotlinx.coroutines.launch

import managers.SettingsManager
import app.notifications3.NotificationsClickListener
import app.ui.PermissionsManager

@AndroidEntryPoint
class NotificationsSettingsFragment :
    Hilt_NotificationsSettingsFragment<NotificationsBindingBase>() {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    override fun getLayoutResId(): Int {
        return R.layout.notifications_settings_fragment
    }

    /**
     * The JVM name keeps this property's getter from clashing with the getViewModel() override
     * below, which returns the same instance.
     */
    @get:JvmName("viewModelProperty")
    val viewModel: NotificationsViewModel by viewModels()
    override fun getViewModel() = viewModel
    /**
     * Alias of viewModel; both names return the one lazily created instance.
     */
    val notificationsViewModel: NotificationsViewModel get() = viewModel

    @Inject
    lateinit var settingsManager: SettingsManager

    /**
     * Result launchers must be registered before the fragment is created. If the user denies the
     * permission, the screen is left unchanged.
     */
    val requestPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted ->
            if (isGranted) {
                refreshSettings()
            }
        }

    /**
     * Refreshes whatever result code the returned activity gives, including a cancel.
     */
    val settingsLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            refreshSettings()
        }

    override fun onBindingInflated() {
        getBinding().let { binding ->
            binding.viewModel = binding.viewModel
        }
    }

    override fun setupViews() {
        getBinding().viewModel = viewModel
        // Observed with viewLifecycleOwner so the observer stops when the view is destroyed; the
        // emitted value is ignored and only triggers a refresh.
        viewModel.organizationVisibilityLiveData.observe(viewLifecycleOwner) {
            refreshSettings()
        }
        getBinding().toolbar.setNavigationOnClickListener {
            findNavController().popBackStack()
        }

        viewModel.notificationsFlowLiveData.observe(viewLifecycleOwner) {
            refreshSettings()
        }

        // A click on the groups card (the binding's switchView) opens the groups sheet while
        // notifications are on, and asks for the permission otherwise (NotificationsClickListener 1).
        getBinding().switchView.setOnClickListener(NotificationsClickListener(1, this))

        // This observer touches no fragment state.
        viewModel.schoolIdLiveData.observe(this) { }
    }

    /**
     * Each call launches a new coroutine in lifecycleScope, so it is cancelled with the fragment's
     * lifecycle. Several triggers in a row start separate refreshes that may overlap.
     */
    fun refreshSettings() {
        lifecycleScope.launch {
            viewModel.refreshSettings()
        }
    }

    /** Checks the notification permission before the settings' permission prompt. */
    val permissionsManager = PermissionsManager()
}
