/*
 * Click listener for the dropdown field and its end icon; index 0 and every other index alike call
 * toggleSelection on the owner with the stored question.
 */
package app.forms2

import android.view.View
import app.questionnaire.SingleSelectQuestion

class ClickHandler (
    private val owner: ChoiceQuestionViewHolder2,
    private val question: SingleSelectQuestion,
    private val index: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (index) {
            0 -> owner.toggleSelection(question)
            else -> {
                owner.toggleSelection(question)
            }
        }
    }

}
