/*
 * Hosts the message composer: it inflates the sender box layout into itself, binds the image and
 * document lists to their adapters and forwards user actions to a SenderBoxListener that may be
 * set after construction. The adapters report row actions back through the MessageActionListener
 * overrides. setDocuments and setImages replace a list, toggle its visibility and call h() on the
 * s_2 controller that init built from the input layout, both lists and the send action.
 */
package com.branelor.chat.ui.sender_box

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.emoji2.text.s_2
import androidx.recyclerview.widget.RecyclerView
import app.attachments.ui.AttachmentSpacingDecoration
import app.attachments.ui.DocumentAttachmentAdapter
import app.attachments.ui.ImageAttachmentAdapter
import app.attachments.ui.MessageActionListener
import app.attachments.ui.SenderBoxListener
import app.chat.models.AttachmentUI
import com.branelor.chat.ui.models.MessageUI
import com.branelor.sanardo.R
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

class SenderCenterBox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), MessageActionListener {

    /**
     * Declared above init, so Kotlin creates it before init attaches it to its list.
     */
    private val imagesAdapter = ImageAttachmentAdapter(this)
    private val documentsAdapter = DocumentAttachmentAdapter(this)

    /**
     * Renamed on the JVM so the generated setter does not clash with setListener(l) below, which
     * has the same JVM signature.
     */
    @set:JvmName("setListenerValue")
    var listener: SenderBoxListener? = null
    public val imagesRecycler: RecyclerView
    public val documentsRecycler: RecyclerView
    public val messageEditText: TextInputEditText
    private val attachmentInputController: s_2

    init {
        val view = inflate(context, R.layout.sender_box_component, this)

        val inputLayout: TextInputLayout = view.findViewById(R.id.textInputLayout)
        imagesRecycler = view.findViewById(R.id.rvImagesAttachments)
        documentsRecycler = view.findViewById(R.id.rvDocumentsAttachments)
        messageEditText = view.findViewById(R.id.messageEditText)
        val addAttachment: ImageButton = view.findViewById(R.id.btnaddAttachment)

        imagesRecycler.addItemDecoration(AttachmentSpacingDecoration())
        imagesRecycler.adapter = imagesAdapter
        documentsRecycler.adapter = documentsAdapter

        // Both lambdas read listener only when fired, so a listener set later still gets clicks
        // and send presses. With none set, they do nothing.
        addAttachment.setOnClickListener { listener?.openAttachmentsLibrary() }
        attachmentInputController = s_2(
            inputLayout,
            documentsRecycler,
            imagesRecycler
        ) { listener?.onSendIconPressed() }
    }

    fun setListener(l: SenderBoxListener) {
        listener = l
    }

    /**
     * The ?: Unit keeps the result Unit when listener is null, so the delete is dropped.
     */
    override fun onAttachmentDeleted(attachment: AttachmentUI) = listener?.removePendingAttachment(attachment) ?: Unit

    override fun onAttachmentRemoved(attachment: AttachmentUI) = listener?.removeSavedAttachment(attachment) ?: Unit

    override fun onAttachmentOpened(attachment: AttachmentUI) = listener?.openAttachmentPreview(attachment) ?: Unit

    override fun onAttachmentDownload(attachment: AttachmentUI) { /* noop */ }

    override fun onAttachmentOptionsClick(
        message: MessageUI,
        attachment: AttachmentUI,
        isImage: Boolean
    ) { /* noop */ }

    public fun setDocuments(documents: List<AttachmentUI>) {
        documentsAdapter.submitList(documents)
        // An empty list hides the recycler with GONE, so it takes no space.
        documentsRecycler.visibility =
            if (documents.isEmpty()) View.GONE else View.VISIBLE
        documentsRecycler.scrollToPosition(documentsAdapter.itemCount)
        attachmentInputController.h()
    }

    public fun setImages(images: List<AttachmentUI>) {
        imagesAdapter.submitList(images)
        imagesRecycler.visibility =
            if (images.isEmpty()) View.GONE else View.VISIBLE
        imagesRecycler.scrollToPosition(imagesAdapter.itemCount)
        attachmentInputController.h()
    }

    companion object {
        const val DEFAULT_VISIBILITY = 0
    }
}
