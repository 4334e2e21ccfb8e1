/*
 * Reacts to edits in form inputs by switching on an integer type code chosen at construction, then
 * casting target and host to the classes that code expects. Codes 1 to 3 follow one path: hide a
 * visible error marker on a question row, look up that row's question in QuestionAdapter by its
 * binding position, and set or clear the char_limit_reached error on the row's input layout. Code
 * 0 calls h on the host while the layout has no suffix text. Any other code rebinds a header label
 * with the new text. Only afterTextChanged does any work.
 */
package app.attachments.ui

import android.text.Editable
import android.text.TextWatcher
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.emoji2.text.s_2
import com.branelor.sanardo.R
import com.bumptech.glide.d_2
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import app.forms2.ShortAnswerViewHolder
import app.forms2.PhoneTextHolderMarker as TextAnswerViewHolder
import app.forms2.TextAnswerViewHolder2
import app.forms2.QuestionAdapter
import app.questionnaire.EmailQuestion
import app.questionnaire.PhoneNumberQuestion
import app.questionnaire.TextQuestion
import questions.QuestionHeader
import adapters.BindingAdapters

/**
 * target and host are typed Any so one watcher class can serve every row kind; pairing a type code
 * with objects of other classes throws ClassCastException on the first edit.
 */
class FormTextWatcher constructor(
    val type: Int,
    val target: Any,
    val host: Any
) : TextWatcher {
    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {
        // nothing to do
    }

    override fun onTextChanged(
        charSequence: CharSequence?,
        startIndex: Int,
        before: Int,
        count: Int
    ) {
        // nothing to do
    }

    /**
     * The Editable is read only by the type 0 null check and the label branch; the char-limit
     * branches take the length from the question model's text, not from the edited text.
     */
    override fun afterTextChanged(business: Editable?) {
        when (type) {
            0 -> {
                if (business != null) {
                    val content = target as TextInputLayout
                    // When a suffix text is set, the call is skipped; without one, every non-null
                    // edit calls h on the host.
                    if (content.suffixText == null) {
                        (host as s_2).h()
                    }
                }
            }

            1 -> {
                val viewHolder = target as ShortAnswerViewHolder
                // The first edit hides the error message and drops the container background; later
                // edits find it GONE and skip this block.
                if (viewHolder.binding.errorMessage.visibility == VISIBLE) {
                    viewHolder.binding.errorMessage.visibility = GONE
                    viewHolder.binding.questionContainer.background = null
                }
                val adapter = host as QuestionAdapter
                // bindingAdapterPosition ties the holder to its current item, and the cast assumes
                // code 1 rows only hold EmailQuestion items.
                val question =
                    adapter.getItem(viewHolder.bindingAdapterPosition) as EmailQuestion
                if (d_2.C(question.max)) {
                    // The flag is d_2.B of max minus d_2.O of the stored text length; when d_2.C
                    // rejects max, the input layout's error state is left as it was.
                    val hasReachedCharLimit =
                        d_2.B(question.max - d_2.O(question.text.length))
                    viewHolder.binding.answerInputLayout.isErrorEnabled = hasReachedCharLimit
                    // Below the limit the error is disabled and set to an empty string rather than
                    // null.
                    viewHolder.binding.answerInputLayout.error = if (hasReachedCharLimit) {
                        viewHolder.binding.root.context.getString(R.string.char_limit_reached)
                    } else ""
                }
            }

            2 -> {
                // Same steps as code 1 for PhoneNumberQuestion rows, with divider and container as
                // the error markers and phoneInputLayout as the field.
                val view = target as TextAnswerViewHolder
                if (view.binding.divider.visibility == VISIBLE) {
                    view.binding.divider.visibility = GONE
                    view.binding.container.background = null
                }
                val adapter = host as QuestionAdapter
                val question =
                    adapter.getItem(view.bindingAdapterPosition) as PhoneNumberQuestion
                if (d_2.C(question.max)) {
                    val hasReachedCharLimit =
                        d_2.B(question.max - d_2.O(question.text.length))
                    view.binding.phoneInputLayout.isErrorEnabled = hasReachedCharLimit
                    view.binding.phoneInputLayout.error = if (hasReachedCharLimit) {
                        view.binding.root.context.getString(R.string.char_limit_reached)
                    } else ""
                }
            }

            3 -> {
                // Same steps as code 1 for TextQuestion rows, using dividerView and rootLayout as
                // the error markers.
                val view = target as TextAnswerViewHolder2
                if (view.binding.dividerView.visibility == VISIBLE) {
                    view.binding.dividerView.visibility = GONE
                    view.binding.rootLayout.background = null
                }
                val adapter = host as QuestionAdapter
                val question =
                    adapter.getItem(view.bindingAdapterPosition) as TextQuestion
                if (d_2.C(question.max)) {
                    val hasReachedCharLimit =
                        d_2.B(question.max - d_2.O(question.text.length))
                    view.binding.answerInputLayout.isErrorEnabled = hasReachedCharLimit
                    view.binding.answerInputLayout.error = if (hasReachedCharLimit) {
                        view.binding.root.context.getString(R.string.char_limit_reached)
                    } else ""
                }
            }

            else -> {
                // Every code other than 0 to 3 lands here; a null Editable is passed as an empty
                // string, so the label is rebound with no text.
                val view = target as MaterialTextView
                val adapter = host as QuestionHeader
                val label = adapter.label
                BindingAdapters.bindLabel(view, label, business?.toString() ?: "")
            }
        }
    }

    /** Type 0, as the emoji listener builds it: the field's layout and the EmojiCompat it informs. */
    constructor(layout: TextInputLayout, emojiCompat: s_2) : this(0, layout, emojiCompat)
}
