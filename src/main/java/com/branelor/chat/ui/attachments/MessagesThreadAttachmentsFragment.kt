/*
 * Lists the attachments of the thread named by navArgs.threadId. onFragmentCreated points the view
 * model's source factory at that thread and invalidates it, and setupViews shows each paged list
 * the view model emits. The adapter reports actions back through MessageActionListener. Opening an
 * attachment navigates to the attachment graph. Downloading records pendingFileName and
 * pendingUrl, launches a picker, and then writes pendingUrl into the chosen document. Option,
 * removal and deletion events do nothing here.
 */
package com.branelor.chat.ui.attachments

import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DividerItemDecoration
import com.branelor.chat.ui.models.MessageUI
import com.branelor.sanardo.R
import dagger.hilt.android.AndroidEntryPoint
import app.ui.encodeAndLaunch
import app.chat.adapters.AttachmentListAdapter
import app.chat.attachments.MessagesThreadAttachmentsFragmentArgs
import app.chat.binding.AttachmentsBaseBinding
import app.attachments.ui.MessageActionListener
import app.chat.models.AttachmentUI
import app.chat.thread.ErrorMessageHandler
import app.di.TaggedDelegate
import androidx.navigation.fragment.NavHostFragment

@AndroidEntryPoint
class MessagesThreadAttachmentsFragment : Hilt_MessagesThreadAttachmentsFragment<AttachmentsBaseBinding>(),
    MessageActionListener {

    private val navArgs by navArgs<MessagesThreadAttachmentsFragmentArgs>()

    /**
     * Built when the fragment is constructed, with this fragment as its action listener.
     */
    val adapter = AttachmentListAdapter(this)
    @get:JvmName("viewModelProperty")
    private val viewModel: MessagesThreadAttachmentsViewModel by viewModels()
    private val mediaHelper = TaggedDelegate(4)
    /**
     * Hold only the latest download request, so a second download before the picker returns
     * replaces them.
     */
    var pendingFileName: String = ""
    var pendingUrl: String = ""

    /**
     * The document the user creates for the attachment being downloaded (pendingFileName, at
     * pendingUrl): its file is written into it, and the row shows the result.
     */
    private val filePickerLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result -> result.data?.data?.let { mediaHelper.writeToDescriptor(pendingUrl, requireContext().contentResolver.openFileDescriptor(it, "w"), ErrorMessageHandler(this, 1)) } }

    override fun getLayoutResId() = R.layout.messages_thread_attachments_fragment
    override fun getViewModel() = viewModel
    /**
     * Options clicks are ignored here, whatever openPublicOptions is.
     */
    override fun onAttachmentOptionsClick(
        message: MessageUI,
        attachmentUI: AttachmentUI,
        openPublicOptions: Boolean,
    ) = Unit

    override fun onAttachmentRemoved(attachmentUI: AttachmentUI) = Unit

    /**
     * Wraps the single attachment in a one-element array with position DEFAULT_POSITION (0), so
     * the viewer starts on it.
     */
    override fun onAttachmentOpened(attachmentUI: AttachmentUI) {
        val controller = NavHostFragment.findNavController(this)
        val attachments = listOf(attachmentUI)
        val bundle = Bundle()
        bundle.putParcelableArray("attachments", attachments.toTypedArray())
        bundle.putInt("position", DEFAULT_POSITION)
        // Navigates with no navigation options or extras.
        controller.navigate(
            R.id.attachment_graph,
            bundle,
            null,
            null
        )
    }

    /**
     * The fields are set before launching because the launcher's result callback reads pendingUrl.
     */
    override fun onAttachmentDownload(attachmentUI: AttachmentUI) {
        pendingFileName = attachmentUI.fileName
        pendingUrl = attachmentUI.url
        encodeAndLaunch(filePickerLauncher, attachmentUI.url, attachmentUI.mimeType)
    }

    override fun onAttachmentDeleted(attachmentUI: AttachmentUI) {}

    /**
     * chatId must be set before invalidate so that the new data source loads this thread.
     */
    override fun onFragmentCreated() {
        viewModel.attachmentsDataSourceFactory.chatId = navArgs.threadId
        viewModel.attachmentsDataSourceFactory.invalidate()
    }


    override fun setupViews() {
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(
            DividerItemDecoration(binding.recyclerView.context, DividerItemDecoration.VERTICAL)
        )
        // Tied to viewLifecycleOwner, so updates stop once the view is destroyed.
        viewModel.attachmentsPagedList.observe(viewLifecycleOwner){
            adapter.submitList(it)
        }
        binding.toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
