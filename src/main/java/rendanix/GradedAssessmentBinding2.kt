/*
 * Binds a graded-assessment screen. The toolbar gets a title and a bold-scored subtitle from
 * gradedData, the root layout is shown or hidden by the view model's loading LiveData, and toolbar
 * navigation clicks go back to the view model. Pending work is kept as bits in mDirtyFlags: bit 1
 * when that LiveData changes and bit 8 from invalidateAll. executeBindings masks these bits to
 * pick which views to refresh. It also registers the LiveData under local id 0, which is how its
 * changes later arrive in onFieldChange.
 */
package rendanix

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.StyleSpan
import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData as w0_2
import androidx.recyclerview.widget.RecyclerView
import bindinglisteners.BindingContract
import app.binding.callbacks.ActionClickListener
import com.branelor.sanardo.R
import com.google.android.material.appbar.MaterialToolbar
import adapters.BindingAdapters

/**
 * os holds the mapped views by slot: 0 is the LinearLayoutCompat, 1 the toolbar, 2 the root
 * ConstraintLayout and 6 the RecyclerView. Slots 3 to 7 are fixed by sViewsWithIds.
 */
class GradedAssessmentBinding2 private constructor(
    view: View,
    os: Array<Any?>
) : GradedAssessmentBinding(
    null,
    view,
    os[6] as RecyclerView,
    os[1] as MaterialToolbar
), BindingContract {


    /**
     * Every bit starts set; init's invalidateAll then narrows the flags to 8.
     */
    var mDirtyFlags: Long = -1L


    val rootLayout: ConstraintLayout = os[2] as ConstraintLayout


    /**
     * Created once in init with this binding as its target, so toolbar navigation clicks arrive in
     * onClick.
     */
    val mCallback31: ActionClickListener


    constructor(view: View) : this(view, ViewDataBinding.mapBindings(null, view, 8, null, sViewsWithIds))

    init {
        (os[0] as LinearLayoutCompat).tag = null
        rootLayout.tag = null
        toolbar.tag = null
        view.setTag(R.id.dataBinding, this)
        mCallback31 = ActionClickListener(1, 19, this)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Bit 8 passes both masks in executeBindings (8 and 11, and 8 and 12, are nonzero). It
            // is also the only bit that attaches the navigation listener.
            mDirtyFlags = 8
        }
        requestRebind()
    }

    // The view model is set through the base's field; none is known by id here.
    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    private fun onChangeViewModelLoadingVisibleAndroidxLifecycleLiveData0(
        viewModelLoadingVisibleAndroidxLifecycleLiveData0: w0_2<*>?,
        fieldId: Int
    ): Boolean {
        // Only field id 0 marks bit 1, which the 11 mask in executeBindings picks up to re-read
        // the loading value. Any other id leaves the flags alone and reports no change.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 1L
            }
            return true
        }
        return false
    }

    override fun onFieldChange(localFieldId: Int, bindableChange: Any?, fieldId: Int): Boolean {
        return when (localFieldId) {
            0 -> onChangeViewModelLoadingVisibleAndroidxLifecycleLiveData0(
                bindableChange as w0_2<*>?,
                fieldId
            )
            else -> false
        }
    }

    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray

        init {
            sViewsWithIds = SparseIntArray()
            sViewsWithIds.put(R.id.include, 3)
            sViewsWithIds.put(R.id.include2, 4)
            sViewsWithIds.put(R.id.appBarLayout, 5)
            sViewsWithIds.put(R.id.rv_results, 6)
            sViewsWithIds.put(R.id.materialTextView, 7)
        }
    }

    override fun executeBindings() {
        var flags: Long
        // Flags are copied and cleared under the lock, so a change that arrives during binding
        // sets fresh bits for the next pass.
        synchronized(this) {
            flags = mDirtyFlags
            mDirtyFlags = 0
        }
        val model = viewModel
        val assessmentInfo = gradedData
        val loadingFlags: Long = flags and 11L
        var loadingVisible: Boolean? = null
        if (loadingFlags != 0L) {
            val loadingVisibleLiveData = model?.loadingVisible
            // Local id 0 is registered again on every pass against the current model's LiveData.
            // With no model, null is passed and loadingVisible stays null.
            updateLiveDataRegistration(0, loadingVisibleLiveData)
            loadingVisible = loadingVisibleLiveData?.value as Boolean?
        }
        val infoFlags: Long = flags and 12L
        var title: String? = null
        if (infoFlags != 0L && assessmentInfo != null) {
            title = assessmentInfo.title
        }
        if (loadingFlags != 0L) {
            BindingAdapters.setVisible(rootLayout, loadingVisible)
        }
        if (infoFlags != 0L) {
            // gradedData must be non-null whenever bit 4 or 8 is pending, because !! is applied
            // here.
            val assessment = assessmentInfo!!
            // Subtitle reads "<score>/<points> | <questions>", with the leading score and the question count in bold.
            val questionsBuilder = SpannableStringBuilder().append(
                toolbar.resources.getQuantityString(
                    R.plurals.questions,
                    assessment.questionCount.toInt(),
                    assessment.questionCount
                )
            )
            // Bolds the first questionCount.length characters, which marks the number only if the
            // plural text starts with it. For example, "12" with "12 questions" gives a span of
            // 0..2.
            questionsBuilder.setSpan(
                StyleSpan(Typeface.BOLD),
                0,
                assessment.questionCount.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            val builder = SpannableStringBuilder()
            builder.append(assessment.score).append("/")
                .append(
                    toolbar.resources.getQuantityString(
                        R.plurals.points_capital_first_letter,
                        assessment.totalPoints.toInt(),
                        assessment.totalPoints
                    )
                )
                .append(" | ")
                .append(SpannedString.valueOf(questionsBuilder))
            // The bold ends at the first space, and the appended " | " guarantees that one exists.
            // For example, score "8" and points text "10 Points" give "8/10 Points | 12
            // questions", bold over "8/10".
            builder.setSpan(
                StyleSpan(Typeface.BOLD),
                0,
                builder.toString().indexOf(" "),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            toolbar.subtitle = SpannedString.valueOf(builder)
            toolbar.title = title
        }
        if ((flags and 8L) != 0L) {

            toolbar.setNavigationOnClickListener(mCallback31)
        }
    }

    /** The toolbar's navigation click (mCallback31): back to the previous screen. */
    override fun onClick(sourceId: Int) {
        viewModel?.navigateUp()
    }
}
