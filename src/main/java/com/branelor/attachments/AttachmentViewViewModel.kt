package com.branelor.attachments

import androidx.lifecycle.MutableLiveData
import app.chat.models.AttachmentUI
import app.ui.NavigationViewModel

class AttachmentViewViewModel : NavigationViewModel() {

    /**
     * Backing holder for the attachment currently shown; currentAttachment exposes the same
     * instance.
     */
    val currentAttachmentLive = MutableLiveData<AttachmentUI>()

    val currentAttachment: MutableLiveData<AttachmentUI> = currentAttachmentLive

    val attachments = MutableLiveData<List<AttachmentUI>>()

    /**
     * Set only when there is more than one attachment; otherwise it keeps no value.
     */
    val hasPrevious = MutableLiveData<Boolean>()

    val hasNext = MutableLiveData<Boolean>()
}
