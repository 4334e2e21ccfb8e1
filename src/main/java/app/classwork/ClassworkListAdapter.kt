/*
 * Adapts a paged list of AssessmentItem into two row kinds for a RecyclerView. getItemViewType
 * returns a layout id, and createHolder turns that id into an AssessmentViewHolder or an
 * AssignmentViewHolder, setting the shared ClassworkListViewModel on its binding. onBindViewHolder
 * then fills the holder from the item at the same position. Because the view type comes from the
 * item's class, each holder receives the item type its cast expects.
 */
package app.classwork

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.assignment.AssessmentItem
import app.assignment.AssessmentUI
import app.assignment.AssignmentUI as AssignmentUI2
import app.assignment.SubmissionState as SubmissionStatusUI
import app.tallera.handlers.ClassMenuDiffCallback
import app.tallera.handlers.DispatchingClickListener
import app.classwork.binding.ClassworkAttachmentsBinding
import app.classwork.binding.ClassworkDetailBinding
import app.lifecycle.adapter.LifecycleAdapter
import app.lifecycle.adapter.LifecycleViewHolder
import com.branelor.classwork.ui.ClassworkListViewModel
import com.branelor.sanardo.R
import com.bumptech.glide.d_2

class ClassworkListAdapter(val viewModel : ClassworkListViewModel) : LifecycleAdapter<AssessmentItem,LifecycleViewHolder>(DIFF_CALLBACK)  {

    /**
     * The returned value is a layout resource id that doubles as the view type key; createHolder
     * switches on the same ids.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
             is AssignmentUI2-> {
                 R.layout.assignment_list_item
             }
             // A null item, such as an unloaded placeholder in a paged list, gets the assignment
             // layout, so its holder is an AssignmentViewHolder.
             null -> {
                 R.layout.assignment_list_item
             }
             is AssessmentUI -> {
                 R.layout.assessment_list_item
             }
        }
    }

    override fun onBindViewHolder(holder: LifecycleViewHolder, position: Int) {
        val lifecycleViewHolder = holder
        // Null items are skipped here, so a placeholder row keeps whatever the holder last showed
        // or its inflated defaults.
        getItem(position)?.let { item ->
            when (lifecycleViewHolder) {
                is AssignmentViewHolder -> {
                    // The cast holds because only non-assessment items get the assignment layout
                    // and therefore this holder type.
                    val assignment = item as AssignmentUI2
                    lifecycleViewHolder.binding.setBindingComponent(assignment)
                    lifecycleViewHolder.binding.chipReadOnly.visibility =
                        if (assignment.googleClassroomId.isNotEmpty()) View.VISIBLE else View.GONE
                    lifecycleViewHolder.binding.chipStatus.visibility =
                        if (d_2.R(assignment.isOverdue.takeIf { it })) View.VISIBLE else View.GONE
                    lifecycleViewHolder.binding.title.text = assignment.title
                    lifecycleViewHolder.binding.title.contentDescription = assignment.title
                    lifecycleViewHolder.binding.tvInstructions.visibility =
                        if (assignment.instructions.isNotEmpty() ) View.VISIBLE else View.GONE
                    lifecycleViewHolder.binding.tvInstructions.text = assignment.instructions
                    lifecycleViewHolder.binding.attachments.visibility =
                        if (assignment.attachments.isNotEmpty()) View.VISIBLE else View.GONE
                    lifecycleViewHolder.binding.pointsView.visibility =
                        if (assignment.maxPoints.isNotEmpty()) View.VISIBLE else View.GONE
                    lifecycleViewHolder.binding.tvGoogleClassroom.visibility =
                        if (assignment.googleClassroomId.isNotEmpty()) View.VISIBLE else View.GONE
                    // The button label is chosen in priority order. A guardian gets the view
                    // label, a Google Classroom item gets the preview label, and only then does
                    // submission status decide; for example, a non-guardian with an empty
                    // classroom id and status TURNED_IN gets the resubmit label.
                    val buttonContext = lifecycleViewHolder.binding.btnAddScoreLine
                    // The chain yields null when the binding has no view model or no current user
                    // value.
                    val isGuardian: Boolean =
                        d_2.R(lifecycleViewHolder.binding.viewModel?.currentUser?.value?.isGuardian())
                    when {
                        isGuardian -> buttonContext.text =
                        buttonContext.resources.getText(R.string.view)
                        assignment.googleClassroomId.isNotEmpty() -> {
                            buttonContext.text =
                                buttonContext.resources.getText(R.string.google_preview)
                        }
                        else -> {
                            when (assignment.submission.status) {
                                SubmissionStatusUI.NONE -> buttonContext.text =
                                    buttonContext.resources.getText(R.string.submit)
                                SubmissionStatusUI.RESUBMISSION_REQUIRED,
                                SubmissionStatusUI.TURNED_IN -> buttonContext.text =
                                    buttonContext.resources.getText(R.string.resubmit)
                                SubmissionStatusUI.GRADED -> buttonContext.text =
                                buttonContext.resources.getText(R.string.view_submission)
                            }
                        }
                    }


                    // A new listener is set on every bind so the click carries this position's
                    // assignment rather than the one a recycled holder last showed.
                    lifecycleViewHolder.binding.btnAddScoreLine.setOnClickListener(
                        DispatchingClickListener(
                            8,
                            lifecycleViewHolder.binding,
                            assignment
                        )
                    )
                    // When the list is empty the view is already hidden above, so setAttachments
                    // is skipped.
                    if (assignment.attachments.isNotEmpty()) {
                        lifecycleViewHolder.binding.attachments
                            .setAttachments(assignment.attachments)
                    }
                }
                is AssessmentViewHolder -> {
                    val assessment = item as AssessmentUI
                    lifecycleViewHolder.bind(assessment)
                }
            }
        }
    }


    /**
     * Any view type other than the assessment layout, including the one used for null items,
     * produces an assignment holder.
     */
    override fun createHolder(parent: ViewGroup, viewType: Int): LifecycleViewHolder {
        val holder =
            when (viewType) {
                R.layout.assessment_list_item -> {
                    val binding = ClassworkDetailBinding.inflate(
                        LayoutInflater.from(parent.context),
                            parent,
                            false

                    )
                    // Both bindings get the adapter's view model; the assignment binding's
                    // viewModel is later read for the guardian check.
                    binding.viewModel =viewModel
                    AssessmentViewHolder(binding)
                }
                else -> {
                    val holder = ClassworkAttachmentsBinding.inflate(
                        LayoutInflater.from(parent.context),
                            parent,
                            false
                        )
                    holder.viewModel =viewModel

                    AssignmentViewHolder(holder)

                }
            }

        return holder
    }

    companion object {
        /**
         * Held in the companion object so one diff callback is created and passed to the
         * LifecycleAdapter constructor for every adapter.
         */
        val DIFF_CALLBACK: ClassMenuDiffCallback = ClassMenuDiffCallback(21)
    }
}
