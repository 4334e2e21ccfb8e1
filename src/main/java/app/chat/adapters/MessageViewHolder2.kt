/*
 * Holds a thread row binding and turns a participant-label resource id into display text. The
 * staff, student and guardian ids resolve to their own strings. Any other id, null included, gives
 * the group chat string, so getParticipantLabel(null) returns the text of R.string.group_chat.
 */
package app.chat.adapters

import androidx.annotation.StringRes
import app.chat.binding.ThreadListItemBindingBase
import app.lifecycle.adapter.LifecycleViewHolder
import com.branelor.sanardo.R

class MessageViewHolder2(val binding: ThreadListItemBindingBase) :
    LifecycleViewHolder(binding) {

    fun getParticipantLabel(@StringRes participantLabel: Int?): String {
        return itemView.run {
            when (participantLabel) {
                R.string.staff_participant -> {
                    resources.getString(R.string.staff_participant)
                }
                R.string.student_participant -> {
                    resources.getString(R.string.student_participant)
                }
                R.string.guardian_participant -> {
                    resources.getString(R.string.guardian_participant)
                }
                else -> {
                    resources.getString(R.string.group_chat)
                }
            }
        }
    }

}
