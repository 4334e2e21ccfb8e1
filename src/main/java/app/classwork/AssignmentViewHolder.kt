package app.classwork

import android.view.View
import app.classwork.binding.ClassworkAttachmentsBinding
import app.lifecycle.adapter.LifecycleViewHolder
import com.branelor.attachments.expandable_attachment_list.ExpandableAttachmentList

class AssignmentViewHolder(val binding: ClassworkAttachmentsBinding) :
    LifecycleViewHolder(binding) {
    object Constants {
        const val DEFAULT_POSITION = 0
    }

    init {
        // Tapping the collapse button, the instructions or the attachments all toggle the same
        // shared expand state.
        binding.bCollapse.setOnClickListener (
            ExpandClickListener(this, Constants.DEFAULT_POSITION)
        )
        binding.tvInstructions.setOnClickListener(
            ExpandClickListener(
                this,
                Constants.DEFAULT_POSITION + 1
            )
        )

        binding.attachments.setOnClickListener(
            ExpandClickListener(
                this,
                Constants.DEFAULT_POSITION + 2
            )
        )
    }

    /**
     * This method updates the expansion state of instructions and attachments.
     * It updates the states and toggles between the
     * collapsing and expanding of instructions and attachments.
     *
     * Visibility state of the collapse button is also dependant on the states of the
     * instructions and attachments.
     */
    fun updateExpandState() {
        // Attachments and instructions are toggled together so both stay in step.
        binding.attachments.toggleExpanded()
        with(binding.tvInstructions) {
            toggle()
            // Shown only when there is something to fold (instructions that can toggle, or several
            // attachments) and the view is expanded or read-only; for example, one attachment and
            // untoggleable instructions hide it.
            binding.bCollapse.visibility =
                if ((toggleable || binding.attachments.hasMultiple)
                    && (expanded || binding.attachments.isReadOnly)
                ) View.VISIBLE else View.GONE
        }
    }
}
