/*
 * State for loaded class info whose teachers call failed.
 */
package app.classinfo.state

import app.classinfo.model.ClassInfoModel

data class ClassInfoSuccessTeachersFailure(
    val data: ClassInfoModel,
    val errorCode: Int
) : ClassInfoState()
