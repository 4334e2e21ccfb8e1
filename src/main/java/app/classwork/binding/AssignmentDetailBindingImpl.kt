/*
 * Binds an assignment detail card: the mapped views are handed to ClassworkAttachmentsBinding, and
 * only the due date and points lines are filled from the assignment held in bindingComponent.
 * Setting the component or invalidating sets bits in mDirtyFlags and requests a rebind.
 * executeBindings then takes and clears those bits under the lock, and redraws both lines when bit
 * 0x1 or 0x4 is set. No observable fields are watched, so a change inside the assignment shows
 * only after another setBindingComponent call.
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
import app.assignment.AssignmentUI as AssignmentUI2
import app.ui.AppUtils
import com.branelor.attachments.expandable_attachment_list.ExpandableAttachmentList
import com.branelor.core_ui.customviews.ExpandableTextView
import com.branelor.sanardo.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.chip.Chip
import com.google.android.material.textview.MaterialTextView

class AssignmentDetailBindingImpl private constructor(root: View, bindings: Array<Any?>) : ClassworkAttachmentsBinding(null, root, bindings[9] as ExpandableAttachmentList, bindings[7] as MaterialButton, bindings[11] as MaterialButton, bindings[5] as Chip, bindings[4] as Chip, bindings[2] as MaterialTextView, bindings[10] as TextView, bindings[8] as ExpandableTextView, bindings[1] as MaterialTextView, bindings[6] as TextView) {

  @JvmField
  var mDirtyFlags: Long = -1L

  /**
   * mapBindings fills a 13-slot array, indices 0 to 12, and places each id from sViewsWithIds at
   * its mapped index; the casts in the primary constructor and init depend on that slot order.
   */
  constructor(root: View) : this(root, ViewDataBinding.mapBindings(null, root, 13, null, sViewsWithIds))

  init {
    // Slots 3 and 12 are only cast, which checks their types without keeping a reference.
    bindings[3] as Chip
    bindings[12] as ImageView
    (bindings[0] as MaterialCardView).setTag(null)
    dueDateView.setTag(null)
    pointsView.setTag(null)
    // Tagging the root with this binding lets it be looked up from the view; invalidateAll runs
    // last, after every view is set up, and schedules the first pass.
    root.setTag(R.id.dataBinding, this)
    invalidateAll()
  }

  override fun onFieldChange(fieldId: Int, `object`: Any?, fieldChangeFlag: Int): Boolean {
    return false
  }

  override fun executeBindings() {
    var dirtyFlags: Long
    synchronized(this) {
      // Copying then clearing in one locked step keeps any bit set during this pass for the next
      // pass instead of losing it.
      dirtyFlags = mDirtyFlags
      mDirtyFlags = 0
    }
    val assignment: AssignmentUI2? = bindingComponent
    // 0x5 covers the component bit 0x1 from setBindingComponent and the invalidation bit 0x4;
    // because of the !!, a component must be set before a pass with either bit runs.
    if (dirtyFlags and 0x5L != 0x0L) {
      dueDateView.text = dueDateView.resources
          .getString(R.string.due_date, AppUtils.formatCalendar(assignment!!.dueOn),
              AppUtils.formatCalendarWithLocalePattern(assignment.dueOn))
      // Empty maxPoints skips the points line and clears any earlier text on pointsView.
      if (assignment.maxPoints.length > 0) {
        val builder = SpannableStringBuilder()
        val maxPoints = assignment.maxPoints
        // The parsed count only chooses the plural form, falling back to 0 for a non-integer
        // value; the original string is what is displayed.
        builder.append(pointsView.resources.getQuantityString(R.plurals.points, maxPoints.toIntOrNull() ?: 0, maxPoints))
        // Bold covers the first maxPoints.length characters of the builder, e.g. two for "10".
        builder.setSpan(StyleSpan(Typeface.BOLD), 0, maxPoints.length, 33)
        pointsView.text = SpannedString.valueOf(builder)
        pointsView.contentDescription = builder.toString()
      } else {
        pointsView.text = null
        pointsView.contentDescription = null
      }
    }
  }

  override fun setBindingComponent(assignment: AssignmentUI2?) {
    bindingComponent = assignment
    synchronized(this) {
      // ORing keeps any pending invalidation bit, and requestRebind then schedules a pass.
      mDirtyFlags = mDirtyFlags or 0x1L
    }
    notifyPropertyChanged(20)
    requestRebind()
  }

  // The assignment is set through its setter, the view model through the base's field; none is
  // known by id here.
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
      // This assigns rather than ORs, so a pending 0x1 is replaced; 0x4 alone still passes the 0x5
      // check in executeBindings.
      mDirtyFlags = 0x4L
    }
    requestRebind()
  }

  companion object {
    @JvmField
    val sViewsWithIds: SparseIntArray
    init {
      // Keys are view ids and values are indices in the bindings array, e.g. chip4 at 3 and
      // iv_clock at 12, the slots init casts.
      sViewsWithIds = SparseIntArray()
      sViewsWithIds.put(R.id.chip4, 3)
      sViewsWithIds.put(R.id.chip_status, 4)
      sViewsWithIds.put(R.id.chip_read_only, 5)
      sViewsWithIds.put(R.id.tv_title, 6)
      sViewsWithIds.put(R.id.b_collapse, 7)
      sViewsWithIds.put(R.id.tv_instructions, 8)
      sViewsWithIds.put(R.id.attachments, 9)
      sViewsWithIds.put(R.id.tv_google_classroom, 10)
      sViewsWithIds.put(R.id.btn_add_score_line, 11)
      sViewsWithIds.put(R.id.iv_clock, 12)
    }
  }

}
