/*
 * Binds one assignment entry of a stream list to its card from three inputs: an assignment item, a
 * user detail and a StreamsViewModel. Each is set through its setter or setVariable, which ORs a
 * bit into mDirtyFlags and requests a rebind. executeBindings snapshots and clears the bits under
 * the lock. It rebinds author, attachments, chip, due date and points only when the item changed,
 * and recomputes the action button's text when the item or the detail changed. The view model
 * feeds no view and is read only in onClick.
 */
package app.databinding

import app.models.AuthServiceUser
import adapters.BindingAdapters
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.StyleSpan
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import app.submitassignment.SubmitAssignmentAction
import app.submitassignment.ViewAssignmentDirections
import app.binding.callbacks.ActionClickListener
import com.branelor.attachments.expandable_attachment_list.ExpandableAttachmentList
import com.branelor.core_ui.customviews.ExpandableTextView
import com.branelor.rooms.streams.ui.StreamsViewModel
import com.branelor.sanardo.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.chip.Chip
import com.google.android.material.textview.MaterialTextView
import app.ui.formatDateOrString
import app.ui.formatDateUTCOrString
import listeners.ClickHandler
import de.StreamAssignmentUi as Assignment
import app.assignment.AssignmentSubmissionUI as Submission
import de.AuthorUi as UserInfo
import android.os.Build
import androidx.databinding.adapters.TextViewBindingAdapter

/**
 * Hands the mapped views to StreamDetailBinding by index. Each index must match the layout, or its
 * cast throws ClassCastException.
 */
class AssignmentItemBindingImpl private constructor(
    view: View,
    bindings: Array<Any?>
) :
    StreamDetailBinding(
        null,
        view,
        bindings[5] as ExpandableAttachmentList,
        bindings[11] as MaterialButton,
        bindings[7] as MaterialButton,
        bindings[1] as Chip,
        bindings[2] as ImageView,
        bindings[3] as TextView,
        bindings[4] as TextView,
        bindings[8] as MaterialTextView,
        bindings[15] as TextView,
        bindings[14] as ExpandableTextView,
        bindings[6] as MaterialTextView,
        bindings[13] as ExpandableTextView
    ), ClickHandler {

    /**
     * Maps the layout into 18 slots, indices 0 to 17. sViewsWithIds supplies indices 10 to 17, and
     * init takes slot 0 as the root card and slot 9 as statusIcon.
     */
    constructor(view: View) : this(view, ViewDataBinding.mapBindings(null, view, 18, null, sViewsWithIds))

    // Bits: 0x1 item, 0x2 detail, 0x4 view model, 0x8 full rebind.
    private var mDirtyFlags = -1L
    /**
     * Slot 9, returned by getAttachmentAssignmentIndicator. Its visibility follows the item's
     * showIndicator flag.
     */
    val statusIcon: ImageView
    private val clickListener: ActionClickListener

    /**
     * Bit 0x1 triggers both the item views and the button text on the next pass.
     */
    override fun setItem(item: Assignment?) {
        this.item = item
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x1L }
        notifyPropertyChanged(20)
        requestRebind()
    }

    /**
     * Bit 0x2 only recomputes the button text, since detail supplies just the guardian flag.
     */
    override fun setDetail(detail: AuthServiceUser?) {
        this.detail = detail
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x2L }
        notifyPropertyChanged(45)
        requestRebind()
    }

    /**
     * Bit 0x4 selects no block in executeBindings, because the view model is only read when a
     * click arrives.
     */
    override fun setViewModel(viewModel: StreamsViewModel?) {
        this.viewModel = viewModel
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x4L }
        notifyPropertyChanged(47)
        requestRebind()
    }

    /**
     * sourceId is ignored. Without a view model nothing happens; with one, item must be non-null.
     * Submission ordinals 0, 1 and 2 go to SubmitAssignmentAction and 3 to ViewAssignmentDirections.
     * Any other ordinal navigates nowhere.
     */
    override fun onClick(sourceId: Int) {
        val item = this.item
        val viewModel = this.viewModel
        if (viewModel != null) {
            val assignment = item!!
            val ordinal = assignment.submission.status.ordinal
            val assignmentId = assignment.id
            if (ordinal != 0 && ordinal != 1 && ordinal != 2) {
                if (ordinal == 3) {
                    viewModel.navigate(ViewAssignmentDirections(assignmentId))
                }
            } else {
                viewModel.navigate(SubmitAssignmentAction(assignmentId))
            }
        }
    }

    override fun executeBindings() {
        var dirtyFlags = 0L
        // The bits are copied and zeroed in one locked step, so a setter that fires mid-pass
        // schedules another pass instead of being dropped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val item = this.item
        val detail = this.detail
        var submission: Submission? = null
        var subtitle: String? = null
        var isGoogleClassroom = false
        var authorName: String? = null
        var hasAttachments = false
        var indicatorVisibility = 0
        var hasPoints = false
        var avatarUrl: String? = null
        // 0xb covers item, detail or full rebind, and 0x9 covers only item or full. For example,
        // setDetail alone gives 0x2: submission is reread for the button, but author, attachments
        // and points are not.
        if (dirtyFlags and 0xbL != 0L) {
            submission = item?.submission
            if (dirtyFlags and 0x9L != 0L) {
                var author: UserInfo? = null
                var attachments: List<*>? = null
                var showIndicator = false
                var points: String? = null
                if (item != null) {
                    author = item.author
                    attachments = item.attachments
                    showIndicator = item.showIndicator
                    subtitle = item.subtitle
                    isGoogleClassroom = item.isGoogleClassroom
                    points = item.maxPoints
                }
                if (author != null) {
                    avatarUrl = author.avatarUrl
                    authorName = author.name
                }
                // A null attachments list counts as not empty, so the list is shown. Likewise, a
                // null maxPoints leaves pointsEmpty false and makes hasPoints true.
                val attachmentsEmpty = attachments?.isEmpty() ?: false
                if (showIndicator) {
                    dirtyFlags = dirtyFlags or 0x20L
                } else {
                    dirtyFlags = dirtyFlags or 0x10L
                }
                val pointsEmpty = points?.isEmpty() ?: false
                hasAttachments = !attachmentsEmpty
                indicatorVisibility = if (showIndicator) View.VISIBLE else View.GONE
                hasPoints = !pointsEmpty
            }
        }
        if (dirtyFlags and 0x9L != 0L) {
            BindingAdapters.showOrHideByFadingOutOrFadingIn(this.attachmentList, hasAttachments)
            // Here the chip follows the item's isGoogleClassroom flag.
            BindingAdapters.showOrHideByFadingOutOrFadingIn(this.chip, isGoogleClassroom)
            BindingAdapters.loadAvatar(this.imageView, avatarUrl, authorName, null, null, null)
            this.statusIcon.visibility = indicatorVisibility
            TextViewBindingAdapter.setText(this.titleView, authorName)
            TextViewBindingAdapter.setText(this.subtitleView, subtitle)
            // item must be non-null when bit 0x1 or 0x8 is set. The due date appears in two forms,
            // from formatDateUTCOrString(false) and from formatDateOrString.
            val assignment = item!!
            val dateView = this.dateView
            dateView.text = dateView.resources.getString(
                R.string.due_date,
                assignment.dueOn.formatDateUTCOrString(false),
                assignment.dueOn.formatDateOrString()
            )
            // An empty maxPoints fades the points view out and skips the branch below, so its
            // earlier text stays but is hidden. A non-empty value fades it in and rewrites it.
            BindingAdapters.showOrHideByFadingOutOrFadingIn(this.timeView, hasPoints)
            val pointsView = this.timeView
            if (assignment.maxPoints.length > 0) {
                val spannableStringBuilder = SpannableStringBuilder()
                val points = assignment.maxPoints
                spannableStringBuilder.append(
                    pointsView.resources.getQuantityString(
                        R.plurals.points,
                        points.toIntOrNull() ?: 0,
                        points
                    )
                )
                // Bold covers the first points.length characters, so for "100" that is three.
                spannableStringBuilder.setSpan(
                    StyleSpan(Typeface.BOLD),
                    0,
                    points.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                val string = SpannedString.valueOf(spannableStringBuilder)
                pointsView.text = string
                pointsView.contentDescription = string.toString()
            }
            if (Build.VERSION.SDK_INT >= 4) {
                this.imageView.contentDescription = authorName
                this.titleView.contentDescription = authorName
                this.subtitleView.contentDescription = subtitle
            }
        }
        if (dirtyFlags and 0x8L != 0L) {
            this.secondButton.setOnClickListener(this.clickListener)
        }
        // Runs for 0xb, because the label depends on the detail and on the item's submission.
        if (dirtyFlags and 0xbL != 0L) {
            val button = this.secondButton
            val text: CharSequence =
                if (com.bumptech.glide.d_2.R(detail?.isGuardian())) {
                    button.resources.getText(R.string.view)
                } else {
                    when (submission!!.status.ordinal) {
                        0 -> button.resources.getText(R.string.submit)
                        1, 2 -> button.resources.getText(R.string.resubmit)
                        3 -> button.resources.getText(R.string.view_submission)
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
            button.text = text
            // The label doubles as the content description, so accessibility services announce the
            // same text.
            button.contentDescription = text
        }
    }

    /**
     * True from construction, where the flags start at -1, until the first executeBindings clears
     * every bit.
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
     * Ids 20, 45 and 47 reach their setters. Any other id returns false, and a value of the wrong
     * type throws ClassCastException.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        when (variableId) {
            20 -> setItem(variable as Assignment?)
            45 -> setDetail(variable as AuthServiceUser?)
            47 -> setViewModel(variable as StreamsViewModel?)
            else -> return false
        }
        return true
    }

    /**
     * Assigning 0x8 alone rebinds everything, since the masks 0xb, 0x9 and 0x8 all include it.
     */
    override fun invalidateAll() {
        synchronized(this) { mDirtyFlags = 0x8L }
        requestRebind()
    }

    /**
     * This binding registers no observable, so every field change is ignored and marks nothing
     * dirty.
     */
    override fun onFieldChange(localFieldId: Int, changed: Any?, fieldId: Int): Boolean {
        return false
    }

    companion object {
        // Views that have an id but no bound expression, mapped to their binding index.
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.chip4, 10)
            sViewsWithIds.put(R.id.b_options, 11)
            sViewsWithIds.put(R.id.b_collapse, 12)
            sViewsWithIds.put(R.id.tv_title, 13)
            sViewsWithIds.put(R.id.tv_instructions, 14)
            sViewsWithIds.put(R.id.tv_google_classroom, 15)
            sViewsWithIds.put(R.id.cl_date, 16)
            sViewsWithIds.put(R.id.imageView, 17)
        }
    }

    /**
     * Clears the binding tags on the mapped views, then registers this binding on the root under
     * R.id.dataBinding. clickListener is created before invalidateAll, so the first full pass can
     * attach it to the button.
     */
    init {
        attachmentList.tag = null
        secondButton.tag = null
        chip.tag = null
        imageView.tag = null
        (bindings[0] as MaterialCardView).tag = null
        statusIcon = bindings[9] as ImageView
        statusIcon.tag = null
        titleView.tag = null
        subtitleView.tag = null
        dateView.tag = null
        timeView.tag = null
        view.setTag(R.id.dataBinding, this)
        clickListener = ActionClickListener(1, 21, this)
        invalidateAll()
    }

    /**
     * Exposes slot 9 to StreamDetailBinding callers as the indicator view.
     */
    override fun getAttachmentAssignmentIndicator(): ImageView = statusIcon
}
