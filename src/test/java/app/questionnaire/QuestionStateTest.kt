package app.questionnaire

import org.junit.Assert.assertEquals
import org.junit.Test

/** A form v2 question is answered by its own rule; a required one without an answer blocks the submission. */
class QuestionStateTest {
    @Test
    fun answeredFollowsEachKindsRule() {
        fun dateTime(type: String, date: String, time: String) =
            DateTimeQuestion(1, "When?", "", true, type).apply { this.date = date; this.time = time }
        // A date needs the date, a time the time, anything else both.
        assertEquals(listOf(true, false, true, false, false, true),
            listOf(dateTime("date", "2025-03-01", ""), dateTime("date", "", "10:00"), dateTime("time", "", "10:00"),
                dateTime("date_time", "2025-03-01", ""), dateTime("date_time", "", "10:00"), dateTime("date_time", "2025-03-01", "10:00"))
                .map { it.isAnswered() })

        val options = listOf(AnswerOption(2, 21, "A"), AnswerOption(2, 22, "B"))
        val boxes = CheckboxQuestion(2, "Pick", "", options, true)
        assertEquals(true, boxes.isMissingRequiredAnswer())
        options[1].isSelected = true
        assertEquals(listOf(false, 22), listOf(boxes.isMissingRequiredAnswer(), MultiSelectQuestion(2, "", "", options, true).getHighestSelectedValue()))

        val text = TextQuestion(3, "Name", "", true, 80)
        text.text = "   "
        // Blank text is no answer; an optional question is never missing one.
        assertEquals(listOf(true, false), listOf(text.isMissingRequiredAnswer(), TextQuestion(4, "", "", false, 80).isMissingRequiredAnswer()))
        val scale = ScaleQuestion(5, "How?", "", true, "Not", "Very", 5, emptyList())
        assertEquals(true, scale.isMissingRequiredAnswer())
        scale.answered = true
        assertEquals(false, scale.isMissingRequiredAnswer())
    }
}
