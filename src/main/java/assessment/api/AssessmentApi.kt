package assessment.api

import app.assessment.models.SubmissionContainer
import com.branelor.rooms.assessments.provider.remote.models.QuestionListDTO
import com.branelor.rooms.assessments.provider.remote.models.ResultsDTO
import com.branelor.rooms.assessments.provider.remote.models.SubmitAnswersDTO
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * An assessment's questions and the user's submission on the rooms API (base
 * https://rooms-api.services.platform.example/); the tree kept no paths, these are chosen.
 */
interface AssessmentApi {
    @GET("v1/assessments/{assessment_id}/questions")
    suspend fun getQuestions(@Path("assessment_id") assessmentId: String): Response<QuestionListDTO>

    /** The saved submission {submission:{status}, answers:[...]}. */
    @GET("v1/assessments/{assessment_id}/submission")
    suspend fun getSubmission(@Path("assessment_id") assessmentId: String): Response<SubmissionContainer>

    /** Saves the answers (a draft, or turned in with markSubmitted); answers the saved submission. */
    @POST("v1/assessments/{assessment_id}/answers")
    suspend fun submitAnswers(
        @Path("assessment_id") assessmentId: String,
        @Body submitAnswersDTO: SubmitAnswersDTO,
    ): Response<SubmissionContainer>

    /** The user's graded results, once the teacher has graded the turned-in answers. */
    @GET("v1/assessments/{assessment_id}/results")
    suspend fun getResults(@Path("assessment_id") assessmentId: String): Response<ResultsDTO>
}
