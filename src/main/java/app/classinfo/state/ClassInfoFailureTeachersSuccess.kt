/*
 * State for a failed class-info call with a successful teachers call.
 */
package app.classinfo.state

import app.classinfo.model.ClassInfoModel

data class ClassInfoFailureTeachersSuccess(
    val data: ClassInfoModel,
    val errorCode: Int
) : ClassInfoState()
