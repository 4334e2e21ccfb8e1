/*
 * Previews the document passed in the navigation arguments. Audio and video mime types play in a
 * VideoView driven by a MediaController. Every other type is handed to DocumentPreviewWebClient
 * and shown in the web view. The view model's view state turns the progress bar on while loading;
 * otherwise it hides the bar and shows the web view. downloadListener opens a downloaded file's
 * Uri in another app, and onDestroy unregisters the download manager's receiver from the activity.
 */
package com.branelor.materials.documents.ui

import android.content.Intent
import android.net.Uri
import android.widget.MediaController
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.chat.thread.MessageMenuItemClickListener
import app.documents.DocumentPreviewFragmentArgs
import app.documents.DocumentPreviewWebClient
import com.branelor.materials.documents.ui.models.DocumentOptions
import com.branelor.sanardo.R
import app.core.EventObserver
import dagger.hilt.android.AndroidEntryPoint
import app.documents.databinding.DocumentPreviewBinding as DocumentPreviewFragmentBinding
import filetypes.DocumentFileType
import download.DownloadFileManager
import javax.inject.Inject

@AndroidEntryPoint
class DocumentPreviewFragment : Hilt_DocumentPreviewFragment<DocumentPreviewFragmentBinding>() {

    val previewViewModel by viewModels<DocumentPreviewViewModel>()
    val args by navArgs<DocumentPreviewFragmentArgs>()

    @Inject
    lateinit var downloadFileManager: DownloadFileManager

    /**
     * Filled from the navigation arguments in setupViews; it stays null until then.
     */
    var documentOptions: DocumentOptions? = null

    /** The document whose action was picked last (its download and share use it). */
    lateinit var selectedDocument: DocumentOptions

    override fun getViewModel() = previewViewModel
    override fun getLayoutResId() = R.layout.document_preview_fragment

    override fun setupViews() {
        binding.apply {
            documentOptions = args.document
            // A null mime type falls back to UNDEFINED's string, which takes the web path unless
            // it matches video or audio.
            val documentType = args.document.mimeType ?: DocumentFileType.UNDEFINED.toString()
            if (DocumentFileType.VIDEO.matches(documentType) || DocumentFileType.AUDIO.matches(documentType)) {
                setWebViewClient(DocumentWebViewClient())
                // In the media branch, the web view and the progress bar are hidden, so only the
                // video view is visible.
                webView.isVisible = false
                progressBar.isVisible = false
                videoView.run {
                    apply {
                        // setVideoURI returns Unit, so the also block simply runs right after the
                        // URI is set.
                        setVideoURI(Uri.parse(args.document.url)).also {
                            val mediaController = MediaController(requireContext())
                            mediaController.setAnchorView(this)
                            // VideoView implements MediaController.MediaPlayerControl, so the
                            // controller's play, pause and seek buttons act on this view.
                            mediaController.setMediaPlayer(this)
                            setMediaController(mediaController)
                            showContextMenu()
                            // VideoView defers playback until the media is prepared, so calling
                            // start right after setting the URI is enough.
                            start()
                        }
                    }
                }
            } else {
                videoView.isVisible = false
                // Inside binding.apply, `this` is the binding, so the web client receives both the
                // fragment and its views.
                setWebViewClient(DocumentPreviewWebClient(this@DocumentPreviewFragment, this))
            }

            toolbar.setNavigationOnClickListener {
                findNavController().popBackStack()
            }
            // The options sheet's picks go to DocumentPreviewHandler 0.
            toolbar.menu.findItem(R.id.menu_more)
                .setOnMenuItemClickListener(MessageMenuItemClickListener(this@DocumentPreviewFragment, 1))
        }
        previewViewModel.viewStateLive.observe(
            viewLifecycleOwner,
            EventObserver { viewState ->
                if (viewState.isLoading) {
                    binding.progressBar.isVisible = true
                } else {
                    binding.progressBar.isVisible = false
                    binding.webView.isVisible = true
                }
            }
        )
    }

    /**
     * Opens a downloaded copy of the previewed document.
     */
    val downloadListener: (Uri) -> Unit = { uri ->
        startActivity(
            Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // This uses requireActivity, which throws if the fragment is no longer attached when
        // onDestroy runs.
        downloadFileManager.unregisterReceiver(requireActivity())
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
