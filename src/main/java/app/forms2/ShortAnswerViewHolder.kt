/*
 * Binds an email question to an answer row. The constructor wires the answer field once per holder
 * with a text watcher tied to the adapter, a touch listener, scrolling movement and an
 * editor-action listener, and it sets error colours when errorColor passes its check. bindQuestion
 * then refreshes the counter, hands the question to the binding, applies or clears a length filter
 * from question.max, and shows or hides the error state based on the view model's
 * required-question set.
 */
package app.forms2

import android.graphics.Color
import android.text.InputFilter
import android.text.method.ScrollingMovementMethod
import android.widget.TextView
import com.branelor.sanardo.R
import app.databinding4.AbstractDateFieldBinding
import app.attachments.ui.FormTextWatcher
import app.questionnaire.EmailQuestion
import androidx.core.content.ContextCompat

public class ShortAnswerViewHolder(viewModel: QuestionAdapter, binding: AbstractDateFieldBinding) :
   QuestionCounterViewHolder(viewModel, binding) {
   public val viewModel: QuestionAdapter
   public val binding: AbstractDateFieldBinding

   init {
      this.viewModel = viewModel
      this.binding = binding
      if (com.bumptech.glide.d_2.F(viewModel.errorColor)) {
         binding.questionTitle.setTextColor(Color.parseColor(viewModel.errorColor))
         binding.answerInputLayout.setBoxStrokeColor(Color.parseColor(viewModel.errorColor))
      }

      val answerResponse: TextView = binding.etAnswerResponse
      // Added in init rather than in bindQuestion, so each holder carries one watcher however many
      // times it is rebound.
      answerResponse.addTextChangedListener(FormTextWatcher(1, this, viewModel))
      binding.etAnswerResponse.setOnTouchListener(ScrollLockTouchListener(1))
      binding.etAnswerResponse.setMovementMethod(ScrollingMovementMethod())
      binding.etAnswerResponse.setOnEditorActionListener(EditorActionListener(this, 0))
   }

   public fun bindQuestion(question: EmailQuestion) {
      this.updateCounter()
      this.binding.setQuestion(question)
      // A length filter is set only when the maxLength check passes; otherwise the filters
      // on the field are cleared.
      if (com.bumptech.glide.d_2.C(question.max)) {
         // For example, a max of 50 stops typed input at 50 characters.
         val filters: Array<InputFilter> = arrayOf(InputFilter.LengthFilter(question.max))
         this.binding.etAnswerResponse.setFilters(filters)
      } else {
         // Clearing removes the previous question's limit from a recycled field.
         this.binding.etAnswerResponse.setFilters(emptyArray<InputFilter>())
      }

      // When the value is null, neither branch runs and the error message and border keep their
      // state from an earlier bind.
      val invalidQuestions = this.viewModel.viewModel.requiredQuestions.value
      if (invalidQuestions != null) {
         if (invalidQuestions.contains(RequiredQuestion(question, this.adapterPosition()))) {
            if (com.bumptech.glide.d_2.F(this.viewModel.errorColor)) {
               this.binding.questionTitle.setTextColor(Color.parseColor(this.viewModel.errorColor))
               this.binding.answerInputLayout.setBoxStrokeColor(Color.parseColor(this.viewModel.errorColor))
            }

            // 0 is View.VISIBLE and 8 is View.GONE; the error message and border appear only for a
            // flagged question.
            this.binding.errorMessage.setVisibility(0)
            this.binding.questionContainer
               .setBackground(ContextCompat.getDrawable(this.binding.root.context, R.drawable.question_error_border))
         } else {
            this.binding.errorMessage.setVisibility(8)
            this.binding.questionContainer.setBackground(null)
         }
      }
   }

   public companion object {
      public const val viewType: Int = 0
   }
}
