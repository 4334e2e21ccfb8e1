/*
 * Forwards a row click to the adapter's onItemClick with the bound option; both branches make the
 * same call, so the type code does not change what happens.
 */
package app.forms2

import android.view.View
import app.questionnaire.AnswerOption

class ItemClickListener(
    val adapter: QuestionOptionsAdapter,
    val item: AnswerOption,
    val type: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                adapter.onItemClick(item)
            }
            else -> {
                adapter.onItemClick(item)
            }
        }

    }
}
