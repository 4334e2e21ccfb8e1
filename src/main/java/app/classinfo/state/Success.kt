/*
 * State when both calls succeed, holding the merged model.
 */
package app.classinfo.state

import app.classinfo.model.ClassInfoModel

data class Success(
    val data: ClassInfoModel
) : ClassInfoState()
