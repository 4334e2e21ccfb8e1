/*
 * Checks two ClassInfoMapper functions on plain objects, with no Android runtime. The first merges
 * a class owner into the teacher list. The second builds class info from content that may be null,
 * filling defaults.
 */
package app.classinfo

import app.classinfo.mapper.ClassInfoMapper
import com.branelor.rooms.class_info.provider.data.remote.models.ClassInfoContentDTO
import com.branelor.rooms.class_info.provider.data.remote.models.ColorCodeDTO
import com.branelor.rooms.class_info.provider.data.remote.models.TeachersListDTO
import com.branelor.rooms.class_info.provider.data.remote.models.TeachersResponseDTO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

class ClassInfoMapperTest {
    private val mapper = ClassInfoMapper(0)

    /**
     * Only id and name are set, and the name defaults to the id. So teacher("o", "old") and the
     * owner share an id but are not equal.
     */
    private fun teacher(id: String, name: String = id) =
        TeachersResponseDTO(id, name, null, null, null, null, null, null, null, null)

    @Test
    fun mergeTeachersPutsTheOwnerLast() {
        val a = teacher("a"); val b = teacher("b"); val owner = teacher("o", "Owner")
        // A listed teacher with the owner's id is replaced by the owner, who goes last.
        assertEquals(listOf(a, b, owner), mapper.mergeTeachers(owner, TeachersListDTO(listOf(teacher("o", "old"), a, b))))
        // With no listed copy of the owner, the owner is appended after the listed teachers.
        assertEquals(listOf(a, owner), mapper.mergeTeachers(owner, TeachersListDTO(listOf(a))))
        // With no owner, the list is returned as given.
        assertEquals(listOf(a), mapper.mergeTeachers(null, TeachersListDTO(listOf(a))))
        assertEquals(emptyList<TeachersResponseDTO>(), mapper.mergeTeachers(null, null))
        // A null list wrapper, or a null list inside one, gives an empty list even when an owner
        // is passed.
        assertEquals(emptyList<TeachersResponseDTO>(), mapper.mergeTeachers(owner, TeachersListDTO(null)))
    }

    @Test
    fun toClassInfoDefaults() {
        // Null content gives empty strings, an owner with an empty id, and an unpublished class.
        val empty = mapper.toClassInfo(null, emptyList())
        assertEquals("", empty.name)
        assertEquals("", empty.owner.id)
        assertFalse(empty.isPublished)
        // Colour codes become a map from code to flag. The later "#1" entry (true) overwrites the
        // earlier false one, and a null code with a null flag becomes "" to false.
        val dto = ClassInfoContentDTO("7001", "Biology 1", null, null,
            listOf(ColorCodeDTO("#1", false), ColorCodeDTO("#1", true), ColorCodeDTO(null, null)),
            null, null, null, null, null, null)
        val info = mapper.toClassInfo(dto, listOf(teacher("a")))
        assertEquals(mapOf("#1" to true, "" to false), info.colorCodes)
        // A null description becomes an empty string.
        assertEquals("", info.desc)
        // The teacher list passed in becomes the owner list.
        assertEquals(listOf("a"), info.ownerList.map { it.id })
    }
}
