/*
 * Robolectric test that wires DocumentsListViewModel to real repositories over Retrofit and reads
 * the folders it lists for a signed-in student's class. The dependencies helper seeds
 * ClassesRepository with one class whose rootFolderId names the root directory. The same
 * DocumentsDependencies is given to the view model and also used as the receiver of
 * fetchDirectoryContents, so a subfolder can be queried directly. Folder navigation is then
 * checked through folderPath and breadCrumbData, and a second login exercises the refusal path.
 */
package com.branelor.materials.documents.ui

import androidx.room.Room
import app.auth.signedInRoomsApi
import app.classes.ClassesApi
import app.classes.ClassesRepository
import app.classes.models.ClassModel
import app.classinfo.mapper.ClassInfoMapper
import app.core.FeatureFlags
import app.core.SecurePrefs
import com.branelor.db.BlackHatDb
import com.branelor.materials.documents.ui.models.DocumentFile
import com.branelor.materials.documents.ui.models.DocumentFolder
import app.core.runMainLooperUntil
import app.documents.search.DirectoryFailure
import app.documents.search.DirectorySuccess
import app.documents.search.DocumentsDependencies
import app.documents.search.fetchDirectoryContents
import app.network.interceptors.UrlParamInterceptor
import app.network.interceptors.WardIdInterceptor
import app.organization.network.SecondaryOrgsApi
import app.schools.select.SchoolsRepository
import data.DocumentsRepositoryImpl
import documents.remote.DirectoryService
import documents.remote.DocumentService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import mapper.SchoolMapper
import mapping.DocumentMapper
import okhttp3.OkHttpClient
import options.DocumentOptionsMapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubs.keystore.AndroidKeyStoreProvider

/** The documents list of a class with a chat: its root folder and a subfolder from the files service. */
@RunWith(RobolectricTestRunner::class)
class DocumentsListViewModelTest {
    /**
     * Builds a Retrofit service of the given type with a Gson converter and an OkHttp client
     * without interceptors.
     */
    private fun <T> api(base: String, type: Class<T>): T = Retrofit.Builder().baseUrl(base).client(OkHttpClient())
        .addConverterFactory(GsonConverterFactory.create()).build().create(type)

    /**
     * Builds the documents stack for one login: the classes API comes from signedInRoomsApi for
     * that login and shares its ward interceptor with ClassesRepository.
     */
    private fun dependencies(login: String): DocumentsDependencies {
        val ward = WardIdInterceptor()
        val classesApi = signedInRoomsApi(login, ClassesApi::class.java, ward)
        val classes = ClassesRepository(ward, classesApi, ClassInfoMapper(0), CoroutineScope(Job()),
            FeatureFlags(RuntimeEnvironment.getApplication()))
        // updateClasses is suspending, so it runs blocking; the class list is in place before the
        // dependencies are returned, and the root listing below is named after this class.
        runBlocking { classes.updateClasses(listOf(ClassModel(name = "Biology 1", classId = "7001", chatId = "chat-7001", rootFolderId = "9100"))) }
        return DocumentsDependencies(classes, DocumentsRepositoryImpl(api("https://platform.example/api/", DocumentService::class.java),
            api("https://files-api.services.platform.example/", DirectoryService::class.java), classesApi), DocumentMapper())
    }

    @Test
    fun theClassRootFolderThenASubfolderAreListed() {
        val app = RuntimeEnvironment.getApplication()
        // The keystore provider is installed before SecurePrefs(app) is constructed below.
        AndroidKeyStoreProvider.install()
        val schools = SchoolsRepository(api("https://platform.example/api/", SecondaryOrgsApi::class.java),
            Room.inMemoryDatabaseBuilder(app, BlackHatDb::class.java).build().filterDao(),
            SchoolMapper(), UrlParamInterceptor(), SecurePrefs(app), WardIdInterceptor(), 3963L)
        val use = dependencies("student@sanardo.example")
        // One DocumentsDependencies object fills two constructor parameters of the view model.
        val viewModel = DocumentsListViewModel(use.classesRepository, use, use, schools, DocumentOptionsMapper())

        // The load finishes asynchronously, so the main looper is run until currentFolder is set.
        viewModel.loadDocuments(refresh = true)
        runMainLooperUntil { viewModel.currentFolder.value != null }
        val root = viewModel.currentFolder.value!!
        // Each child is either a DocumentFolder or a DocumentFile; the name comes from folderName
        // or name accordingly, and any other type would fail the cast.
        assertEquals("Biology 1" to listOf("Labs", "Syllabus.pdf"), root.folderName to root.documents.map { (it as? DocumentFolder)?.folderName ?: (it as DocumentFile).name })
        // After the first load the path holds only the root folder.
        assertEquals(listOf(root), viewModel.folderPath.value)

        // single() expects the flow to emit exactly one result, here a DirectorySuccess for the
        // subfolder id.
        val labs = (runBlocking { use.fetchDirectoryContents("9101").single() } as DirectorySuccess).directory
        assertEquals(listOf("Lab 1 - Microscopes.docx"), labs.assets.map { it.filename })
        // The subfolder's path names its ancestors from the class root down to the subfolder
        // itself.
        assertEquals(listOf("Biology 1", "Labs"), labs.path.map { it.name })

        // Going to the parent trims the path to it and notes the path left, the subfolder last.
        val labsFolder = DocumentOptionsMapper().mapToFolder(labs, false)
        // The path is set by hand to root then Labs, as if the user had opened the subfolder.
        viewModel.folderPath.value = listOf(root, labsFolder)
        viewModel.goToParent()
        // goToParent updates the path through the main looper, so the test waits until it shrinks
        // to one entry.
        runMainLooperUntil { viewModel.folderPath.value.size == 1 }
        // breadCrumbData is keyed by the folder returned to; for root it holds [root.id,
        // labsFolder.id], the path that was left.
        assertEquals(listOf(root) to listOf(root.id, labsFolder.id), viewModel.folderPath.value to viewModel.breadCrumbData[root.id])

        // The guardian is not in the class: the directory is refused and nothing is listed.
        assertTrue(runBlocking { dependencies("guardian@sanardo.example").fetchDirectoryContents(null).single() } === DirectoryFailure)
    }
}
