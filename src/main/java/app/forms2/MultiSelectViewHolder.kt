/*
 * Binds a checkbox question to a dropdown-style row in a question list. bindQuestion refreshes the
 * counter and shows how many options are selected. It then wires two toggle listeners that show or
 * hide the options list, fills a nested options adapter with the question's options, and styles
 * the row as invalid when the view model's required-question set contains this question at this
 * position. Error colouring is applied only when the adapter's errorColor passes its check, and
 * the colour string is parsed with Color.parseColor at each use.
 */
package app.forms2

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.branelor.sanardo.R
import app.databinding4.AbstractDropdownMenuBinding
import app.questionnaire.AnswerOption
import app.questionnaire.CheckboxQuestion
import androidx.core.content.ContextCompat

public class MultiSelectViewHolder(viewModel: QuestionAdapter, binding: AbstractDropdownMenuBinding) :
   QuestionCounterViewHolder(viewModel, binding) {
   public val viewModel: QuestionAdapter
   public val binding: AbstractDropdownMenuBinding
   /**
    * Filled from the question's selected options during binding; whether this list is empty
    * decides if the count text is shown or left blank.
    */
   public val selectedOptions: ArrayList<AnswerOption> = ArrayList()

   init {
      this.viewModel = viewModel
      this.binding = binding
      if (com.bumptech.glide.d_2.F(viewModel.errorColor)) {
         binding.headerView.setTextColor(Color.parseColor(viewModel.errorColor))
      }
   }

   public fun bindQuestion(question: CheckboxQuestion) {
      this.updateCounter()
      if (question.isAnswered()) {
         this.selectedOptions.addAll(question.options.filter { it.isSelected })
         val selectedItems: TextView = this.binding.dropdownMenu
         val context: Context = this.binding.root.context
         // Counts selections afresh from the question. For example, five options with two selected
         // format items_selected with 2.
         val selectedCount: Int = question.options.filter { it.isSelected }.size
         val text: String? = context.getString(R.string.items_selected, selectedCount)
            .takeIf { this.selectedOptions.isNotEmpty() }
         selectedItems.setText(text ?: "")
      }

      this.binding.setDropdownState(question)
      if (com.bumptech.glide.d_2.F(this.viewModel.errorColor)) {
         // Both the activated and non-activated states map to the same colour, so the box stroke
         // looks the same either way.
         val strokeColors = ColorStateList(
            arrayOf(intArrayOf(android.R.attr.state_activated), intArrayOf(-android.R.attr.state_activated)),
            intArrayOf(Color.parseColor(this.viewModel.errorColor), Color.parseColor(this.viewModel.errorColor))
         )
         this.binding.menuLayout.setBoxStrokeColorStateList(strokeColors)
      }

      // Id 0 (tapping the field) also clears the menu layout's error, while id 1 (the end icon)
      // only toggles the list.
      this.binding.dropdownMenu.setOnClickListener(OptionsToggleListener(this, 0))
      this.binding.menuLayout.setEndIconOnClickListener(OptionsToggleListener(this, 1))
      val options: RecyclerView = this.binding.options
      val optionsAdapter = QuestionOptionsAdapter(
         1, question, this.viewModel.errorColor, this.viewModel.viewModel, IndexedCallback(0, this)::onItemClicked
      )
      // The list is submitted before the adapter is attached, so the nested list has its items as
      // soon as it is laid out.
      optionsAdapter.submitList(question.options)
      options.setAdapter(optionsAdapter)
      // When the value is null, both branches are skipped and the divider and background keep
      // whatever state the recycled view last had.
      val invalidQuestions = this.viewModel.viewModel.requiredQuestions.value
      if (invalidQuestions != null) {
         // The lookup pairs the question with this holder's current adapter position.
         if (invalidQuestions.contains(RequiredQuestion(question, this.adapterPosition()))) {
            if (com.bumptech.glide.d_2.F(this.viewModel.errorColor)) {
               this.binding.headerView.setTextColor(Color.parseColor(this.viewModel.errorColor))
               val errorStrokeColors = ColorStateList(
                  arrayOf(intArrayOf(android.R.attr.state_activated), intArrayOf(-android.R.attr.state_activated)),
                  intArrayOf(Color.parseColor(this.viewModel.errorColor), Color.parseColor(this.viewModel.errorColor))
               )
               this.binding.menuLayout.setBoxStrokeColorStateList(errorStrokeColors)
            }

            // 0 is View.VISIBLE and 8 is View.GONE; the divider and error border appear only for a
            // flagged question.
            this.binding.divider.setVisibility(0)
            this.binding.container
               .setBackground(ContextCompat.getDrawable(this.binding.root.context, R.drawable.question_error_border))
         } else {
            this.binding.divider.setVisibility(8)
            this.binding.container.setBackground(null)
         }
      }
   }
}
