/*
 * Binds each submission history row: a late chip, a status icon with its content description, and
 * body text. The late check reads turned-in and due timestamps from the shared
 * SubmissionHistoryViewModel, cuts their fractions to milliseconds, and compares the parsed dates.
 * The icon depends on the row's history type, status and event type together. The body text
 * depends on status alone and is set last. Items come from BaseAttachmentAdapter's list with a
 * diff callback, and each one must be a SubmissionHistoryUI.
 */
package app.submitassignment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.collect.state.BaseAttachmentAdapter
import com.branelor.app.submit_assignment.SubmissionHistoryViewModel
import com.branelor.sanardo.R
import app.submit_assignment.databinding.SubmitAttachmentBinding as SubmissionHistoryListItemBinding
import app.tallera.handlers.ClassMenuDiffCallback
import app.assignment.submissions.SubmissionEventType
import app.assignment.submissions.SubmissionStatus as AssignmentSubmissionStatus
import app.assignment.submissions.SubmissionHistoryType as HistoryType
import app.submissions.ui.SubmissionHistoryUI
import app.chat.send.setContentDescriptionFromRes
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date

class SubmissionHistoryAdapter(private val viewModel: SubmissionHistoryViewModel): BaseAttachmentAdapter<Any, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    /**
     * viewType is ignored, so every row gets the same holder and layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = SubmissionHistoryViewHolder(
        SubmissionHistoryListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    companion object {
        private val DIFF_CALLBACK = ClassMenuDiffCallback(8)
        /** Digits past the milliseconds of a timestamp's fraction. */
        private val PAST_MILLIS = Regex("(\\.\\d{3})\\d+")
    }

    /**
     * Keeps the first three fractional digits and drops the rest, so ".1234567Z" becomes ".123Z".
     * A fraction of three digits or fewer does not match and stays as it is.
     */
    private fun toMillisPrecision(timestamp: String): String =
        timestamp.replace(PAST_MILLIS, "$1")

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = with(holder as SubmissionHistoryViewHolder) {
        // The adapter is typed on Any, so an item of any other type fails this cast with
        // ClassCastException.
        val item = getItem(position) as SubmissionHistoryUI
        with(binding) {
            setSubmission(item)

            // Listeners are set again on every bind, replacing those left from the row this holder
            // showed before.
            attachmentList.setOnClickListener {
                holder.attachmentList()
            }

            descriptionView.setOnClickListener {
                holder.descriptionView()
            }
            val turnedInAtDate: Date
            val dueDateDate: Date?
            chip.visibility = View.GONE
            // The late check reads view model state rather than the item, so every bound row gets
            // the same chip result. When turnedIn is not true, the chip stays GONE.
            if (viewModel.pendingState.value?.turnedIn == true) {
                // Pattern expects three fractional digits and a literal 'Z'; inputs are cut to
                // millisecond precision first, and no time zone is set, so the device default
                // zone applies.
                val sdf: DateFormat =
                    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                val turnedInAt: String = toMillisPrecision(viewModel.pendingState.value?.turnedInAt.orEmpty())
                turnedInAtDate = sdf.parse(turnedInAt)
                val dueDate = toMillisPrecision(viewModel.dueDateOutput.value.orEmpty())
                // An empty due date gives null, and then the chip is never shown.
                dueDateDate = if (dueDate.isEmpty()) null else sdf.parse(dueDate)
                // compareTo is greater than 0 only when the turn-in is strictly later, so a
                // turn-in exactly at the due time shows no chip.
                if (dueDateDate != null && turnedInAtDate.compareTo(dueDateDate) > 0) {
                    // Visibility is reset to GONE before this check, so only late rows show the
                    // chip.
                    chip.visibility = View.VISIBLE
                }
            }

            // Clears the drawable left by a recycled row, so every branch below that sets no icon
            // shows none.
            iconView.setImageDrawable(null)
            // Chooses the icon and content description. For the cases where the history type does
            // not match the event type, the icon stays cleared.
            when (item.historyType) {
                HistoryType.TURNED_IN -> when (item.message.status) {
                    AssignmentSubmissionStatus.NONE -> {
                        // This text is replaced by the status when below, which runs later and
                        // sets text for every status.
                        bodyView.setText(R.string.history_status_unknown)
                        setContentDescriptionFromRes(root, R.string.history_status_unknown, iconView);
                    }
                    // When eventType is not SUBMITTED, nothing is set here, so the icon stays
                    // cleared.
                    AssignmentSubmissionStatus.SUBMITTED, AssignmentSubmissionStatus.RESUBMITTED -> if (item.message.action == SubmissionEventType.SUBMITTED) {
                        iconView.setImageResource(R.drawable.ic_gray_checkmark)
                        setContentDescriptionFromRes(root, R.string.history_status_resubmitted, iconView);
                    }
                    else -> {
                        bodyView.setText(R.string.history_status_unknown)
                        iconView.setImageResource(R.drawable.ic_gray_checkmark)
                        setContentDescriptionFromRes(root, R.string.history_status_unknown, iconView);
                    }
                }
                HistoryType.GRADE -> when (item.message.status) {
                    // Each GRADE case sets the icon only when eventType matches the status; a
                    // mismatch leaves it cleared.
                    AssignmentSubmissionStatus.ASSIGNMENT_PUBLISHED -> if (item.message.action == SubmissionEventType.PUBLISHED) {
                        iconView.setImageResource(R.drawable.ic_teal_checkmark)
                        setContentDescriptionFromRes(root, R.string.history_status_published_assignment, iconView);
                    }
                    AssignmentSubmissionStatus.GRADE_SAVED -> if (item.message.action == SubmissionEventType.SAVED_GRADE) {
                        iconView.setImageResource(R.drawable.ic_gray_checkmark)
                        setContentDescriptionFromRes(root, R.string.history_status_published_grade, iconView);
                    }
                    AssignmentSubmissionStatus.MARKED_DONE -> if (item.message.action == SubmissionEventType.MARK_AS_DONE) {
                        iconView.setImageResource(R.drawable.ic_gray_checkmark)
                        setContentDescriptionFromRes(root, R.string.history_status_done, iconView);
                    }
                    AssignmentSubmissionStatus.MARKED_REVIEW -> if (item.message.action == SubmissionEventType.MARK_REVIEW_SUBMISSION_CONTENT) {
                        iconView.setImageResource(R.drawable.ic_teal_checkmark)
                        setContentDescriptionFromRes(root, R.string.history_status_reviewed, iconView);
                    }
                    else -> {
                        iconView.setImageResource(R.drawable.ic_gray_checkmark)
                        setContentDescriptionFromRes(root, R.string.history_status_unknown, iconView);
                    }
                }
                // Edited rows that are not EDITED_ASSIGNMENT events show no icon.
                HistoryType.CHANGE_ASSIGNMENT, HistoryType.CHANGE_SUBMISSION -> if (item.message.action == SubmissionEventType.EDITED_ASSIGNMENT) {
                    iconView.setImageResource(R.drawable.ic_gray_checkmark)
                    setContentDescriptionFromRes(root, R.string.history_status_edited_assignment, iconView);
                }
                else -> {
                    iconView.setImageResource(R.drawable.ic_gray_checkmark)
                    setContentDescriptionFromRes(root, R.string.history_status_unknown, iconView);
                }
            }

            // Runs after the icon selection, so its body text and content description are the last
            // ones set. For example, a GRADE row with status MARKED_DONE ends with
            // history_status_done whatever its event type.
            when (item.message.status) {
                AssignmentSubmissionStatus.SUBMITTED -> {
                    bodyView.setText(R.string.history_status_submitted)
                    setContentDescriptionFromRes(root, R.string.history_status_submitted, iconView);
                }
                AssignmentSubmissionStatus.RESUBMITTED -> {
                    bodyView.setText(R.string.history_status_resubmitted)
                    setContentDescriptionFromRes(root, R.string.history_status_resubmitted, iconView);
                }
                AssignmentSubmissionStatus.MARKED_REVIEW -> {
                    bodyView.setText(R.string.history_status_reviewed)
                    setContentDescriptionFromRes(root, R.string.history_status_reviewed, iconView);
                }
                AssignmentSubmissionStatus.GRADE_SAVED -> {
                    bodyView.setText(R.string.history_status_published_grade)
                    setContentDescriptionFromRes(root, R.string.history_status_published_grade, iconView);
                }
                AssignmentSubmissionStatus.MARKED_DONE -> {
                    bodyView.setText(R.string.history_status_done)
                    setContentDescriptionFromRes(root, R.string.history_status_done, iconView);
                }
                AssignmentSubmissionStatus.ASSIGNMENT_PUBLISHED, AssignmentSubmissionStatus.ASSIGNMENT_UPDATED -> {
                    bodyView.setText(R.string.history_status_published_assignment)
                    setContentDescriptionFromRes(root, R.string.history_status_published_assignment, iconView);
                }
                AssignmentSubmissionStatus.ASSIGNMENT_CREATED -> {
                    bodyView.setText(R.string.history_status_created)
                    setContentDescriptionFromRes(root, R.string.history_status_created, iconView);
                }
                else -> {
                    bodyView.setText(R.string.history_status_unknown)
                    setContentDescriptionFromRes(root, R.string.history_status_unknown, iconView);
                }
            }
        }
        // The with blocks return their last expression, and the override needs Unit, so this line
        // fixes the result type.
        Unit
    }
}
