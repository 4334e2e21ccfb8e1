package com.branelor.chat.ui.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** What a message on the thread screen is about: an assignment (opens it) or a PBIS note. */
sealed class AssociationUI : Parcelable {
    abstract val id: String
    abstract val title: String

    @Parcelize
    data class AssignmentUI(override val id: String, override val title: String) : AssociationUI()

    @Parcelize
    data class PbisNoteUI(override val id: String, override val title: String) : AssociationUI()
}
