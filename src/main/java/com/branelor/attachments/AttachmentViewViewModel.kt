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

    /** Shows the attachment before the current one, if there is one. */
    fun showPrevious() = showAt(currentIndex() - 1)

    /** Shows the attachment after the current one, if there is one. */
    fun showNext() = showAt(currentIndex() + 1)

    private fun currentIndex() = attachments.value.orEmpty().indexOf(currentAttachmentLive.value)

    /** Moves to [index] and sets whether there is one before and after it; an index outside the list does nothing. */
    private fun showAt(index: Int) {
        val list = attachments.value.orEmpty()
        if (index !in list.indices) return
        currentAttachmentLive.value = list[index]
        hasPrevious.value = index > 0
        hasNext.value = index < list.size - 1
    }
}
