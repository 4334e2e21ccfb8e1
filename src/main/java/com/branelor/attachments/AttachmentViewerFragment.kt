/*
 * Shows one attachment from a list passed in the fragment arguments and keeps the shared
 * AttachmentViewViewModel in step with it. onViewReady reads the list and start position, seeds
 * the current item, the list and the previous/next flags, then binds a web view client and the
 * view model to the layout. onDestroyView clears and destroys the web view after the base class
 * has run.
 */
package com.branelor.attachments

import androidx.fragment.app.viewModels
import app.attachments.upload.AttachmentWebViewClient
import com.branelor.sanardo.R
import dagger.hilt.android.AndroidEntryPoint
import app.attachments.ui2.AttachmentViewBinding
import app.chat.models.AttachmentUI
import app.ui.NavigationViewModel

@AndroidEntryPoint
class AttachmentViewerFragment : Hilt_AttachmentViewerFragment<AttachmentViewBinding>() {

    companion object {
        const val INITIAL_POSITION = 0
    }

    @get:JvmName("viewModelProperty")
    private val viewModel: AttachmentViewViewModel by viewModels()

    override fun onDestroyView() {
        super.onDestroyView()
        binding.webView.let {
            it.clearHistory()
            it.destroy()
        }
    }

    override fun onViewReady() {

        with(viewModel) {
            // Read item by item: arguments restored from a parcel hold a plain Parcelable array.
            val list = requireArguments().getParcelableArray("attachments").orEmpty().map { it as AttachmentUI }

            val position = requireArguments().getInt("position")
            // Requires a non-empty list and a position inside it, otherwise indexing throws;
            // getInt gives 0 when "position" is absent.
            currentAttachmentLive.value = list[position]
            attachments.postValue(list)

            // With one item both flags stay unset; with 3 items at position 2, hasNext is false
            // and hasPrevious true.
            if (list.size > 1) {
                hasNext.postValue(position < list.size - 1)
                hasPrevious.postValue(position > INITIAL_POSITION)
            }
        }

        binding.apply {
            this.webViewClient = AttachmentWebViewClient(0, this@AttachmentViewerFragment)
            this.viewModel = this@AttachmentViewerFragment.viewModel
        }
    }

    override fun getLayoutResId() = R.layout.attachment_viewer_fragment

    override fun setupViews() {
        binding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }
    }

    override fun getViewModel(): NavigationViewModel = viewModel
}
