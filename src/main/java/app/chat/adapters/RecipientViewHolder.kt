/*
 * Holds a recipient row binding and looks up the staff, guardian and student type labels once,
 * when the holder is built, so each bind reuses these strings.
 */
package app.chat.adapters

import androidx.recyclerview.widget.RecyclerView
import app.chat.binding.AbstractMessagesThreadBinding
import com.branelor.sanardo.R

class RecipientViewHolder(val binding: AbstractMessagesThreadBinding) :
    RecyclerView.ViewHolder(binding.root) {

    val staffType: String =
        itemView.resources.getString(R.string.staff_type)
    val guardianType: String =
        itemView.resources.getString(R.string.guardian_type)
    val studentType: String =
        itemView.resources.getString(R.string.student_type)

}
