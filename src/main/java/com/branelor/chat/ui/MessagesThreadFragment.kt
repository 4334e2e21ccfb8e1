package com.branelor.chat.ui

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.LambdaDispatcher
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import androidx.lifecycle.b2_2
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.work.WorkManager
import activity.flows.ClickHandler
import app.attachments.ui.MessageActionListener
import app.attachments.ui.SenderBoxListener
import app.chat.adapters.MessagesAdapter
import app.chat.adapters.RecipientListAdapter
import app.chat.binding.MessagesThreadBinding
import app.chat.models.AttachmentUI
import app.chat.thread.FocusChangeHandler
import app.chat.thread.MessageOption
import app.chat.thread.MessagesThreadCollectSuspend
import app.chat.thread.MessagesThreadFragmentArgs
import app.chat.thread.ThreadActionLambda
import app.chat.thread.ThreadStateViewModel
import app.core.FeatureFlags
import com.branelor.chat.ui.models.MessageUI
import com.branelor.sanardo.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import androidx.lifecycle.ViewModelProvider

/**
 * The message thread screen (message_thread_fragment): an existing thread's messages, or, opened
 * with no thread, the new-thread form with its recipient search. Its merged callbacks act on it
 * through [viewModel], [binding] and the adapters below.
 */
@AndroidEntryPoint
class MessagesThreadFragment : Hilt_MessagesThreadFragment<MessagesThreadBinding>(), SenderBoxListener, MessageActionListener {

    // Read as a property by the helpers (fragment.viewModel) and through the base's getViewModel().
    @get:JvmName("threadViewModel")
    val viewModel: MessagesThreadViewModel by viewModels()

    val navArgs by navArgs<MessagesThreadFragmentArgs>()

    val workManager: WorkManager get() = WorkManager.getInstance(requireContext())

    val flagManager: FeatureFlags get() = viewModel.flagManager

    lateinit var messagesThreadAdapter: MessagesAdapter
    lateinit var recipientsAdapter: RecipientListAdapter

    override fun getLayoutResId(): Int = R.layout.message_thread_fragment

    override fun getViewModel(): MessagesThreadViewModel = viewModel

    // A thread opened from the list (or given back by the report screen) is the view model's thread; without one, a new thread.
    override fun onFragmentCreated() {
        val thread = navArgs.thread
        if (thread != null) viewModel.openThread(thread) else viewModel.startNewThread()
    }

    override fun setupViews() {
        binding.viewModel = viewModel
        viewModel.lifecycleOwner = viewLifecycleOwner
        messagesThreadAdapter = MessagesAdapter(viewModel, this, ThreadActionLambda(this, 9))
        recipientsAdapter = RecipientListAdapter(viewModel)
        binding.messagesView.adapter = messagesThreadAdapter
        binding.threadsView.adapter = recipientsAdapter
        binding.senderBox.setListener(this)
        // The header (the thread's name and members) opens the members screen.
        binding.toolbar.setOnClickListener(ClickHandler(8, this))
        viewModel.selectedImages.observe(viewLifecycleOwner, Observer(ThreadActionLambda(this, 4)))
        viewModel.selectedAttachmentsSource.observe(viewLifecycleOwner, Observer(ThreadActionLambda(this, 5)))
        // Kind 6 sets the state back to Idle, so it hears each change once (not its own Idle again).
        viewModel.removeFlagState.distinctUntilChanged().observe(viewLifecycleOwner, Observer(ThreadActionLambda(this, 6)))
        viewModel.threadDataSource.observe(viewLifecycleOwner, Observer(ThreadActionLambda(this, 8)))
        viewModel.filteredRecipients.observe(viewLifecycleOwner, Observer(ThreadActionLambda(this, 11)))
        // A new thread's picked recipients show as chips; the recipient field searches while it has focus.
        viewModel.filesState.asLiveData().observe(viewLifecycleOwner, Observer(ThreadActionLambda(this, 2)))
        binding.etRecipients.onFocusChangeListener = FocusChangeHandler(0, this)
        viewLifecycleOwner.lifecycleScope.launch(block = MessagesThreadCollectSuspend(this))
    }

    /** What was picked in a message's options sheet (ThreadActionLambda kind 9). */
    fun onMessageOptionSelected(option: MessageOption, message: MessageUI) {
        b2_2(8, this, message).invoke(option)
    }

    override fun openAttachmentsLibrary() {
        ClickHandler(13, binding.senderBox).onClick(binding.senderBox)
    }

    /** The voice memo's recorder sheet (the send icon with nothing to send): its recording goes to the file handler, ThreadActionLambda kind 10. */
    fun openAudioRecorder() {
        // The recorded file outlives the sheet in this screen's view model: a new sheet starts without the last one's.
        ViewModelProvider(this)[ThreadStateViewModel::class.java].primary.value = null
        val recorder = RecordAudioMessageFragment()
        recorder.recordingListener = ThreadActionLambda(this, 10)
        recorder.noFileRecorded = {}
        recorder.show(childFragmentManager, RecordAudioMessageFragment::class.simpleName)
    }

    override fun onSendIconPressed() {
        LambdaDispatcher(25, binding.senderBox).invoke(binding.senderBox.messageEditText.text.toString())
    }

    override fun removePendingAttachment(attachment: AttachmentUI) = removeSelected(attachment)

    override fun removeSavedAttachment(attachment: AttachmentUI) = removeSelected(attachment)

    // A removed attachment leaves the sender box's lists (the picked images and documents).
    private fun removeSelected(attachment: AttachmentUI) {
        viewModel.selectedImages.value = viewModel.selectedImages.value.orEmpty() - attachment
        viewModel.selectedAttachmentsSource.value = viewModel.selectedAttachmentsSource.value.orEmpty() - attachment
    }

    // As the thread's attachments screen opens one: the viewer at that single attachment.
    override fun openAttachmentPreview(attachment: AttachmentUI) {
        val bundle = Bundle()
        bundle.putParcelableArray("attachments", arrayOf(attachment))
        bundle.putInt("position", DEFAULT_POSITION)
        findNavController().navigate(R.id.attachment_graph, bundle)
    }

    // A message's attachments (MessageAttachmentsAdapter): a tap opens the viewer, as on the thread's attachments screen;
    // the row actions that screen leaves without effect do nothing here either.
    override fun onAttachmentOpened(attachment: AttachmentUI) = openAttachmentPreview(attachment)

    override fun onAttachmentDeleted(attachment: AttachmentUI) = Unit

    override fun onAttachmentDownload(attachment: AttachmentUI) = Unit

    override fun onAttachmentOptionsClick(message: MessageUI, attachment: AttachmentUI, isLongPressed: Boolean) = Unit

    override fun onAttachmentRemoved(attachment: AttachmentUI) = Unit

    companion object {
        const val DEFAULT_POSITION = 0

        /** The screen's binding, as the merged callbacks read it. */
        @JvmStatic
        fun bindingOf(fragment: MessagesThreadFragment): MessagesThreadBinding = fragment.binding
    }
}
