package app.classinfo.remote

import com.branelor.rooms.class_info.provider.data.remote.models.ClassInfoContentDTO
import com.branelor.rooms.class_info.provider.data.remote.models.TeachersListDTO

import ws.o0_2

import ys.f_2

/**
 * Class info endpoints; the path holds a literal "[class_id]" segment and no method here takes a
 * class id parameter.
 */
interface ClassInfoApi {

    @f_2("v1/classes/[class_id]")
    suspend fun getClassInfo(): o0_2<ClassInfoContentDTO>

    @f_2("v1/classes/[class_id]/teachers")
    suspend fun getTeachers(): o0_2<TeachersListDTO>
}
