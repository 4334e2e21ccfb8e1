/*
 * Turns the view model's answered questions into Answer entries keyed by question id and submits
 * them as a SubmitFormBody through submitFormFlow on the IO dispatcher. Each emission goes to a
 * type 1 DetailsFlowCollector. Free text goes in text, and option ids or numbers go in value. Some
 * kinds add several entries per question. invoke must run in a coroutine, and if no question list
 * is loaded it returns without submitting.
 */
package app.forms2

import app.forms3.submitFormFlow
import app.questionnaire.CheckboxQuestion
import app.questionnaire.DateTimeQuestion
import app.questionnaire.ESignatureQuestion
import app.questionnaire.EmailQuestion
import app.questionnaire.MultiSelectQuestion
import app.questionnaire.RadioQuestion
import app.questionnaire.ScaleQuestion
import app.questionnaire.SingleSelectQuestion
import app.questionnaire.TextQuestion
import app.questionnaire.PhoneNumberQuestion
import com.branelor.media.forms_v2.details.FormV2DetailsViewModel
import com.branelor.media.forms_v2.provider.repository.models.Answer
import com.branelor.media.forms_v2.provider.repository.models.Attributes
import com.branelor.media.forms_v2.provider.repository.models.Data
import com.branelor.media.forms_v2.provider.repository.models.SubmitFormBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class SubmitFormAnswersAction(
    val viewModel: FormV2DetailsViewModel,
    val formId: String
) {
    suspend operator fun invoke() {
        val questions = viewModel.questions.value ?: return
        val answers = arrayListOf<Answer>()
        // Answers are appended in question order; question kinds not matched below add nothing.
        questions.filter { it.isAnswered() }.map { question ->
            when (question) {
                is TextQuestion -> {
                    answers.add(Answer(question = question.id, text = question.text))
                }
                is SingleSelectQuestion -> {
                    // Sends the id of the first selected option, or a null value when none is
                    // selected.
                    answers.add(
                        Answer(
                            question = question.id,
                            value = question.options.filter { it.isSelected }
                                .map { it.id }
                                .firstOrNull()
                        )
                    )
                }
                is CheckboxQuestion -> {
                    // Each ticked box becomes its own Answer with the same question id, so three
                    // ticks send three entries.
                    question.getSelectedAnswers().selected.forEach {
                        answers.add(
                            Answer(
                                question = question.id,
                                value = it.id
                            )
                        )
                    }
                }
                is MultiSelectQuestion -> {
                    // Sends a single value from getHighestSelectedValue instead of one entry per
                    // choice.
                    answers.add(
                        Answer(
                            question = question.id,
                            value = question.getHighestSelectedValue()
                        )
                    )
                }
                is RadioQuestion -> {
                    // Every selected option is sent as a separate entry, so this sends more than
                    // one Answer if several options are selected.
                    question.options.filter { it.isSelected }.forEach {
                        answers.add(
                            Answer(
                                question = question.id,
                                value = it.id
                            )
                        )
                    }
                }

                is ScaleQuestion -> {
                    answers.add(
                        Answer(
                            question = question.id,
                            value = question.elementChoices[question.selectedValue - 1].toInt()
                        )
                    )
                }

                is PhoneNumberQuestion -> {
                    answers.add(Answer(question = question.id, text = question.text))
                }
                is EmailQuestion -> {
                    answers.add(Answer(question = question.id, text = question.text))
                }
                is DateTimeQuestion -> {
                    // date sends the date alone, time sends the time followed by the UTC offset,
                    // and any other type sends date, time and offset joined by spaces.
                    val datetime = when (question.dateTimeType) {
                        "date" -> {
                            question.date
                        }
                        "time" -> {
                            "${question.time} ${DateTimeQuestion.getUtcOffset()}"
                        }
                        else -> {
                            "${question.date} ${question.time} ${DateTimeQuestion.getUtcOffset()}"
                        }
                    }
                    answers.add(Answer(question.id, text = datetime))
                }
                is ESignatureQuestion -> {
                    // Signature answers carry both the typed text and the signature.
                    answers.add(
                        Answer(
                            question = question.id,
                            text = question.text,
                            signature = question.signature
                        )
                    )
                }
                else -> {
                    //not handled here
                }
            }
        }

        // flowOn moves the upstream flow onto Dispatchers.IO, while collect below runs in the
        // caller's context; a form without uniqueId passes an empty string.
        val submitFlow = (
            submitFormFlow(
                viewModel.repository,
                viewModel.form?.uniqueId ?: "",
                formId,
                SubmitFormBody(
                    Data(Attributes(answers))
                )
            )
        ).flowOn(Dispatchers.IO)
        // collect suspends until the flow completes, so invoke returns only after the submission
        // flow ends.
        submitFlow.collect(DetailsFlowCollector(viewModel, 1))
    }
}
