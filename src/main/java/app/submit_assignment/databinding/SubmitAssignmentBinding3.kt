/*
 * Connects the submit-assignment screen's views to a view model. Each LiveData it reads (current
 * user, title, loading state, assignment and submission status) owns one bit in mDirtyFlags, and
 * onFieldChange sets that bit when the data changes. executeBindings takes and clears the bits
 * under a lock, recomputes only the values whose bits are set, writes them to the views, and
 * re-registers an observer as it reads each LiveData. invalidateAll sets the full-rebind bit, so
 * the first pass binds everything, including the click listeners that route through onClick back
 * into the view model.
 */
package app.submit_assignment.databinding

import android.content.res.ColorStateList
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import adapters.BindingAdapters
import listeners.BindingCallback
import app.binding.callbacks.ActionClickListener
import app.chat.models.AttachmentUI
import app.models.AuthServiceUser
import app.submitassignment.AssignmentStatus
import com.branelor.app.submit_assignment.AssignmentUI
import com.branelor.app.submit_assignment.SubmissionUI
import com.branelor.app.submit_assignment.SubmitAssignmentViewModel
import com.branelor.attachments.expandable_attachment_list.ExpandableAttachmentList
import com.branelor.core_ui.HaveQuestionView
import com.branelor.core_ui.customviews.ExpandableTextView
import com.branelor.core_ui.customviews.WaitProgress
import androidx.databinding.adapters.TextViewBindingAdapter
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.card.MaterialCardView
import com.google.android.material.chip.Chip
import com.google.android.material.textview.MaterialTextView

/**
 * Each view passed to the parent comes from a fixed slot of the bindings array, so the slot
 * numbers must match the layout tags and viewsWithIds; a view of the wrong type in a slot fails
 * with a ClassCastException at construction.
 */
class SubmitAssignmentBinding3 private constructor(root: View, bindings: Array<Any?>) :
    AssignmentListBinding(
        null,
        root,
        bindings[5] as ExpandableAttachmentList,
        bindings[4] as Chip,
        bindings[8] as MaterialCardView,
        bindings[24] as HaveQuestionView,
        bindings[25] as ImageView,
        bindings[10] as WaitProgress,
        bindings[17] as RecyclerView,
        bindings[1] as MaterialToolbar,
        bindings[6] as TextView,
        bindings[19] as TextView,
        bindings[3] as ExpandableTextView,
        bindings[16] as MaterialTextView,
        bindings[21] as TextView,
        bindings[2] as TextView
    ), BindingCallback {

    /**
     * Scans the view tree from root into 26 slots: tagged views fill the low slots, and views
     * whose ids are listed in viewsWithIds fill slots 11 to 25.
     */
    constructor(root: View) : this(root, ViewDataBinding.mapBindings(null, root, 26, null, viewsWithIds))

    // Bit 0x40 requests a full rebind; the lower bits track each observed field.
    var mDirtyFlags: Long = -1L

    // views
    val cardSubmission: MaterialCardView
    /**
     * Its clicks submit the current assignment through mCallback2.
     */
    val cvWarning: MaterialCardView

    // listeners
    val mCallback2: ActionClickListener
    /**
     * mCallback1 is set on the toolbar navigation and reaches onClick as id 1; mCallback2 is set
     * on cvWarning and reaches onClick as id 2.
     */
    val mCallback1: ActionClickListener

    init {
        // Clears the tags that mapBindings used to find these views, so they carry no binding
        // markers once bound.
        attachmentList.tag = null
        chip.tag = null
        cvGrade.tag = null
        (bindings[0] as ConstraintLayout).tag = null
        // cardSubmission and cvWarning are held as fields of this class and filled from slots 7
        // and 9.
        cardSubmission = bindings[7] as MaterialCardView
        cardSubmission.tag = null
        cvWarning = bindings[9] as MaterialCardView
        cvWarning.tag = null
        progressBar.tag = null
        toolbar.tag = null
        tvAssignmentDueDate.tag = null
        tvInstructions.tag = null
        tvAssignmentTitle.tag = null
        // Stores this binding on the root view so it can be looked up from the root later.
        root.setTag(com.branelor.sanardo.R.id.dataBinding, this)
        // The first number is the id that onClick receives; the listener calls back into this
        // binding.
        mCallback2 = ActionClickListener(2, 3, this)
        mCallback1 = ActionClickListener(1, 3, this)
        // Replaces the all-ones starting value of mDirtyFlags with the full-rebind bit and
        // schedules the first executeBindings.
        invalidateAll()
    }

    companion object {
        @JvmField
        val viewsWithIds = SparseIntArray()

        init {
            // Maps a view id to its slot in the bindings array; these slots start at 11, after the
            // tagged views in slots 0 to 10.
            viewsWithIds.put(com.branelor.sanardo.R.id.appBarLayout, 11)
            viewsWithIds.put(com.branelor.sanardo.R.id.cv_assignment_details, 12)
            viewsWithIds.put(com.branelor.sanardo.R.id.barrier1, 13)
            viewsWithIds.put(com.branelor.sanardo.R.id.iv_clock, 14)
            viewsWithIds.put(com.branelor.sanardo.R.id.tv_your_submission_label, 15)
            viewsWithIds.put(com.branelor.sanardo.R.id.tv_submission_response, 16)
            viewsWithIds.put(com.branelor.sanardo.R.id.rv_attachments, 17)
            viewsWithIds.put(com.branelor.sanardo.R.id.tv_graded_label, 18)
            viewsWithIds.put(com.branelor.sanardo.R.id.tv_grade, 19)
            viewsWithIds.put(com.branelor.sanardo.R.id.tv_teacher_feedback_label, 20)
            viewsWithIds.put(com.branelor.sanardo.R.id.tv_teacher_feedback, 21)
            viewsWithIds.put(com.branelor.sanardo.R.id.tv_submission_history_label, 22)
            viewsWithIds.put(com.branelor.sanardo.R.id.iv_submission_dropdown_arrow, 23)
            viewsWithIds.put(com.branelor.sanardo.R.id.have_question_view, 24)
            viewsWithIds.put(com.branelor.sanardo.R.id.ivTranslatedByGoogle, 25)
        }
    }

    /**
     * localFieldId is the index given to updateLiveDataRegistration; returning true tells the data
     * binding runtime a rebind is needed, and unknown ids return false.
     */
    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeViewModelCurrentUser(fieldId)
            1 -> return onChangeViewModelTitle(fieldId)
            2 -> return onChangeViewModelIsLoading(fieldId)
            3 -> return onChangeViewModelAssignment(fieldId)
            4 -> return onChangeViewModelStatus(fieldId)
            5 -> return onChangeViewModel(fieldId)
        }
        return false
    }

    /**
     * A field id of 0 marks a change to the whole observed object; the bit is set under the same
     * lock that executeBindings uses to read and clear the flags.
     */
    private fun onChangeViewModelCurrentUser(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 1L
            }
            return true
        }
        return false
    }

    /**
     * Bit 0x2 is picked up by the 0x62 mask that sets the toolbar title.
     */
    fun onChangeViewModelTitle(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 2L
            }
            return true
        }
        return false
    }

    /**
     * Bit 0x4 drives the progress bar visibility.
     */
    fun onChangeViewModelIsLoading(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 4L
            }
            return true
        }
        return false
    }

    /**
     * Bit 0x8 recomputes every value taken from the assignment.
     */
    fun onChangeViewModelAssignment(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 8L
            }
            return true
        }
        return false
    }

    /**
     * Bit 0x10 recomputes the status chip.
     */
    fun onChangeViewModelStatus(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x10L
            }
            return true
        }
        return false
    }

    /**
     * Bit 0x20 is part of every mask that reads from the view model, so setting it recomputes all
     * derived values.
     */
    fun onChangeViewModel(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x20L
            }
            return true
        }
        return false
    }

    /**
     * Both ids do nothing when viewModel is null; id 2 also does nothing while the assignment
     * LiveData or its value is null.
     */
    override fun onClick(callbackId: Int) {
        when (callbackId) {
            1 -> {
                viewModel?.navigateUp()
            }
            2 -> {
                val viewModel = this.viewModel
                if (viewModel != null) {
                    val assignment = viewModel.assignment
                    if (assignment != null) {
                        val assignmentValue = assignment.value as AssignmentUI?
                        if (assignmentValue != null) {
                            // Passes the submission of the assignment value current at click time.
                            viewModel.submitAssignment(assignmentValue.submission)
                        }
                    }
                }
            }
        }
    }

    override fun executeBindings() {
        // Taking and zeroing the flags in one step means a change arriving during this pass sets a
        // fresh bit and triggers another pass instead of being lost.
        var dirtyFlags: Long = synchronized(this) {
            // Local copies and reset for thread-safety
            val dirty = mDirtyFlags
            mDirtyFlags = 0L
            dirty
        }

        // Defaults below stay in place for any group whose bit is clear, and the apply stage
        // writes only groups whose bits were set, so those defaults never reach the views.
        val viewModel = this.viewModel
        var statusText: String? = null
        var instructions: String? = null
        var instructionsVisible = false
        var chipColor = 0
        var warningVisible = false
        var titleValue: String? = null
        var isLoadingValue: Boolean? = null
        var formattedDueDate: String? = null
        var chipVisible = false
        var attachments: List<AttachmentUI>? = null
        var title: String? = null
        var gradeVisible = false
        var attachmentsVisible = false

        // 0x7f covers every tracked bit plus the full-rebind bit.
        if ((dirtyFlags and 0x7fL) != 0L) {
            // Re-registering each LiveData under its local id keeps onFieldChange tied to the view
            // model's current instance.
            if ((dirtyFlags and 0x61L) != 0L) {
                val currentUser = viewModel?.currentUser
                updateLiveDataRegistration(0, currentUser)
                // A null user counts as not a guardian, so cardSubmission is shown; only a
                // guardian hides it.
                val currentUserValue = currentUser?.value as AuthServiceUser?
                warningVisible = !(currentUserValue?.isGuardian() ?: false)
            }

            if ((dirtyFlags and 0x62L) != 0L) {
                val titleData = viewModel?.title
                updateLiveDataRegistration(1, titleData)
                titleValue = titleData?.value as String?
            }

            if ((dirtyFlags and 0x64L) != 0L) {
                val isLoading = viewModel?.isLoading
                updateLiveDataRegistration(2, isLoading)
                isLoadingValue = isLoading?.value as Boolean?
            }

            if ((dirtyFlags and 0x68L) != 0L) {
                val assignment = viewModel?.assignment
                updateLiveDataRegistration(3, assignment)
                val assignmentValue = assignment?.value as AssignmentUI?
                var submission: SubmissionUI? = null
                // With a null assignment every text stays null.
                if (assignmentValue != null) {
                    formattedDueDate = assignmentValue.formattedDueDate
                    attachments = assignmentValue.attachments
                    title = assignmentValue.title
                    submission = assignmentValue.submission
                    instructions = assignmentValue.instructions
                }
                // Null counts as non-empty, so a null list, null instructions or a null grade
                // leave the view visible; an empty grade hides cvGrade while a null grade shows
                // it.
                val attachmentsEmpty = attachments?.isEmpty() ?: false
                val grade = submission?.grade
                val instructionsEmpty = instructions?.isEmpty() ?: false
                attachmentsVisible = !attachmentsEmpty
                instructionsVisible = !instructionsEmpty
                gradeVisible = !(grade?.isEmpty() ?: false)
            }

            // 0x70 is set by a status change, a view model change or a full rebind.
            val statusFlags = dirtyFlags and 0x70L
            if (statusFlags != 0L) {
                val status = viewModel?.mutableSubmitType
                updateLiveDataRegistration(4, status)
                val statusValue = status?.value as AssignmentStatus?
                chipVisible = statusValue == AssignmentStatus.Graded
                // The chip is shown only for Graded.
                val reviewed = statusValue == AssignmentStatus.Reviewed
                if (statusFlags != 0L) {
                    dirtyFlags = dirtyFlags or (if (reviewed) 256L else 128L)
                }
                if (statusValue != null) {
                    // statusText is the enum's toString and stays null when no status is set.
                    statusText = statusValue.toString()
                }
                // The colour is teal60 for Reviewed and colorError for every other status, null
                // included.
                chipColor = ViewDataBinding.getColorFromResource(chip,
                    if (reviewed) com.branelor.sanardo.R.color.teal60 else com.branelor.sanardo.R.color.colorError,

                )
            }
        }

        // Applies the assignment group under the same mask that computed its values.
        if ((dirtyFlags and 0x68L) != 0L) {
            BindingAdapters.setVisible(attachmentList, attachmentsVisible)
            attachmentList.setAttachments(attachments!!)
            BindingAdapters.setVisible(cvGrade, gradeVisible)
            TextViewBindingAdapter.setText(tvAssignmentDueDate, formattedDueDate)
            BindingAdapters.setVisible(tvInstructions, instructionsVisible)
            TextViewBindingAdapter.setText(tvInstructions, instructions)
            TextViewBindingAdapter.setText(tvAssignmentTitle, title)
            // Content descriptions mirror the visible texts on API level 4 and above.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                tvAssignmentDueDate.contentDescription = formattedDueDate
                tvInstructions.contentDescription = instructions
                tvAssignmentTitle.contentDescription = title
            }
        }
        if ((dirtyFlags and 0x70L) != 0L) {
            BindingAdapters.setVisible(chip, chipVisible)
            TextViewBindingAdapter.setText(chip, statusText)
            // The colour is wrapped in a single-state list, so it applies in every chip state.
            chip.chipBackgroundColor = ColorStateList.valueOf(chipColor)
        }
        // cardSubmission visibility follows the guardian check.
        if ((dirtyFlags and 0x61L) != 0L) {
            BindingAdapters.setVisible(cardSubmission, warningVisible)
        }
        // Listeners are attached only on a full rebind; field changes alone do not reattach them.
        if ((dirtyFlags and 0x40L) != 0L) {
            cvWarning.setOnClickListener(mCallback2)
            toolbar.setNavigationOnClickListener(mCallback1)
        }
        // Runs on an isLoading change, a view model change or a full rebind.
        if ((dirtyFlags and 0x64L) != 0L) {
            BindingAdapters.setVisible(progressBar, isLoadingValue)
        }
        // The toolbar title comes from the view model's title LiveData, separate from the
        // assignment title shown in tvAssignmentTitle.
        if ((dirtyFlags and 0x62L) != 0L) {
            toolbar.setTitle(titleValue)
        }
    }

    /**
     * True while any bit is set, including bits set by onFieldChange since the last
     * executeBindings.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    /**
     * Assigning 64 instead of OR-ing drops any specific bits; nothing is lost, because the
     * full-rebind bit is in every mask.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 64L
        }
        requestRebind()
    }

    // Variables are set through the view model field; none is known by id here.
    override fun setVariable(variableId: Int, variable: Any?): Boolean = false
}
