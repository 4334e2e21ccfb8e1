/*
 * Binds each RecipientUI into a participant row, turning its role, stored as a string resource id,
 * into one of the holder's cached labels. Guardian rows also list their wards after a localized
 * phrase. Any role other than staff or guardian shows the student label.
 */
package app.chat.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import app.chat.binding.AbstractParticipantBinding
import app.chat.binding.ParticipantItemBinding
import com.branelor.chat.ui.models.RecipientUI
import com.branelor.sanardo.R
import app.collect.state.BaseAttachmentAdapter
import app.tallera.handlers.ClassMenuDiffCallback

class MembersListAdapter : BaseAttachmentAdapter<RecipientUI, MemberViewHolder>(DIFF_CALLBACK, 1) {
    override fun onBindViewHolder(holder: MemberViewHolder, position: Int) {
        val attachment = getItem(position)
        // Rows are inflated as AbstractParticipantBinding, so this cast only holds if that inflate
        // returns a ParticipantItemBinding; otherwise it throws ClassCastException.
        val binding = holder.binding as ParticipantItemBinding

        binding.setRecipient(attachment)

        if (attachment.role == R.string.guardian_type) {
            holder.binding.role.run {
                // Splits on bare commas without trimming. An empty wards string gives one empty
                // entry, so the text then ends with an empty ward.
                val stringList = attachment.wards.split(",")
                // At most two wards are listed, the rest are shown as a "+N" count
                val ward = if (stringList.size > 2) {
                    // For example, "A,B,C,D" keeps A and B, adds "+2" and joins them with ", "
                    // into "A, B, +2".
                    val shown = stringList.subList(0, 2).toMutableList()
                    shown.add("+" + (stringList.size - 2))
                    shown.joinToString()
                } else {
                    stringList.joinToString()
                }
                // The text is the role label, the wards_of string and the ward list, separated by
                // single spaces.
                text = "${
                    when(attachment.role){
                        R.string.staff_type -> holder.itemTypeStaff
                        R.string.guardian_type -> holder.itemTypeGuardian
                        else -> holder.itemTypeStudent
                    }
                } ${holder.itemView.resources.getString(R.string.wards_of)} ${ward}"
            }
        }
        else {
            holder.binding.role.run {
                text = when(attachment.role){
                    R.string.staff_type -> holder.itemTypeStaff
                    R.string.guardian_type -> holder.itemTypeGuardian
                    else -> holder.itemTypeStudent
                }
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MemberViewHolder {
        val layoutInflater: LayoutInflater = LayoutInflater.from(parent.context)
        val binding =
            AbstractParticipantBinding.inflate(
                layoutInflater, parent, false
            )


        return MemberViewHolder(binding)
    }

    companion object {
        val DIFF_CALLBACK = ClassMenuDiffCallback(11)
    }
}
