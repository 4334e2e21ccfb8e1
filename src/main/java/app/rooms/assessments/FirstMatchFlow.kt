package app.rooms.assessments

import kotlinx.coroutines.flow.FlowCollector
import questions.ChoiceItem
import questions.Question
import questions.ChoiceQuestion as QuestionChoice

class FirstMatchFlow(
    private val flow: FlowCollector<Any?>,
    private val item: ChoiceItem,
    private val key: Int
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // 0 picks the item's question from a list; any other value picks the item's choice from a question
        when (key) {
            // first throws NoSuchElementException when nothing matches, so the item must still be
            // present in the emitted value.
            0 -> {
                (value as List<Question>)
                    .first { it.questionId == item.questionId }
                    .also { flow.emit(it) }
            }
            else -> {
                (value as QuestionChoice)
                    .choices
                    .first { it.choiceId == item.choiceId }
                    .also { flow.emit(it) }
            }
        }
    }
}
