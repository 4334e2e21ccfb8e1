package com.branelor.media.settings.ui

import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController

import com.branelor.sanardo.R

import dagger.hilt.android.AndroidEntryPoint

import app.settings.databinding.MessagesNotificationsBindingBase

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
        // Writes straight into the view model's flow, so the toggle becomes the current rooms-chat
        // email setting at once.
        getBinding().switchView.setOnCheckedChangeListener { _, isChecked ->
            viewModel.roomsChatEmailEnabled.value = isChecked
        }
        // Tapping anywhere on the card toggles the switch, which fires the checked listener above.
        getBinding().messagesCard.setOnClickListener {
            getBinding().switchView.toggle()
        }
    }

    override fun onBindingInflated() {
        getBinding().viewModel = viewModel
    }
}
