/*
 * Binds one assessment list item: the mapped views go to ClassworkDetailBinding, bindingComponent
 * supplies the assessment and viewModel supplies the current user as a StateFlow. executeBindings
 * fills the views from those two sources, and the view names don't match their content: titleView
 * gets the status date, instructionsView the title, descriptionView the instructions, dueDateView
 * the points, teacherView the question count, and chipView is shown when the assessment is
 * overdue. A new user value arrives through onFieldChange as bit 0x1, and a full invalidation is
 * bit 0x8. The button's listener is built with this binding as its IndexCallback, and onIndex
 * navigates through the view model.
 */
package app.classwork.binding

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.StyleSpan
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import adapters.BindingAdapters as VisibilityBindingAdapters
import app.classinfo.mapper.ClassInfoMapper as AssessmentDirections
import app.assignment.AssessmentStatus
import app.assignment.AssessmentUI
import listener.IndexCallback
import app.binding.callbacks.ActionClickListener as CallbackClickListener
import app.models.AuthServiceUser
import app.rooms.assessments.SubmitAssessmentAction
import app.ui.AppUtils
import com.branelor.classwork.ui.ClassworkListViewModel
import com.branelor.core_ui.customviews.ExpandableTextView
import com.branelor.sanardo.R
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.databinding.ViewDataBindingKtx
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.chip.Chip
import com.google.android.material.textview.MaterialTextView
import kotlinx.coroutines.flow.StateFlow as h1_2

class ItemAssessmentBindingImpl private constructor(root: View, bindings: Array<Any?>) : ClassworkDetailBinding(null, root, bindings[7] as MaterialButton, bindings[1] as Chip, bindings[6] as MaterialTextView, bindings[3] as ExpandableTextView, bindings[4] as MaterialTextView, bindings[5] as MaterialTextView, bindings[2] as TextView), IndexCallback {

  @JvmField
  var mDirtyFlags: Long = -1L

  @JvmField
  val mClickListener: CallbackClickListener

  /**
   * Ten slots, indices 0 to 9; sViewsWithIds places chip4 at 8 and iv_clock at 9, and init casts
   * both.
   */
  constructor(root: View) : this(root, ViewDataBinding.mapBindings(null, root, 10, null, sViewsWithIds))

  init {
    bindings[8] as Chip
    bindings[9] as ImageView
    buttonView.setTag(null)
    chipView.setTag(null)
    (bindings[0] as MaterialCardView).setTag(null)
    titleView.setTag(null)
    descriptionView.setTag(null)
    dueDateView.setTag(null)
    teacherView.setTag(null)
    instructionsView.setTag(null)
    root.setTag(R.id.dataBinding, this)
    // Created before invalidateAll, so the first pass, which carries 0x8, has a listener to set on
    // buttonView.
    mClickListener = CallbackClickListener(1, 9, this)
    invalidateAll()
  }

  override fun onFieldChange(fieldId: Int, `object`: Any?, fieldChangeFlag: Int): Boolean {
    when (fieldId) {
      0 -> {
        // Field id 0 is the slot executeBindings registers the current-user StateFlow under; the
        // cast only checks its type.
        `object` as h1_2<*>
        when (fieldChangeFlag) {
        0 -> {
            synchronized(this) {
                // A change with flag 0 sets bit 0x1 and returns true, so a rebind follows; any
                // other id or flag returns false.
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        }
      }
    }
    return false
  }

  override fun onIndex(sourceId: Int) {
    val assessment: AssessmentUI? = bindingComponent
    val viewModel: ClassworkListViewModel? = this.viewModel
    // Without a view model the call does nothing; with one, the assessment must be set, because it
    // is dereferenced with !!.
    if (viewModel != null) {
      val item = assessment!!
      // A graded assessment opens its result with grade, maxPoints and questionCount; every other
      // status goes to the submit action with only id and title.
      when (item.submissionStatus) {
        AssessmentStatus.GRADED -> viewModel.navigate(
            AssessmentDirections.toAssessment(item.id, item.title, item.grade, item.maxPoints,
                item.questionCount))
        else -> viewModel.navigate(SubmitAssessmentAction(item.id, item.title))
      }
    }
  }

  override fun executeBindings() {
    var dirtyFlags: Long
    synchronized(this) {
      // Taking and clearing the flags under the lock keeps any bit set during the pass for the
      // next one.
      dirtyFlags = mDirtyFlags
      mDirtyFlags = 0
    }
    var isGuardian: Boolean = false
    var isShowTeacherVisible: Boolean = false
    var description: String? = null
    var isShowDescriptionVisible: Boolean = false
    var title: String? = null
    val viewModel: ClassworkListViewModel? = this.viewModel
    val assessment: AssessmentUI? = bindingComponent
    var currentUserValue: AuthServiceUser? = null
    // 0xf matches any dirty bit and 0xa narrows to 0x2 or 0x8, so a user-only change (0x1) leaves
    // description, title and the overdue flag at their defaults and skips the block that shows
    // them.
    if (dirtyFlags and 0xfL != 0x0L) {
      if (dirtyFlags and 0xaL != 0x0L) {
        if (assessment != null) {
          description = assessment.instructions
          isShowDescriptionVisible = assessment.isOverdue
          title = assessment.title
        }
        // A null description gives visible, since null ?: false is negated to true; an empty
        // string hides the view and any text shows it.
        isShowTeacherVisible = !(description?.isEmpty() ?: false)
      }
      val currentUser = viewModel?.currentUser
      // Re-registering on every pass keeps the listener on the current view model's flow under id
      // 0; with no flow, currentUserValue stays null and isGuardian false.
      ViewDataBindingKtx.updateStateFlowRegistration(this, 0, currentUser)
      if (currentUser != null) {
        currentUserValue = currentUser.value
      }
      isGuardian = currentUserValue?.isGuardian() ?: false
    }
    if (dirtyFlags and 0x8L != 0x0L) {
      buttonView.setOnClickListener(mClickListener)
    }
    if (dirtyFlags and 0xfL != 0x0L) {
      val submissionStatus = assessment!!.submissionStatus
      // INVISIBLE keeps the button's space; a guardian never sees the button, and anyone else
      // loses it only when the status is TURNED_IN.
      buttonView.visibility =
          if (submissionStatus != AssessmentStatus.TURNED_IN && !isGuardian) View.VISIBLE else View.INVISIBLE
      // Ordinal 1 resumes, ordinal 3 views, any other status starts
      buttonView.text = when (assessment.submissionStatus.ordinal) {
        1 -> buttonView.resources.getText(R.string.resume)
        3 -> buttonView.resources.getText(R.string.view)
        else -> buttonView.resources.getText(R.string.start)
      }
    }
    if (dirtyFlags and 0xaL != 0x0L) {
      VisibilityBindingAdapters.setVisible(chipView, isShowDescriptionVisible)
      val submissionStatus = assessment!!.submissionStatus
      // The date line follows the status: GRADED shows gradedOn, TURNED_IN shows submittedOn and
      // anything else shows dueOn, each formatted two ways into its string.
      val dateText: String = if (submissionStatus == AssessmentStatus.GRADED) {
        titleView.resources.getString(R.string.graded_date, AppUtils.formatCalendar(assessment.gradedOn),
            AppUtils.formatCalendarWithLocalePattern(assessment.gradedOn))
      } else if (assessment.submissionStatus == AssessmentStatus.TURNED_IN) {
        titleView.resources.getString(R.string.submitted_date, AppUtils.formatCalendar(assessment.submittedOn),
            AppUtils.formatCalendarWithLocalePattern(assessment.submittedOn))
      } else {
        titleView.resources.getString(R.string.due_date, AppUtils.formatCalendar(assessment.dueOn),
            AppUtils.formatCalendarWithLocalePattern(assessment.dueOn))
      }
      titleView.text = dateText
      VisibilityBindingAdapters.setVisible(descriptionView, isShowTeacherVisible)
      TextViewBindingAdapter.setText(descriptionView, description)
      // An empty maxPoints clears the points line.
      if (assessment.maxPoints.length > 0) {
        val builder = SpannableStringBuilder()
        val isGraded = assessment.submissionStatus == AssessmentStatus.GRADED
        val score = assessment.grade
        if (isGraded) {
          // A graded item gets the score and a slash before the plural text, e.g. grade "8" with
          // maxPoints "10" starts the builder with "8/".
          builder.append(score).append("/")
        }
        val maxPoints = assessment.maxPoints
        // The parsed count only picks the plural form (0 for non-numeric maxPoints), while the raw
        // string is what gets formatted.
        builder.append(dueDateView.resources.getQuantityString(R.plurals.points, maxPoints.toIntOrNull() ?: 0, maxPoints))
        // Bold covers the score when graded (one character for "8"), otherwise the first
        // maxPoints.length characters (two for "10").
        builder.setSpan(StyleSpan(Typeface.BOLD), 0, if (isGraded) score.length else maxPoints.length, 33)
        dueDateView.text = SpannedString.valueOf(builder)
        dueDateView.contentDescription = builder.toString()
      } else {
        dueDateView.text = null
        dueDateView.contentDescription = null
      }
      // Unlike maxPoints, a non-empty questionCount must parse as an Int, because Integer.parseInt
      // throws on anything else; its length sets the bold span.
      if (assessment.questionCount.length > 0) {
        val builder = SpannableStringBuilder()
        val questionCount = assessment.questionCount
        builder.append(teacherView.resources.getQuantityString(R.plurals.questions, Integer.parseInt(questionCount),
            questionCount))
        builder.setSpan(StyleSpan(Typeface.BOLD), 0, questionCount.length, 33)
        teacherView.text = SpannedString.valueOf(builder)
        teacherView.contentDescription = builder.toString()
      } else {
        teacherView.text = null
        teacherView.contentDescription = null
      }
      TextViewBindingAdapter.setText(instructionsView, title)
      // The instructions and title text are copied into content descriptions only when the build
      // SDK check passes.
      if (ViewDataBinding.getBuildSdkInt() >= 4) {
        descriptionView.contentDescription = description
        instructionsView.contentDescription = title
      }
    }
  }

  // The assessment and view model are set through the base's fields; none is known by id here.
  override fun setVariable(variableId: Int, variable: Any?): Boolean = false

  override fun hasPendingBindings(): Boolean {
    synchronized(this) {
      if (mDirtyFlags != 0x0L) {
        return true
      }
    }
    return false
  }

  override fun invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x8L
    }
    requestRebind()
  }

  companion object {
    @JvmField
    val sViewsWithIds: SparseIntArray
    init {
      sViewsWithIds = SparseIntArray()
      sViewsWithIds.put(R.id.chip4, 8)
      sViewsWithIds.put(R.id.iv_clock, 9)
    }
  }

}
