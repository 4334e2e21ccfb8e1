package app.classinfo.state

import app.classinfo.mapper.ClassInfoMapper
import app.classinfo.data.ClassInfoRepository
import app.classinfo.model.ClassInfoModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Pairs the repository with the mapper that loadClassInfo uses.
 */
class ClassInfoSource(
    val repository: ClassInfoRepository,
    val mapper: ClassInfoMapper
) {

    /** The class info loadClassInfo gives, also when only one of its two calls failed; null when both failed. */
    fun source(): Flow<ClassInfoModel?> = loadClassInfo().map { state ->
        when (state) {
            is Success -> state.data
            is ClassInfoSuccessTeachersFailure -> state.data
            is ClassInfoFailureTeachersSuccess -> state.data
            else -> null
        }
    }
}
