package assessment

import assessment.api.AssessmentApi
import mapper.DocumentOptionsMapper

/**
 * Holds the API and mapper used by the submit extension functions.
 */
class AssessmentRepository(val api: AssessmentApi, val mapper: DocumentOptionsMapper,)
