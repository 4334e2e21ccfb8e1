/*
 * Shows teacher notes as cards that collapse and expand. Each bind rebuilds a card from its Note
 * alone: the expanded flag decides which views show, and new click listeners capture that item.
 * Clicks never touch views directly; they hand an updated copy of the note to the
 * BehaviorViewModel. Visibility is only set while binding, so a card changes state only when it is
 * bound again.
 */
package app.behavior.notes

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.attachments.upload.ViewTextWatcher
import app.chat.thread.ClickActionHandler
import app.lifecycle.adapter.BaseLifecycleAdapter
import app.lifecycle.adapter.LifecycleViewHolder
import app.ui.databinding.TeacherNoteBindingBase
import app.behavior.model.Note
import com.branelor.pbis.behavior.BehaviorViewModel
import notifications.NotificationDiffCallback

class NoteListAdapter(val viewModel: BehaviorViewModel) : BaseLifecycleAdapter<Note, NoteViewHolder>(DIFF_CALLBACK) {
    companion object {
        /**
         * Kept in the companion so every instance of this adapter shares one item comparer.
         */
        val DIFF_CALLBACK = NotificationDiffCallback(4)
    }

    override fun createHolder(parent: RecyclerView, viewType: Int): NoteViewHolder {
        val itemBinding = TeacherNoteBindingBase.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        // The holder keeps the adapter so click listeners can reach the view model.
        // The watcher refers only to the holder, so it is added once, when the holder is made.
        return NoteViewHolder(this, itemBinding).also { it.binding.messageInput.addTextChangedListener(ViewTextWatcher(7, it)) }
    }

    override fun onBindViewHolder(holder: NoteViewHolder, position: Int) {
        val noteUI = getItem(position) as Note
        holder.binding.dateText.text = noteUI.date
        holder.binding.teachersNoteText.text = noteUI.text
        val isCardExpanded = noteUI.isExpanded
        // The date text is left visible in both states, while the expand icon shows only when
        // collapsed. The note text, input area, counter and buttons show only when expanded.
        holder.binding.expandIcon.visibility = if (!isCardExpanded) View.VISIBLE else View.GONE
        holder.binding.teachersNoteWrapper.visibility =
            if (isCardExpanded) View.VISIBLE else View.GONE
        holder.binding.messageSeparator.visibility =
            if (isCardExpanded) View.VISIBLE else View.GONE
        holder.binding.sendMessageText.visibility =
            if (isCardExpanded) View.VISIBLE else View.GONE
        holder.binding.charactersCountText.visibility =
            if (isCardExpanded) View.VISIBLE else View.GONE
        holder.binding.messageWrapper.visibility =
            if (isCardExpanded) View.VISIBLE else View.GONE
        holder.binding.cancelButton.visibility =
            if (isCardExpanded) View.VISIBLE else View.GONE
        holder.binding.sendButton.visibility =
            if (isCardExpanded) View.VISIBLE else View.GONE
        // A bold date marks the expanded card, which matters because clicking the date collapses
        // it.
        holder.binding.dateText.setTypeface(if (isCardExpanded) Typeface.DEFAULT_BOLD else Typeface.DEFAULT)
        // Listeners are replaced on every bind so each one captures the current item. A listener
        // kept from an earlier bind would send a stale copy of a recycled holder's old note.
        holder.binding.dateText.setOnClickListener(NoteClickListener(holder.adapter, noteUI, 0))
        holder.binding.expandIcon.setOnClickListener(NoteClickListener(holder.adapter, noteUI, 1))
        holder.binding.sendButton.setOnClickListener(ClickActionHandler(8, holder.adapter, noteUI, holder))
        // Applies pending binding changes right away, so the row is laid out with this bind's
        // values instead of on the next frame.
        holder.binding.executePendingBindings()
    }
}
