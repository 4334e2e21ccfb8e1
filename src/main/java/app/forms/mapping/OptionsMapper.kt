package app.forms.mapping

import app.questionnaire.AnswerOption
import model.ElementChoice

/** A form v2 question's choices as the answer options its question state holds (none selected). */
object OptionsMapper {
    fun toOptionList(choices: List<ElementChoice>): List<AnswerOption> =
        choices.map { AnswerOption(it.formElementId, it.id.toInt(), it.title) }
}
