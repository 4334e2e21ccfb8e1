package com.branelor.media.settings.ui

import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController

import com.branelor.sanardo.R

import dagger.hilt.android.AndroidEntryPoint

import app.settings.databinding.MessagesNotificationsBindingBase
import app.notifications3.MessagesClickListener
import app.notifications3.ToggleCheckedListener

@AndroidEntryPoint
class MessagesNotificationsFragment :
    Hilt_MessagesNotificationsFragment<MessagesNotificationsBindingBase>() {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    override fun getLayoutResId(): Int {
        return R.layout.messages_notifications_fragment
    }

    @get:JvmName("viewModelProperty")
    val viewModel: MessagesNotificationsViewModel by viewModels()
    override fun getViewModel() = viewModel

    override fun setupViews() {
        getBinding().toolbar.setNavigationOnClickListener {
            findNavController().popBackStack()
        }
        // Sends the new state of the rooms-chat e-mail setting (ToggleCheckedListener 0); the
        // server's answer becomes the stored setting the switch shows.
        getBinding().switchView.setOnCheckedChangeListener(ToggleCheckedListener(0, this))
        // The time-zone card (the binding's messagesCard) opens the time zones with the user's zone.
        getBinding().messagesCard.setOnClickListener(MessagesClickListener(this, 1))
    }

    override fun onBindingInflated() {
        getBinding().viewModel = viewModel
    }
}
