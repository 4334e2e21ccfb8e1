package app.data

import app.core.LoadingResource
import app.core.Resource
import assignment.AssignmentData
import com.bumptech.glide.e_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** The assignment's load: Loading, then the call's Success (AssignmentData) or Error. */
class BrandFlowSource(private val source: ApiMapperHolder, private val assignmentId: String) {
    val flow: Flow<Resource<AssignmentData>> = flow {
        emit(LoadingResource(null))
        emit(e_2.c0 { source.api.getAssignment(assignmentId) })
    }
}
