/*
 * Binds one assessment entry of a stream list to its card. An assessment item and a
 * StreamsViewModel arrive through setItem, setViewModel or setVariable, and each ORs a bit into
 * mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits under the
 * lock and updates only the views whose inputs changed. It reads the guardian flag from the view
 * model's user StateFlow, which it registers as local field 0 so that onFieldChange marks bit 0x1
 * when the flow emits. The action button's click goes to onClick, which picks a navigation target
 * from the assessment status.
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
import app.rooms.assessments.SubmitAssessmentAction
import app.binding.callbacks.ActionClickListener
import com.branelor.attachments.expandable_attachment_list.ExpandableAttachmentList
import com.branelor.core_ui.customviews.ExpandableTextView
import com.branelor.sanardo.R
import androidx.databinding.ViewDataBindingKtx
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.chip.Chip
import com.google.android.material.textview.MaterialTextView
import app.ui.AppUtils
import kotlinx.coroutines.flow.StateFlow as h1_2
import listeners.ClickHandler
import app.classinfo.mapper.ClassInfoMapper
import app.assignment.AssessmentStatus
import de.AuthorUi as UserInfo
import android.os.Build
import androidx.databinding.adapters.TextViewBindingAdapter
import com.branelor.rooms.streams.ui.StreamsViewModel
import de.StreamAssessmentUi

/**
 * Hands the mapped views to StreamItemBinding by index. Each index must match the layout, or its
 * cast throws ClassCastException.
 */
class AssessmentItemBindingImpl private constructor(
    view: View,
    bindings: Array<Any?>
) :
    StreamItemBinding(
        null,
        view,
        bindings[5] as ExpandableAttachmentList,
        bindings[12] as MaterialButton,
        bindings[9] as MaterialButton,
        bindings[1] as Chip,
        bindings[2] as ImageView,
        bindings[3] as TextView,
        bindings[4] as TextView,
        bindings[8] as MaterialTextView,
        bindings[14] as ExpandableTextView,
        bindings[6] as MaterialTextView,
        bindings[7] as MaterialTextView,
        bindings[13] as ExpandableTextView
    ), ClickHandler {

    /**
     * Maps the inflated layout into 17 slots, indices 0 to 16. sViewsWithIds supplies indices 11
     * to 16, and init takes slot 0 as the root card and slot 10 as statusIcon.
     */
    constructor(view: View) : this(view, ViewDataBinding.mapBindings(null, view, 17, null, sViewsWithIds))

    // Bits: 0x1 user flow, 0x2 item, 0x4 view model, 0x8 full rebind.
    private var mDirtyFlags = -1L
    /**
     * Slot 10 of the view array, which the super call does not receive. Its visibility follows the
     * item's showIndicator flag.
     */
    val statusIcon: ImageView
    /**
     * Created in init with this binding as its ClickHandler, and set on the action button only by
     * the 0x8 block of executeBindings.
     */
    private val clickListener: ActionClickListener

    // Local field 0 is the user flow of the view model.
    override fun onFieldChange(localFieldId: Int, changed: Any?, fieldId: Int): Boolean {
        // Returns true only when local field 0 reports fieldId 0, after setting bit 0x1 so that
        // the next pass rereads the guardian flag. Any other local field or fieldId returns false
        // and marks nothing.
        var result = false
        if (localFieldId != 0) {
            return false
        }
        changed as h1_2<*>?
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
                result = true
            }
        }
        return result
    }

    override fun onClick(sourceId: Int) {
        // sourceId is ignored. With no view model the click does nothing; with one, item must be
        // non-null or item!! throws. GRADED navigates to what ClassInfoMapper.toAssessment builds
        // from id, title, grade, maxPoints and questionCount, and every other status navigates to
        // SubmitAssessmentAction with id and title.
        val item = this.item
        val viewModel = this.viewModel
        if (viewModel != null) {
            val assessment = item!!
            val title = assessment.title
            val id = assessment.id
            when (assessment.status) {
                AssessmentStatus.GRADED -> {
                    viewModel.navigate(
                        ClassInfoMapper.toAssessment(
                            id,
                            title,
                            assessment.grade,
                            assessment.maxPoints,
                            assessment.questionCount
                        )
                    )
                }
                else -> {
                    viewModel.navigate(SubmitAssessmentAction(id, title))
                }
            }
        }
    }

    override fun executeBindings() {
        // The bits are copied and zeroed in one locked step, so a setter that fires during the
        // pass sets a fresh bit and schedules another pass instead of being lost.
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val item = this.item
        val viewModel = this.viewModel
        var subtitle: String? = null
        var isPastDue = false
        var hasAttachments = false
        var indicatorVisibility = 0
        var avatarUrl: String? = null
        var authorName: String? = null
        var isGuardian = false
        // 0xf means any change, and 0xa means item or full rebind. For example, setViewModel alone
        // leaves 0x4: the item fields are not reread, but the user flow is re-registered and the
        // button is restyled.
        if (dirtyFlags and 0xfL != 0L) {
            if (dirtyFlags and 0xaL != 0L) {
                var author: UserInfo? = null
                var attachments: List<*>? = null
                var showIndicator = false
                if (item != null) {
                    author = item.author
                    attachments = item.attachments
                    showIndicator = item.showIndicator
                    subtitle = item.subtitle
                    isPastDue = item.missing
                }
                if (author != null) {
                    avatarUrl = author.avatarUrl
                    authorName = author.name
                }
                // A null attachments list gives attachmentsEmpty false, so hasAttachments is true
                // and the list is shown.
                val attachmentsEmpty = attachments?.isEmpty() ?: false
                if (showIndicator) {
                    dirtyFlags = dirtyFlags or 0x20L
                } else {
                    dirtyFlags = dirtyFlags or 0x10L
                }
                hasAttachments = !attachmentsEmpty
                indicatorVisibility = if (showIndicator) View.VISIBLE else View.GONE
            }
            // Registering on every change ties local field 0 to the current view model's userFlow.
            // With a null view model the flow is null and isGuardian stays false, as it does for a
            // null flow value.
            val userFlow = viewModel?.userFlow
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, userFlow)
            val user = userFlow?.value as AuthServiceUser?
            isGuardian = if (user != null) user.isGuardian() else false
        }
        // Item views update only for bits 0x2 or 0x8, and the chip fades in only when the item is
        // marked missing.
        if (dirtyFlags and 0xaL != 0L) {
            BindingAdapters.showOrHideByFadingOutOrFadingIn(this.attachmentList, hasAttachments)
            BindingAdapters.showOrHideByFadingOutOrFadingIn(this.chip, isPastDue)
            BindingAdapters.loadAvatar(this.imageView, avatarUrl, authorName, null, null, null)
            this.statusIcon.visibility = indicatorVisibility
            TextViewBindingAdapter.setText(this.titleView, authorName)
            TextViewBindingAdapter.setText(this.subtitleView, subtitle)
            // item must be non-null here. The date field matching its status must also be set:
            // gradedOn for GRADED, submittedOn for TURNED_IN and dueOn otherwise, or !! throws.
            val assessment = item!!
            val dateView = this.dateView
            // Each date string takes two formats of the same Calendar, from formatCalendar and
            // from formatCalendarWithLocalePattern.
            val dateString = if (assessment.status == AssessmentStatus.GRADED) {
                val date = assessment.gradedOn!!
                dateView.resources.getString(
                    R.string.graded_date,
                    AppUtils.formatCalendar(date),
                    AppUtils.formatCalendarWithLocalePattern(date)
                )
            } else if (assessment.status == AssessmentStatus.TURNED_IN) {
                val date = assessment.submittedOn!!
                dateView.resources.getString(
                    R.string.submitted_date,
                    AppUtils.formatCalendar(date),
                    AppUtils.formatCalendarWithLocalePattern(date)
                )
            } else {
                val date = assessment.dueOn!!
                dateView.resources.getString(
                    R.string.due_date,
                    AppUtils.formatCalendar(date),
                    AppUtils.formatCalendarWithLocalePattern(date)
                )
            }
            dateView.text = dateString

            val pointsView = this.authorView
            // An empty points string clears the view's previous text.
            if (assessment.maxPoints.length > 0) {
                val stringBuilder = SpannableStringBuilder()
                val isGraded = assessment.status == AssessmentStatus.GRADED
                val score = assessment.grade
                if (isGraded) {
                    stringBuilder.append(score).append("/")
                }
                val points = assessment.maxPoints
                // The number picks the plural form (0 when points is not an Int). For GRADED with
                // score "8" and points "10", this builds "8/" then the plural text, and the span
                // bolds index 0 to 1, the "8".
                stringBuilder.append(
                    pointsView.resources.getQuantityString(
                        R.plurals.points,
                        points.toIntOrNull() ?: 0,
                        points
                    )
                )
                // Bold only the score when graded, otherwise the points.
                stringBuilder.setSpan(
                    StyleSpan(Typeface.BOLD),
                    0,
                    if (isGraded) score.length else points.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // The frozen SpannedString serves as the text and, converted to a plain String
                // without the bold span, as the content description.
                val spanned = SpannedString.valueOf(stringBuilder)
                pointsView.text = spanned
                pointsView.contentDescription = spanned.toString()
            } else {
                pointsView.text = null
                pointsView.contentDescription = null
            }

            val questionsView = this.timeView
            // An empty count clears the view's previous text. questionCount must parse as an Int.
            if (assessment.questionCount.length > 0) {
                val spannableStringBuilder = SpannableStringBuilder()
                val questionCount = assessment.questionCount
                spannableStringBuilder.append(
                    questionsView.resources.getQuantityString(
                        R.plurals.questions,
                        questionCount.toInt(),
                        questionCount
                    )
                )
                // The span covers index 0 up to questionCount.length, so a count of "12" bolds the
                // first two characters.
                spannableStringBuilder.setSpan(
                    StyleSpan(Typeface.BOLD),
                    0,
                    questionCount.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                val spanned = SpannedString.valueOf(spannableStringBuilder)
                questionsView.text = spanned
            } else {
                questionsView.text = null
            }
            // Mirrors the author name and subtitle into content descriptions for accessibility
            // services.
            if (Build.VERSION.SDK_INT >= 4) {
                this.imageView.contentDescription = authorName
                this.titleView.contentDescription = authorName
                this.subtitleView.contentDescription = subtitle
            }
        }
        if (dirtyFlags and 0x8L != 0L) {
            this.secondButton.setOnClickListener(this.clickListener)
        }
        // Runs on any change, because both the item status and the user flow's guardian flag feed
        // it, and item must be non-null. INVISIBLE keeps the button's space in the layout, so
        // hiding it for a turned-in item or a guardian does not shift the card.
        if (dirtyFlags and 0xfL != 0L) {
            val button = this.secondButton
            val assessment = item!!
            button.visibility =
                if (assessment.status == AssessmentStatus.TURNED_IN || isGuardian) View.INVISIBLE else View.VISIBLE
            // The status ordinal picks the label: 1 gives resume, 3 gives view and any other gives
            // start.
            val ordinal = assessment.status.ordinal
            button.text = if (ordinal != 1) {
                if (ordinal != 3) {
                    button.resources.getText(R.string.start)
                } else {
                    button.resources.getText(R.string.view)
                }
            } else {
                button.resources.getText(R.string.resume)
            }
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

    override fun setItem(item: StreamAssessmentUi?) {
        this.item = item
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x2L }
        notifyPropertyChanged(20)
        requestRebind()
    }

    /**
     * Marks bit 0x4. The next pass re-registers the new view model's user flow and restyles the
     * button but rereads no item fields.
     */
    fun setViewModel(viewModel: StreamsViewModel?) {
        this.viewModel = viewModel
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x4L }
        notifyPropertyChanged(47)
        requestRebind()
    }

    /**
     * Routes ids 20 and 47 to their setters and returns false for any other id, so the caller
     * learns this layout lacks that variable. A value of the wrong type throws ClassCastException.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        when (variableId) {
            20 -> setItem(variable as StreamAssessmentUi?)
            47 -> setViewModel(variable as StreamsViewModel?)
            else -> return false
        }
        return true
    }

    /**
     * Assigns 0x8 rather than ORing it in. That is enough, because every mask tested in
     * executeBindings (0xf, 0xa and 0x8) includes 0x8.
     */
    override fun invalidateAll() {
        synchronized(this) { mDirtyFlags = 0x8L }
        requestRebind()
    }

    companion object {
        // Views that have an id but no bound expression, mapped to their binding index.
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.chip4, 11)
            sViewsWithIds.put(R.id.b_options, 12)
            sViewsWithIds.put(R.id.tv_title, 13)
            sViewsWithIds.put(R.id.tv_instructions, 14)
            sViewsWithIds.put(R.id.cl_date, 15)
            sViewsWithIds.put(R.id.imageView, 16)
        }
    }

    init {
        // Clears the binding tags on the mapped views, then registers this binding on the root
        // under R.id.dataBinding. invalidateAll comes last, once clickListener exists, so the
        // first pass binds everything and sets the listener.
        this.attachmentList.tag = null
        this.secondButton.tag = null
        this.chip.tag = null
        this.imageView.tag = null
        (bindings[0] as MaterialCardView).tag = null
        statusIcon = bindings[10] as ImageView
        statusIcon.tag = null
        this.titleView.tag = null
        this.subtitleView.tag = null
        this.dateView.tag = null
        this.authorView.tag = null
        this.timeView.tag = null
        view.setTag(R.id.dataBinding, this)
        clickListener = ActionClickListener(1, 21, this)
        invalidateAll()
    }
}
