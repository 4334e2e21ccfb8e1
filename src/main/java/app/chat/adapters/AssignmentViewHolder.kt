package app.chat.adapters

import androidx.recyclerview.widget.RecyclerView
import app.chat.binding.AbstractMessageItemBinding
import app.tallera.handlers.DispatchingClickListener

/**
 * Chat row for an assignment message; tapping the card dispatches action 3 with this holder.
 */
open class AssignmentViewHolder(
    val adapter: MessagesAdapter,
    val binding: AbstractMessageItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.card.setOnClickListener(
            DispatchingClickListener(
                3, adapter, this
            )
        )
    }

    companion object {
        /**
         * Zero constant on the holder class.
         */
        const val NO_VALUE = 0
    }

    /** Hides the timestamp, divider and options button again after the delay (the tap shows them). */
    suspend fun hideTimestampAndDivider() = HideTimestampAndDividerJob(this).run()
}
