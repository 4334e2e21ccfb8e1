/*
 * Wraps a participant row and reads the staff, guardian and student labels from resources once per
 * holder. Each bind then reuses them instead of looking them up again.
 */
package app.chat.adapters

import androidx.recyclerview.widget.RecyclerView
import app.chat.binding.AbstractParticipantBinding
import com.branelor.sanardo.R

class MemberViewHolder(val binding: AbstractParticipantBinding) :
    RecyclerView.ViewHolder(binding.root) {

    val itemTypeStaff: String = itemView.resources.getString(R.string.staff_type)
    val itemTypeGuardian: String = itemView.resources.getString(R.string.guardian_type)
    val itemTypeStudent: String = itemView.resources.getString(R.string.student_type)
}
