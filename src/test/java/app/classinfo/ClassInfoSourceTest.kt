package app.classinfo

import app.auth.signedInRoomsApi
import app.classinfo.data.ClassInfoRepository
import app.classinfo.mapper.ClassInfoMapper
import app.classinfo.remote.ClassInfoApi
import app.classinfo.state.ClassInfoSource
import app.classinfo.state.IntValueWrapper
import app.classinfo.state.Success
import app.classinfo.state.loadClassInfo
import app.network.interceptors.WardIdInterceptor
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A class's info and teachers from the replacement server, for the class the interceptor holds. */
@RunWith(RobolectricTestRunner::class)
class ClassInfoSourceTest {
    @Test
    fun classInfoLoadsWithItsTeachers() = runBlocking {
        val wardIdInterceptor = WardIdInterceptor().also { it.token = "7001" }
        val api = signedInRoomsApi("guardian@sanardo.example", ClassInfoApi::class.java, wardIdInterceptor)
        val source = ClassInfoSource(ClassInfoRepository(api), ClassInfoMapper(0))

        val info = (source.loadClassInfo().first() as Success).data
        assertEquals("Biology 1", info.name)
        assertEquals(mapOf("#2E7D32" to true), info.colorCodes)
        // The owner is also listed as a teacher; the list holds them once, last.
        assertEquals(listOf("5003"), info.ownerList.map { it.id })

        // An unknown class: both calls fail and only the teachers' code is emitted.
        wardIdInterceptor.token = "7999"
        assertEquals(404, (source.loadClassInfo().first() as IntValueWrapper).value)
    }
}
