/*
 * Shows the list of chat threads and picks, per row, a group layout or a single-thread layout from
 * the item's type. getItemViewType returns a layout id, and createHolder uses that same id to
 * choose the holder and binding; both bindings get the adapter's view model. Full binds set the
 * item on the binding. Single-thread rows also fill profileText with a participant label, extended
 * with ward names for guardian chats. Rows are matched across updates by chatId. setSelected
 * stores the selected thread and redraws every row, and submitData feeds new pages of threads into
 * the list.
 */
package app.chat.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.chat.binding.MessageListItemBindingBase
import app.chat.binding.ThreadListItemBindingBase
import app.forms.model.MessageItemModel
import app.lifecycle.adapter.LifecycleAdapter
import app.lifecycle.adapter.LifecycleViewHolder
import com.branelor.chat.ui.MessagesListViewModel
import com.branelor.sanardo.R
import androidx.paging.PagedList

class MessagesListAdapter(val viewModel: MessagesListViewModel) :
    LifecycleAdapter<MessageItemModel, LifecycleViewHolder>(DIFF_CALLBACK) {

    override fun onBindViewHolder(holder: LifecycleViewHolder, position: Int) {
        holder.let { lifecycleAdapter ->
            getItem(position)?.let { chatUI_ ->
                if (lifecycleAdapter is MessageViewHolder2) {
                    lifecycleAdapter.binding.setItem(chatUI_)
                    // Only chat-type items with the guardian label take the branch below; every
                    // other single-thread row gets the plain label after it.
                    if (chatUI_.type.isAChat()) {
                        with(chatUI_.participantLabel) {
                            if (this == R.string.guardian_participant) {
                                lifecycleAdapter.binding.profileText.text =
                                    buildString {
                                        append(lifecycleAdapter.getParticipantLabel(this@with))
                                            .append(" ")
                                            .append(lifecycleAdapter.itemView.resources.getString(R.string.wards_of))
                                            .append(" ")
                                            .append(chatUI_.wards.run {
                                                // show at most two wards and the count of the rest
                                                if (size > 2) {
                                                    // Example: wards [A, B, C, D] give "A, B, +2"; with
                                                    // two or fewer, all names are joined, so [A] gives
                                                    // "A".
                                                    val wards: MutableList<String> =
                                                        subList(0, 2).toMutableList()
                                                    wards.add("+" + (size.minus(2)).toString())
                                                    wards.joinToString()
                                                } else {
                                                    joinToString()
                                                }
                                            })
                                    }
                                // Returning here skips the assignment below, which would replace
                                // the built text with the bare label.
                                return
                            }
                        }
                    }
                    lifecycleAdapter.binding.profileText.text =
                        lifecycleAdapter.getParticipantLabel(chatUI_.participantLabel)
                } else if (lifecycleAdapter is GroupMessageViewHolder) {
                    lifecycleAdapter.bindChatUI(chatUI_)
                }
            }
        }

    }

    override fun createHolder(parent: ViewGroup, viewType: Int): LifecycleViewHolder {
        return when (viewType) {
            // viewType is the layout id from getItemViewType, so the two must stay in step; any
            // value but the group layout builds a MessageViewHolder2.
            R.layout.messages_list_group_item -> {
                GroupMessageViewHolder(
                    MessageListItemBindingBase.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ).apply {
                        setViewModel(this@MessagesListAdapter.viewModel)
                    })
            }
            else -> {
                MessageViewHolder2(
                    ThreadListItemBindingBase.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ).apply {
                        vm = this@MessagesListAdapter.viewModel
                    })
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // A null item from getItem gets the single-thread layout.
        return getItem(position)?.let {
            // chats of type 3 and above use the group layout
            if (it.type >= 3) {
                R.layout.messages_list_group_item
            } else {
                R.layout.messages_list_item
            }
        } ?: R.layout.messages_list_item
    }

    companion object {

        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<MessageItemModel>() {
            override fun areItemsTheSame(
                start: MessageItemModel,
                after: MessageItemModel
            ): Boolean {
                // chatId alone identifies a row, so a thread whose other fields change keeps its
                // position and is only rebound.
                return start.chatId == after.chatId
            }

            override fun areContentsTheSame(
                start: MessageItemModel,
                after: MessageItemModel
            ): Boolean {
                // Contents compare by MessageItemModel's equals; any difference rebinds the row.
                return start == after
            }
        }
    }

    /** The thread the list marks as selected: the one found in the list, else the given id. */
    var selectedThreadId: String? = null

    fun setSelected(foundId: String?, threadId: String?) {
        // foundId wins when it is not null, so setSelected(null, "t1") selects "t1". No old
        // position is kept, so every row is redrawn.
        selectedThreadId = foundId ?: threadId
        notifyDataSetChanged()
    }

    /** A new page of threads, under the name the paged observer hands it by. */
    @Suppress("UNCHECKED_CAST")
    fun submitData(pagedList: PagedList<*>?) = submitList(pagedList as PagedList<MessageItemModel>?)
}
