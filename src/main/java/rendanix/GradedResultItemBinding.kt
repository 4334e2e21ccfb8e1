/*
 * Binds one graded question result into a summary row. The status chip, root layout, score,
 * answer-state and comment views are styled through BindingAdapters. Text views get the title,
 * description, reviewer name, avatar, feedback, and grey-prefixed lines listing the correct and
 * the chosen answers. assessmentData is the only input and nothing is observed, so onFieldChange
 * always returns false and only invalidateAll requests a rebind. executeBindings first gathers
 * every value into locals, then applies them all in one pass.
 */
package rendanix

import android.text.SpannableString
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import assessment2.ResultType
import assessment2.TeacherUI as TeacherUI2
import com.branelor.sanardo.R
import androidx.databinding.adapters.TextViewBindingAdapter
import com.google.android.material.chip.Chip
import com.google.android.material.textview.MaterialTextView
import adapters.BindingAdapters
import adapters.BindingAdapters as CoroutineUtils

/**
 * Of the inherited views, titleView shows the correct answer, pointsView the reviewer name,
 * dateView the description, typeView the title and commentView the chosen answer.
 */
class GradedResultItemBinding private constructor(
    view: View,
    os: Array<Any?>
) : AssessmentSummaryBinding(
    null,
    view,
    os[1] as Chip,
    os[8] as AppCompatImageView,
    os[7] as MaterialTextView,
    os[9] as MaterialTextView,
    os[4] as MaterialTextView,
    os[3] as MaterialTextView,
    os[5] as MaterialTextView,
    os[6] as MaterialTextView
) {
    /**
     * Every bit starts set; invalidateAll narrows the flags to 2, and executeBindings acts when
     * bit 1 or 2 is present.
     */
    var mDirtyFlags: Long = -1L

    val rootLayout: ConstraintLayout = os[0] as ConstraintLayout

    val responseText: MaterialTextView = os[10] as MaterialTextView

    val scoreText: MaterialTextView = os[2] as MaterialTextView

    /**
     * Maps 11 views with no id table. Slots 0, 2 and 10 are kept here and the other eight go to
     * the base.
     */
    constructor(view: View) : this(view, ViewDataBinding.mapBindings(null, view, 11, null, null))

    init {
        statusChip.tag = null
        iconView.tag = null
        rootLayout.tag = null
        responseText.tag = null
        scoreText.tag = null
        titleView.tag = null
        pointsView.tag = null
        dateView.tag = null
        typeView.tag = null
        gradeView.tag = null
        commentView.tag = null
        view.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2
        }
        requestRebind()
    }

    // The item is set through the base's field; none is known by id here.
    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    override fun onFieldChange(localFieldId: Int, bindableChange: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun executeBindings() {
        var flags: Long
        synchronized(this) {
            flags = mDirtyFlags
            mDirtyFlags = 0
        }
        val choiceQuestionData = assessmentData
        var dataTitleMText: String? = null
        var description: String? = null
        var dataResultTypeN: ResultType? = null
        var teacherUserName: String? = null
        var teacherProfileUrl: String? = null
        var teacherResponseString: String? = null
        var descriptionHasText = false
        var feedbackHasText = false
        var selectionNotEmpty = false

        val dirtyFlags = flags and 3L
        if (dirtyFlags != 0L) {
            var teacher: TeacherUI2? = null
            var selectedChoices: List<*>? = null
            // assessmentData must be non-null whenever this block runs, because the answer lines
            // and bindComment below apply !! to it.
            if (choiceQuestionData != null) {
                dataTitleMText = choiceQuestionData.title
                description = choiceQuestionData.description
                dataResultTypeN = choiceQuestionData.resultType
                teacher = choiceQuestionData.reviewer
                teacherResponseString = choiceQuestionData.feedback
                selectedChoices = choiceQuestionData.selectedChoices
            }
            // A null description or feedback counts as non-empty, so only an empty string hides
            // dateView, or iconView, pointsView and responseText. For example, feedback "" gives
            // feedbackHasText false, while null gives true.
            val descriptionEmpty = description?.isEmpty() ?: false
            if (teacher != null) {
                teacherUserName = teacher.name
                teacherProfileUrl = teacher.avatarUrl
            }
            val feedbackEmpty = teacherResponseString?.isEmpty() ?: false
            // An empty selection hides both answer lines and is passed to bindAnswerState as
            // false.
            selectionNotEmpty = !(selectedChoices?.isEmpty() ?: false)

            descriptionHasText = !descriptionEmpty
            feedbackHasText = !feedbackEmpty
        }
        if (dirtyFlags != 0L) {
            CoroutineUtils.bindStatus(statusChip, dataResultTypeN)
            BindingAdapters.setVisible(iconView, feedbackHasText)
            // Both the reviewer's URL and name stay null when the item has no reviewer.
            BindingAdapters.loadAvatar(iconView, teacherProfileUrl, teacherUserName, null, null, null)
            CoroutineUtils.bindRootLayout(rootLayout, dataResultTypeN)
            BindingAdapters.setVisible(responseText, feedbackHasText)
            TextViewBindingAdapter.setText(responseText, teacherResponseString)
            CoroutineUtils.bindScore(scoreText, choiceQuestionData)
            BindingAdapters.setVisible(titleView, selectionNotEmpty)

            // The correct-answer text is rebuilt on every pass, even while titleView is hidden.
            // Choice texts are joined with ", ", so "Paris" and "Rome" become "Paris, Rome".
            titleView.let { correctChoiceView ->
                val coloredText =
                    correctChoiceView.context.getString(
                        R.string.correct_answer,
                        choiceQuestionData!!.correctChoices.joinToString { it.text }
                    )

                val str = SpannableString(coloredText)

                // The grey span ends one past the first colon. If the template yields "Correct
                // answer: Paris", only "Correct answer:" turns grey.
                val colorSpan = ForegroundColorSpan(
                    ContextCompat.getColor(correctChoiceView.context, R.color.grey60)
                )
                //Set span color: grey.60 to text.
                str.setSpan(colorSpan, 0, str.indexOf(":") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                val correctAnswerText = SpannedString.valueOf(str)

                correctChoiceView.text = correctAnswerText
                // The description receives the plain string, without the colour span.
                correctChoiceView.contentDescription = str.toString()
            }

            BindingAdapters.setVisible(pointsView, feedbackHasText)
            TextViewBindingAdapter.setText(pointsView, teacherUserName)
            BindingAdapters.setVisible(dateView, descriptionHasText)
            TextViewBindingAdapter.setText(dateView, description)
            TextViewBindingAdapter.setText(typeView, dataTitleMText)
            CoroutineUtils.bindAnswerState(gradeView, selectionNotEmpty)
            BindingAdapters.setVisible(commentView, selectionNotEmpty)

            // Built like the correct-answer line, but from the selected choices and
            // your_answer_template, with the same grey prefix.
            commentView.let { commentViewAnswer ->

                val yourAnswerText = commentViewAnswer.context.getString(
                    R.string.your_answer_template,
                    choiceQuestionData!!.selectedChoices.joinToString { it.text }
                )

                val answerText = SpannableString(yourAnswerText)

                val colorSpan = ForegroundColorSpan(
                    ContextCompat.getColor(commentViewAnswer.context, R.color.grey60)
                )
                answerText.setSpan(
                    colorSpan,
                    0,
                    answerText.indexOf(":") + 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                val teacherAnswerText = SpannedString.valueOf(answerText)

                commentViewAnswer.text = teacherAnswerText
                commentViewAnswer.contentDescription = answerText.toString()

            }
            CoroutineUtils.bindComment(commentView, choiceQuestionData!!.resultType)
            // Each content description repeats the view's bound text, and iconView takes the
            // reviewer name, so any null text gives a null description.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                iconView.setContentDescription(teacherUserName)
                responseText.setContentDescription(teacherResponseString)
                pointsView.setContentDescription(teacherUserName)
                dateView.setContentDescription(description)
                typeView.setContentDescription(dataTitleMText)
            }
        }
    }

}
