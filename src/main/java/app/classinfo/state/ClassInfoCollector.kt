/*
 * Calls the class-info and teachers endpoints, then emits a single ClassInfoState chosen from the
 * pair of outcomes. When class info fails, an ErrorOutcome and an ExceptionOutcome lead to the
 * same states. Whenever at least one call succeeded, the emitted state carries a model built
 * through mapper.toClassInfo with the merged teacher list. When both fail, it carries only an
 * error code.
 */
package app.classinfo.state

import app.core.ErrorOutcome
import app.core.ExceptionOutcome
import app.core.SuccessOutcome
import com.branelor.rooms.class_info.provider.data.remote.models.ClassInfoContentDTO
import com.branelor.rooms.class_info.provider.data.remote.models.TeachersListDTO
import com.bumptech.glide.e_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

// Loads class info and teachers, then emits one state for the combination of both results.
fun ClassInfoSource.loadClassInfo(): Flow<ClassInfoState> = flow {

    // Both outcomes are held before any branch runs, so the state reflects both calls together.
    val classInfo = e_2.Z { repository.api.getClassInfo() }
    val teachers = e_2.Z { repository.api.getTeachers() }
    when (classInfo) {
        is SuccessOutcome -> {
            // If only the teachers call fails, the model is still built, from whatever data the
            // failed teachers outcome holds, and the teachers error code travels with it.
            when (teachers) {
                is SuccessOutcome -> emit(
                    Success(
                        mapper.toClassInfo(
                            dto = classInfo.data as ClassInfoContentDTO?,
                            owner = mapper.mergeTeachers(
                                owner = ((classInfo.data as ClassInfoContentDTO?)?.owner),
                                responseDTO = (teachers.data as TeachersListDTO?),
                            )
                        )
                    )
                )
                else -> emit(
                    ClassInfoSuccessTeachersFailure(
                        mapper.toClassInfo(
                            dto = classInfo.data as ClassInfoContentDTO?,
                            owner = mapper.mergeTeachers(
                                owner = ((classInfo.data as ClassInfoContentDTO?)?.owner),
                                responseDTO = (teachers.data as TeachersListDTO?),
                            )
                        ),
                        teachers.errorCode

                    )
                )
            }
        }
        is ErrorOutcome -> {
            // If teachers succeed, the model is built from classInfo.data, which a failed outcome
            // may leave null, giving empty strings plus the teacher list. If both fail, only the
            // teachers error code is emitted and the class-info code is lost.
            when (teachers) {
                is SuccessOutcome -> emit(
                    ClassInfoFailureTeachersSuccess(
                        mapper.toClassInfo(
                            dto = classInfo.data as ClassInfoContentDTO?,
                            owner = mapper.mergeTeachers(
                                owner = ((classInfo.data as ClassInfoContentDTO?)?.owner),
                                responseDTO = (teachers.data as TeachersListDTO?),
                            )
                        ),
                        classInfo.errorCode
                    )
                )
                else -> emit(
                    IntValueWrapper(
                        teachers.errorCode

                    )
                )
            }
        }
        is ExceptionOutcome -> {
            // Handled exactly like the ErrorOutcome branch.
            when (teachers) {
                is SuccessOutcome -> emit(
                    ClassInfoFailureTeachersSuccess(
                        mapper.toClassInfo(
                            dto = classInfo.data as ClassInfoContentDTO?,
                            owner = mapper.mergeTeachers(
                                owner = ((classInfo.data as ClassInfoContentDTO?)?.owner),
                                responseDTO = (teachers.data as TeachersListDTO?),
                            )
                        ),
                        classInfo.errorCode
                    )
                )
                else -> emit(
                    IntValueWrapper(
                        teachers.errorCode

                    )
                )
            }
        }
    }

}
