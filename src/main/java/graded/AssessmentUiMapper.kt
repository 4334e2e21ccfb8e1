package graded

import app.assessment.models.Results
import app.core.Resource
import app.core.SuccessResource

/**
 * The graded assessment screen's rows (GradedAssessmentViewModel's uiState): the results of its
 * questions once loaded; none while loading or after an error.
 */
class AssessmentUiMapper {
    fun map(result: Resource<Results>): List<Any> =
        (result as? SuccessResource<Results>)?.data?.questionResults.orEmpty()
}
