package com.branelor.rooms.class_info.ui

import android.os.Looper
import app.auth.signedInRoomsApi
import app.classes.ClassesApi
import app.classes.ClassesRepository
import app.classinfo.data.ClassInfoRepository
import app.classinfo.mapper.ClassInfoMapper
import app.classinfo.remote.ClassInfoApi
import app.classinfo.state.ClassInfoSource
import app.core.FeatureFlags
import app.core.runMainLooperUntil
import app.forms.di.RepositoryHolder
import app.network.interceptors.WardIdInterceptor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The class info screen's state from the replacement server: the description and the teachers, or the error. */
@RunWith(RobolectricTestRunner::class)
class ClassInfoViewModelTest {
    private fun viewModelFor(classId: String): ClassInfoViewModel {
        val ward = WardIdInterceptor().also { it.token = classId }
        val classes = ClassesRepository(ward, signedInRoomsApi("guardian@sanardo.example", ClassesApi::class.java, ward),
            ClassInfoMapper(0), CoroutineScope(Job()), FeatureFlags(RuntimeEnvironment.getApplication()))
        val api = signedInRoomsApi("guardian@sanardo.example", ClassInfoApi::class.java, ward)
        return ClassInfoViewModel(RepositoryHolder(classes), ClassInfoSource(ClassInfoRepository(api), ClassInfoMapper(0)),
            ClassInfoMapper(0), Dispatchers.Main)
    }

    @Test
    fun theClassDescriptionAndTeachersShowOrTheError() {
        val viewModel = viewModelFor("7001")
        runMainLooperUntil { viewModel.isLoading.value == false && viewModel.items.value!!.isNotEmpty() }
        assertEquals("Cells, genetics and ecosystems.", viewModel.title.value)
        assertEquals(listOf("5003"), viewModel.items.value!!.map { it.id })
        assertEquals(false, viewModel.error.value)

        // Both calls fail for a class the user is not in: the error shows, with no title and no rows.
        val unknown = viewModelFor("7999")
        // The first pass starts loading, which clears the error the screen starts with.
        shadowOf(Looper.getMainLooper()).idle()
        runMainLooperUntil { unknown.error.value == true }
        assertEquals(false, unknown.isLoading.value)
        assertEquals(listOf("", 0), listOf(unknown.title.value, unknown.items.value!!.size))
    }
}
