/*
 * Wraps submitAnswersSuspend in a cold flow that first emits a LoadingResource holding a
 * placeholder object, then emits whatever e_2.c0 returns for the call. Nothing is sent until the
 * flow is collected, and each new collection submits again.
 */
package assessment

import app.core.LoadingResource
import app.assessment.models.SubmitQuestion
import com.bumptech.glide.e_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun AssessmentRepository.submitAnswersFlow(
    assessmentId: String,
    markSubmitted: Boolean,
    questions: List<SubmitQuestion>,
): Flow<Any?> =
    flow {
        emit(LoadingResource(Any()))
        emit(
            e_2.c0 {
                submitAnswersSuspend(
                    assessmentId = assessmentId,
                    markSubmitted = markSubmitted,
                    questions = questions,
                )
            },
        )
    }
