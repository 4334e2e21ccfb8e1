/*
 * Binds a submit-assignment screen's views to a SubmitAssignmentViewModel. Each LiveData the view
 * model exposes is observed in a numbered slot, and a change in a slot sets one bit in
 * mDirtyFlags. executeBindings later reads and clears those bits and updates only the views tied
 * to them. The constructor maps the inflated layout into a 30-entry array, hands most views to
 * SubmitAssignmentFormBinding, clears their tags, creates four click listeners and calls
 * invalidateAll, so the first pass runs with bit 0x80. Clicks return through onClick with a source
 * id from 1 to 4 and become view-model calls; every read or write of mDirtyFlags is synchronized
 * on the binding.
 */
package app.submit_assignment.databinding

import android.content.res.ColorStateList
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.MutableLiveData as b1_2
import androidx.recyclerview.widget.RecyclerView

import adapters.BindingAdapters
import app.chat.models.AttachmentUI
import app.submitassignment.AssignmentStatus
import app.submitassignment.SubmitAssignmentCoroutine2

import listeners.BindingCallback
import app.binding.callbacks.ActionClickListener as ClickCallbackListener

import com.branelor.app.submit_assignment.AssignmentUI
import com.branelor.app.submit_assignment.SubmissionUI
import com.branelor.app.submit_assignment.SubmitAssignmentViewModel
import com.branelor.app.submit_assignment.TeacherUI
import com.branelor.attachments.expandable_attachment_list.ExpandableAttachmentList
import com.branelor.core_ui.HaveQuestionView
import com.branelor.core_ui.customviews.ExpandableTextView
import com.branelor.core_ui.customviews.WaitProgress
import com.branelor.sanardo.R
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.chip.Chip
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView

import kotlinx.coroutines.launch

import app.di.TaggedDelegate as InverseBindingCallback

/**
 * Takes the mapped view array and casts the slots listed here to the types the base class expects.
 * The layout must put those views at exactly these indices, or a cast throws ClassCastException.
 */
class SubmitAssignmentBinding2 private constructor(
    view: View,
    bindings: Array<Any?>
) : SubmitAssignmentFormBinding(
    null,
    view,
    bindings[8] as ExpandableAttachmentList,
    bindings[25] as MaterialButton,
    bindings[14] as MaterialButton,
    bindings[15] as MaterialButton,
    bindings[7] as Chip,
    bindings[11] as TextInputEditText,
    bindings[28] as HaveQuestionView,
    bindings[2] as ImageView,
    bindings[29] as ImageView,
    bindings[16] as WaitProgress,
    bindings[24] as RecyclerView,
    bindings[1] as MaterialToolbar,
    bindings[4] as TextView,
    bindings[9] as TextView,
    bindings[6] as ExpandableTextView,
    bindings[3] as TextView,
    bindings[5] as TextView
), BindingCallback {

    /**
     * Public entry point. mapBindings fills an array of 30 slots from the view tree, using
     * sViewsWithIds to place views found by id, and the result goes to the private constructor.
     */
    constructor(view: View) : this(view, ViewDataBinding.mapBindings(null, view, 30, null, sViewsWithIds))

    companion object {
        // Maps each listed view id to its slot in the bindings array, here slots 17 to 29.
        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.appBarLayout, 17)
            sViewsWithIds.put(R.id.cv_assignment_details, 18)
            sViewsWithIds.put(R.id.barrier1, 19)
            sViewsWithIds.put(R.id.iv_clock, 20)
            sViewsWithIds.put(R.id.tv_your_submission_label, 21)
            sViewsWithIds.put(R.id.tv_submission_response_label, 22)
            sViewsWithIds.put(R.id.til_submission_response, 23)
            sViewsWithIds.put(R.id.rv_attachments, 24)
            sViewsWithIds.put(R.id.b_add_attach, 25)
            sViewsWithIds.put(R.id.tv_submission_history_label, 26)
            sViewsWithIds.put(R.id.iv_submission_dropdown_arrow, 27)
            sViewsWithIds.put(R.id.have_question_view, 28)
            sViewsWithIds.put(R.id.ivTranslatedByGoogle, 29)
        }
    }

    /**
     * Text listener built with id 2 and this binding; executeBindings attaches it to
     * submissionResponseInput as the text watcher.
     */
    val submissionResponseTextListener = InverseBindingCallback(2, this)

    // One bit per observed field; 0x80 forces a full rebind
    var mDirtyFlags: Long = -1L

    /**
     * Views kept by this class in addition to those given to the base class; init assigns them
     * from slots 10, 12 and 13.
     */
    val submissionCard: MaterialCardView
    val submissionHistoryCard: MaterialCardView
    val submissionHistoryLayout: LinearLayout
    /**
     * Each listener carries the source id that onClick switches on: submission history 2,
     * navigation 1, submit 4, cancel 3.
     */
    val submissionHistoryClickListener: ClickCallbackListener
    val navigationClickListener: ClickCallbackListener
    val submitClickListener: ClickCallbackListener
    val cancelClickListener: ClickCallbackListener

    init {
        // Slots 17 to 23, 26 and 27 are only cast, which checks their types; none of these views
        // is stored.
        bindings[17] as AppBarLayout
        bindings[19] as Barrier
        bindings[18] as MaterialCardView
        bindings[20] as ImageView
        bindings[27] as ImageView
        bindings[23] as TextInputLayout
        bindings[26] as TextView
        bindings[22] as MaterialTextView
        bindings[21] as MaterialTextView
        // mapBindings has already read the view tags, so each bound view's tag is reset to null.
        attachmentList.tag = null
        cancelButton.tag = null
        submitButton.tag = null
        statusChip.tag = null
        submissionResponseInput.tag = null
        teacherAvatar.tag = null
        (bindings[0] as ConstraintLayout).tag = null
        submissionCard = bindings[10] as MaterialCardView
        submissionCard.tag = null
        submissionHistoryCard = bindings[12] as MaterialCardView
        submissionHistoryCard.tag = null
        submissionHistoryLayout = bindings[13] as LinearLayout
        submissionHistoryLayout.tag = null
        waitProgress.tag = null
        toolbar.tag = null
        createDateText.tag = null
        dueDateText.tag = null
        instructionsText.tag = null
        teacherNameText.tag = null
        titleText.tag = null
        // Stores this binding on the root view under R.id.dataBinding so it can be found again
        // from the view.
        view.setTag(R.id.dataBinding, this)
        submissionHistoryClickListener = ClickCallbackListener(2, 3, this)
        navigationClickListener = ClickCallbackListener(1, 3, this)
        submitClickListener = ClickCallbackListener(4, 3, this)
        cancelClickListener = ClickCallbackListener(3, 3, this)
        // Must run after the listeners exist, because the first pass (bit 0x80) is what attaches
        // them to the views.
        invalidateAll()
    }

    /**
     * Maps a change in observed slot 0 to 6 to that slot's bit: 0→1, 1→2, 2→4, 3→8, 4→0x10,
     * 5→0x20, 6→0x40. Only fieldId 0 marks a bit; the result is true in that case, telling the
     * base class a rebind is needed, and false for any other fieldId or slot.
     */
    override fun onFieldChange(localFieldId: Int, value: Any?, fieldId: Int): Boolean {
        return when (localFieldId) {
            0 -> {
                // Slot 0 holds the draft-text LiveData and is handled inline rather than through a
                // helper.
                value as b1_2<*>?
                var changed = false
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 1L
                        changed = true
                    }
                }
                changed
            }
            1 -> {
                value as LiveData<*>?
                onChangeViewModelCurrentUser(fieldId)
            }
            2 -> {
                value as LiveData<*>?
                onChangeViewModelToolbarTitle(fieldId)
            }
            3 -> {
                value as LiveData<*>?
                onChangeViewModelIsLoading(fieldId)
            }
            4 -> {
                value as LiveData<*>?
                onChangeViewModelAssignment(fieldId)
            }
            5 -> {
                value as LiveData<*>?
                onChangeViewModelAssignmentStatus(fieldId)
            }
            6 -> {
                value as SubmitAssignmentViewModel?
                onChangeViewModel(fieldId)
            }
            else -> false
        }
    }

    /**
     * Bit 0x40 is part of every mask in executeBindings, so a change to the view model itself
     * re-reads all of its fields.
     */
    fun onChangeViewModel(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x40L
                return true
            }
        }
        return false
    }

    /**
     * Bit 0x10 feeds mask 0xd0: attachments, teacher, dates, title, instructions and the cancel
     * and submit visibility.
     */
    fun onChangeViewModelAssignment(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x10L
                return true
            }
        }
        return false
    }

    /**
     * Bit 0x20 feeds mask 0xe0: the status chip and the submit button label.
     */
    fun onChangeViewModelAssignmentStatus(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x20L
                return true
            }
        }
        return false
    }

    /**
     * Bit 4 feeds only the toolbar title.
     */
    fun onChangeViewModelToolbarTitle(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 4L
                return true
            }
        }
        return false
    }

    /**
     * Bit 8 feeds only the waitProgress visibility.
     */
    fun onChangeViewModelIsLoading(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 8L
                return true
            }
        }
        return false
    }

    /**
     * Bit 2 feeds the visibility of the submission card and the history layout.
     */
    fun onChangeViewModelCurrentUser(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 2L
                return true
            }
        }
        return false
    }

    /**
     * Source ids match those given to the listeners in init: 1 and 3 both navigate up, 2 submits
     * the current assignment's submission, and 4 checks attachments before submitting. With a null
     * view model every click is ignored.
     */
    override fun onClick(sourceId: Int) {
        when (sourceId) {
            1 -> {
                val viewModel = mViewModel
                if (viewModel != null) {
                    viewModel.navigateUp()
                }
            }
            2 -> {
                val viewModel = mViewModel
                if (viewModel != null) {
                    val assignment = viewModel.assignment
                    if (assignment != null) {
                        val ui = assignment.value
                        // Nothing happens while the assignment LiveData holds no value.
                        if (ui != null) {
                            viewModel.submitAssignment(ui.submission)
                        }
                    }
                }
            }
            3 -> {
                val viewModel = mViewModel
                if (viewModel != null) {
                    viewModel.navigateUp()
                }
            }
            4 -> {
                val viewModel = mViewModel
                if (viewModel != null) {
                    val assignmentState = viewModel.mutableAssignment
                    // A required file is missing: report it instead of submitting
                    if (assignmentState.value.fileRequired && viewModel.mutableAttachments.value.isEmpty()) {
                        // The missing-attachments message is shown only when this check passes and
                        // the attachments LiveData holds null or an empty list.
                        if (com.bumptech.glide.d_2.R(assignmentState.value.fileRequired)) {
                            val collection = viewModel.attachments.value
                            if (collection == null || collection.isEmpty()) {
                                viewModel.selectPosition(R.string.missing_attachments)
                            }
                        }
                    } else {
                        // Otherwise the submit work runs in viewModelScope, so it is cancelled
                        // when the view model is cleared.
                        viewModel.viewModelScope.launch {
                            SubmitAssignmentCoroutine2(viewModel)
                        }
                    }
                }
            }
        }
    }

    /**
     * Copies the flags and zeroes them under the lock, so a change arriving during this pass sets
     * a fresh bit for the next one. Each field is re-read and re-registered only when its own bit,
     * 0x40 or 0x80 is set. For example, flags of 0x08 re-read only isLoading and only toggle
     * waitProgress.
     */
    override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val viewModel = mViewModel
        var statusText: String? = null
        var notGuardian: Boolean
        var avatarUrl: String?
        var hasInstructions: Boolean
        var isOverdue: Boolean
        var submissionText: String?
        var statusColor: Int
        var toolbarTitle: String?
        var isLoading: Boolean?
        var instructions: String?
        var formattedDueDate: String?
        var attachments: List<AttachmentUI>?
        var title: String?
        var formattedCreateDate: String?
        var notReviewed: Boolean
        var fullName: String?
        if ((0xffL and dirtyFlags) != 0L) {
            // 0xc1 = 0x80 | 0x40 | 0x01: a full rebind, a new view model, or a change in the draft
            // text.
            if ((dirtyFlags and 0xc1L) != 0L) {
                val submissionResponse = if (viewModel != null) viewModel.mutableDraftText else null
                // Re-registering slot 0 moves the observer to the current LiveData; when there is
                // no view model, the LiveData passed is null.
                updateLiveDataRegistration(0, submissionResponse)
                submissionText = if (submissionResponse != null) submissionResponse.value else null
            } else {
                submissionText = null
            }
            if ((dirtyFlags and 0xc2L) != 0L) {
                val currentUser = if (viewModel != null) viewModel.currentUser else null
                updateLiveDataRegistration(1, currentUser)
                val user = if (currentUser != null) currentUser.value else null
                // A missing user counts as not a guardian, so notGuardian is true and the
                // submission views stay visible.
                notGuardian = !(user?.isGuardian() ?: false)
            } else {
                notGuardian = false
            }
            if ((dirtyFlags and 0xc4L) != 0L) {
                val toolbarTitleLiveData = if (viewModel != null) viewModel.title else null
                updateLiveDataRegistration(2, toolbarTitleLiveData)
                toolbarTitle = if (toolbarTitleLiveData != null) toolbarTitleLiveData.value else null
            } else {
                toolbarTitle = null
            }
            if ((dirtyFlags and 0xc8L) != 0L) {
                val isLoadingLiveData = if (viewModel != null) viewModel.isLoading else null
                updateLiveDataRegistration(3, isLoadingLiveData)
                isLoading = if (isLoadingLiveData != null) isLoadingLiveData.value else null
            } else {
                isLoading = null
            }
            // 0xd0 = 0x80 | 0x40 | 0x10: the assignment fields.
            if ((dirtyFlags and 0xd0L) != 0L) {
                val assignment = if (viewModel != null) viewModel.assignment else null
                updateLiveDataRegistration(4, assignment)
                val ui: AssignmentUI? = if (assignment != null) assignment.value else null
                val teacher: TeacherUI?
                val submission: SubmissionUI?
                if (ui != null) {
                    formattedDueDate = ui.formattedDueDate
                    attachments = ui.attachments
                    teacher = ui.teacher
                    title = ui.title
                    formattedCreateDate = ui.formattedCreateDate
                    submission = ui.submission
                    instructions = ui.instructions
                } else {
                    instructions = null
                    formattedDueDate = null
                    attachments = null
                    teacher = null
                    title = null
                    formattedCreateDate = null
                    submission = null
                }
                if (teacher != null) {
                    fullName = teacher.fullName
                    avatarUrl = teacher.avatarUrl
                } else {
                    avatarUrl = null
                    fullName = null
                }
                // A null submission counts as not reviewed. Null instructions count as not empty,
                // so hasInstructions is true when instructions are null.
                val reviewed = submission?.reviewed ?: false
                val instructionsEmpty = instructions?.isEmpty() ?: false
                notReviewed = !reviewed
                hasInstructions = !instructionsEmpty
            } else {
                instructions = null
                formattedDueDate = null
                attachments = null
                avatarUrl = null
                title = null
                formattedCreateDate = null
                fullName = null
                notReviewed = false
                hasInstructions = false
            }
            // 0xe0 = 0x80 | 0x40 | 0x20: the assignment status.
            val statusFlags = dirtyFlags and 0xe0L
            if (statusFlags != 0L) {
                val assignmentStatus = if (viewModel != null) viewModel.mutableSubmitType else null
                updateLiveDataRegistration(5, assignmentStatus)
                val status = if (assignmentStatus != null) assignmentStatus.value else null
                // Only Overdue shows the chip; only Reviewed changes the chip color.
                isOverdue = status == AssignmentStatus.Overdue
                val isReviewed = status == AssignmentStatus.Reviewed
                if (statusFlags != 0L) {
                    dirtyFlags = dirtyFlags or if (isReviewed) 512L else 256L
                }
                if (status != null) {
                    statusText = status.toString()
                }
                val chip: Chip
                val colorRes: Int
                // Reviewed colors the chip teal60; any other status, including null, uses
                // colorError.
                if (isReviewed) {
                    chip = statusChip
                    colorRes = R.color.teal60
                } else {
                    chip = statusChip
                    colorRes = R.color.colorError
                }
                // Resolves the color resource to an int against the chip's context, for use as the
                // chip background.
                statusColor = ViewDataBinding.getColorFromResource(chip, colorRes)
            } else {
                statusColor = 0
                isOverdue = false
            }
        } else {
            attachments = null
            title = null
            statusText = null
            fullName = null
            formattedCreateDate = null
            formattedDueDate = null
            instructions = null
            avatarUrl = null
            submissionText = null
            isLoading = null
            toolbarTitle = null
            statusColor = 0
            notReviewed = false
            notGuardian = false
            isOverdue = false
            hasInstructions = false
        }
        // All assignment views update together. setAttachments receives attachments with a
        // non-null assertion, so the assignment must hold a value with attachments whenever these
        // bits are set.
        if ((dirtyFlags and 0xd0L) != 0L) {
            val list = attachmentList
            list.setAttachments(attachments!!)
            // Cancel and submit are both visible only while the submission is not reviewed.
            BindingAdapters.setVisible(cancelButton, notReviewed)
            BindingAdapters.setVisible(submitButton, notReviewed)
            BindingAdapters.loadAvatar(teacherAvatar, avatarUrl, fullName, null, null, null)
            TextViewBindingAdapter.setText(createDateText, formattedCreateDate)
            TextViewBindingAdapter.setText(dueDateText, formattedDueDate)
            BindingAdapters.setVisible(instructionsText, hasInstructions)
            TextViewBindingAdapter.setText(instructionsText, instructions)
            TextViewBindingAdapter.setText(teacherNameText, fullName)
            TextViewBindingAdapter.setText(titleText, title)
            // Content descriptions repeat the displayed strings for accessibility services.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                teacherAvatar.contentDescription = fullName
                createDateText.contentDescription = formattedCreateDate
                dueDateText.contentDescription = formattedDueDate
                instructionsText.contentDescription = instructions
                teacherNameText.contentDescription = fullName
                titleText.contentDescription = title
            }
        }
        // Click listeners and the text watcher are attached only on a full pass (0x80), not on
        // each field change.
        if ((0x80L and dirtyFlags) != 0L) {
            cancelButton.setOnClickListener(cancelClickListener)
            submitButton.setOnClickListener(submitClickListener)
            TextViewBindingAdapter.setTextWatcher(submissionResponseInput, null, null, null, submissionResponseTextListener)
            submissionHistoryCard.setOnClickListener(submissionHistoryClickListener)
            toolbar.setNavigationOnClickListener(navigationClickListener)
        }
        // statusText labels both the submit button and the chip. The chip background is rebuilt
        // from statusColor, which is 0 when no status bit was set.
        if ((0xe0L and dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(submitButton, statusText)
            BindingAdapters.setVisible(statusChip, isOverdue)
            TextViewBindingAdapter.setText(statusChip, statusText)
            statusChip.chipBackgroundColor = ColorStateList.valueOf(statusColor)
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                statusChip.contentDescription = statusText
            }
        }
        // Writes the draft text into the input only when slot 0, the view model or a full rebind
        // changed it.
        if ((0xc1L and dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(submissionResponseInput, submissionText)
        }
        // The submission card and the history layout both follow notGuardian, so a guardian sees
        // neither.
        if ((0xc2L and dirtyFlags) != 0L) {
            BindingAdapters.setVisible(submissionCard, notGuardian)
            BindingAdapters.setVisible(submissionHistoryLayout, notGuardian)
        }
        // isLoading may be null when the LiveData has no value; it is passed to setVisible as is.
        if ((0xc8L and dirtyFlags) != 0L) {
            BindingAdapters.setVisible(waitProgress, isLoading)
        }
        // The toolbar title becomes null when the view model or its title LiveData is absent.
        if ((dirtyFlags and 0xc4L) != 0L) {
            toolbar.title = toolbarTitle
        }
    }

    /**
     * Any set bit means a pass is pending, including the 0x80 left by invalidateAll.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
            return false
        }
    }

    /**
     * Replaces the flags rather than ORing into them. 0x80 alone falls inside every mask, so the
     * next pass refreshes every view and reattaches the listeners.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 128L
        }
        requestRebind()
    }

    // Variables are set through setViewModel; none is known by id here.
    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    /** Slot 6 observes the view model itself; bit 0x40 re-reads every field it feeds. */
    override fun setViewModel(viewModel: SubmitAssignmentViewModel?) {
        // Observes the view model in slot 6 and assigns mViewModel before the rebind, so the next
        // executeBindings reads the new model and re-registers each of its LiveData slots.
        updateRegistration(6, viewModel)
        mViewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x40L
        }
        requestRebind()
    }
}
