/*
 * Shows the recipients of a thread, one row per recipient, and sets the thread view model on each
 * row's binding. A bind sets the recipient on the binding and writes senderName from the
 * recipient's role. A guardian gets its type label, the "wards of" text and at most two of its
 * comma-separated ward names. Every other role gets a type label only. Rows match across updates
 * by userId and are rebound when items differ by equality.
 */
package app.chat.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.chat.binding.AbstractMessagesThreadBinding
import app.collect.state.BaseAttachmentAdapter
import com.branelor.chat.ui.MessagesThreadViewModel
import com.branelor.chat.ui.models.RecipientUI
import com.branelor.sanardo.R

class RecipientListAdapter(val viewModel: MessagesThreadViewModel) :
    BaseAttachmentAdapter<RecipientUI, RecipientViewHolder>(DIFF_CALLBACK, 1) {

    override fun onBindViewHolder(holder: RecipientViewHolder, position: Int) {
        getItem(position).let { item ->
            holder.binding.setRecipient(item)
            // Roles are string resource ids, compared here with R.string constants.
            if (item.role == R.string.guardian_type) {
                holder.binding.senderName.text = buildString {
                    append(
                        when (item.role) {
                            R.string.staff_type -> holder.staffType
                            R.string.guardian_type -> holder.guardianType
                            else -> holder.studentType
                        }
                    ).append(" ")
                        .append(holder.itemView.resources.getString(R.string.wards_of)).append(" ")
                        .append(item.wards.split(",").run {
                            // show at most two wards and the count of the rest
                            if (size > 2) {
                                // wards is split on "," only, so "A,B,C" gives "A, B, +1", and
                                // spaces around names stay as written.
                                val wards: MutableList<String> = subList(0, 2).toMutableList()
                                wards.add("+" + (size.minus(2)).toString())
                                wards.joinToString()
                            } else {
                                joinToString()
                            }
                        })
                }
            } else {
                // Staff maps to staffType; any other role falls back to studentType.
                holder.binding.senderName.text = when (item.role) {
                    R.string.staff_type -> holder.staffType
                    R.string.guardian_type -> holder.guardianType
                    else -> holder.studentType
                }
            }

        }
    }

    /**
     * Every row uses the same binding, and viewType is not read.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        RecipientViewHolder(
            AbstractMessagesThreadBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ).apply {
                viewModel = this@RecipientListAdapter.viewModel
            }
        )

    companion object {

        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<RecipientUI>() {

            override fun areItemsTheSame(oldItem: RecipientUI, newItem: RecipientUI): Boolean {
                // userId identifies a recipient, so a changed name or role rebinds the same row.
                return oldItem.userId == newItem.userId
            }

            override fun areContentsTheSame(oldItem: RecipientUI, newItem: RecipientUI): Boolean {
                return oldItem == newItem
            }

        }

    }
}
