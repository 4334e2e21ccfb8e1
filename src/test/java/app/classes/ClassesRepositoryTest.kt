/*
 * Loads a guardian ward's classes through the signed-in rooms API. It checks the list, the
 * per-ward cache, the selected class and its settings, and that the ward interceptor's token
 * becomes the selected class id. Finally it checks that a ward the user does not have yields an
 * error resource.
 */
package app.classes

import app.auth.signedInRoomsApi
import app.classinfo.mapper.ClassInfoMapper
import app.core.ErrorResource
import app.core.FeatureFlags
import app.network.interceptors.WardIdInterceptor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A ward's classes from the replacement server, the first one selected with its settings. */
@RunWith(RobolectricTestRunner::class)
class ClassesRepositoryTest {
    @Test
    fun wardClassesLoadAndTheFirstGetsItsSettings() = runBlocking {
        val wardIdInterceptor = WardIdInterceptor()
        val api = signedInRoomsApi("guardian@sanardo.example", ClassesApi::class.java, wardIdInterceptor)
        // The interceptor is shared with the API client, so the class selected on it applies to
        // that client's later requests.
        val repository = ClassesRepository(wardIdInterceptor, api, ClassInfoMapper(0), CoroutineScope(Job()),
            FeatureFlags(RuntimeEnvironment.getApplication()))

        val classes = repository.getClasses("5002").first().data!!
        assertEquals(listOf("Biology 1", "Chemistry"), classes.map { it.name })
        // The loaded list is cached under the ward id it was fetched for.
        assertEquals(classes, repository.classesByWard["5002"])
        val selected = repository.selectedClass.value.data
        // The first class, 7001, becomes the selected class.
        assertEquals("7001", selected.classId)
        assertTrue(selected.classSettings.isClassworkEnabled)
        // Selecting the class writes its id into the shared interceptor.
        assertEquals("7001", wardIdInterceptor.token)

        // A ward that is not the user's is refused.
        assertTrue(repository.getClasses("9999").first() is ErrorResource)
    }
}
