/*
 * Builds the documents repository from three Retrofit services, each on its own base URL, and
 * builds an attachment repository on the rooms service. The tests cover browsing a class's root
 * and subfolder, searching, fetching details through DocumentsInteractor, mapping with
 * DocumentMapper alone, and an attachment's life. Every service and the fetch helper share one
 * OkHttpClient.
 */
package app.documents

import app.attachments.AttachmentApi
import app.attachments.AttachmentRepository
import app.classes.ClassesApi
import app.core.SuccessOutcome
import app.core.SuccessResource
import app.documents.search.DocumentSuccess
import app.documents.search.DocumentsInteractor
import com.branelor.materials.documents.ui.models.DocumentDetail
import options.DocumentOptionsMapper
import app.documents.search.EmptyOptions
import app.documents.search.fetchDocument
import com.branelor.attachments.provider.repository.models.CreateAttachmentRequestDTO
import com.branelor.attachments.provider.repository.models.CreateAttachmentResponse
import com.branelor.materials.documents.provider.data.remote.models.InodeDTO
import com.branelor.materials.documents.provider.data.remote.models.InodeMetadataDTO
import com.branelor.materials.documents.provider.data.remote.models.ParentDirectoryDTO
import com.branelor.materials.documents.provider.data.remote.models.SearchDirectoryDTO
import data.DocumentsRepositoryImpl
import documents.remote.DirectoryService
import documents.remote.DocumentService
import java.io.File
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import mapping.DocumentMapper
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** Rooms-mode files (browse, search, details) and attachments against the replacement server. */
@RunWith(RobolectricTestRunner::class)
class DocumentsTest {
    private val client = OkHttpClient()

    /**
     * Each call builds a new Retrofit over the shared client. The base URL must end with a slash,
     * as Retrofit requires.
     */
    private fun <T> api(base: String, type: Class<T>): T = Retrofit.Builder().baseUrl(base).client(client)
        .addConverterFactory(GsonConverterFactory.create()).build().create(type)

    // As the DI builds them: DocumentsAPI on the main Retrofit, FilesAPI on the files one.
    private val repository = DocumentsRepositoryImpl(
        api("https://platform.example/api/", DocumentService::class.java),
        api("https://files-api.services.platform.example/", DirectoryService::class.java),
        api("https://rooms-api.services.platform.example/", ClassesApi::class.java),
    )
    private val mapper = DocumentMapper()

    @Test
    fun browsesTheClassRootThenAFolderAndSearchesBelowIt() = runBlocking {
        // The cast fails the test on any outcome but success.
        val root = (repository.getParentDirectory("9100") as SuccessOutcome<ParentDirectoryDTO>).data!!
        assertEquals(listOf("Labs"), root.directories!!.map { mapper.toDetailModel(it, true).filename })
        assertEquals(listOf("Syllabus.pdf" to "512.0 KB"), root.files!!.map { mapper.toDetailModel(it, false).let { f -> f.filename to f.fileSize } })

        // Opens the root's only subfolder by its numeric id turned into a string. The path runs
        // from the class down to the folder itself.
        val labs = (repository.getParentDirectory(root.directories!!.single().id.toString()) as SuccessOutcome<ParentDirectoryDTO>).data!!
        assertEquals(listOf("Biology 1", "Labs"), labs.path!!.map { it!!.name })
        assertEquals("Lab 1 - Microscopes.docx", labs.files!!.single().filename)

        // Upper-case text still matches the mixed-case filename, which lies in the subfolder below
        // the searched root.
        val found = (repository.searchDirectory("9100", "MICRO") as SuccessOutcome<SearchDirectoryDTO>).data!!.inodes!!
        assertEquals(listOf("Lab 1 - Microscopes.docx"), found.map { it.filename })
    }

    @Test
    fun fileDetailsComeFromTheInodeInfoAndAMissingOneFails() = runBlocking {
        val interactor = DocumentsInteractor(repository, mapper)
        // single() fails unless fetchDocument emits exactly one value.
        val details = (interactor.fetchDocument("9103").single() as DocumentSuccess).document
        assertEquals("Lab 1 - Microscopes.docx", details.filename)
        assertEquals("18.5 KB" to "2025-02-21T10:30:00Z", details.fileSize to details.updatedAt)
        assertEquals("Ravi Patel", details.ownerName)
        // Identity check: a missing file yields the EmptyOptions instance itself.
        assertTrue(interactor.fetchDocument("404404").single() === EmptyOptions.INSTANCE)
        val shown = DocumentOptionsMapper().mapToDocumentDetail(interactor("9103"))
        assertEquals(Triple("Lab 1 - Microscopes.docx", "18.5 KB", "Ravi Patel"), Triple(shown.name, shown.size, shown.owner.name))
        // A missing file maps to a default DocumentDetail.
        assertEquals(DocumentDetail(), DocumentOptionsMapper().mapToDocumentDetail(interactor("404404")))
    }

    @Test
    fun mappingTellsFoldersFromFilesAndWritesSizes() {
        // A folder ignores its byte size: fileSize stays empty and childrenCount becomes
        // folderItemCount.
        val folder = mapper.toDetailModel(InodeDTO(id = 1, filename = "Labs", mimeGroup = "dir", childrenCount = 4,
            metadata = InodeMetadataDTO(size = 4096)), true)
        assertEquals(Triple(true, 4, ""), Triple(folder.isFolder, folder.folderItemCount, folder.fileSize))
        fun file(size: Long?, ext: String? = null) = mapper.toDetailModel(InodeDTO(filename = "a.b.txt",
            metadata = InodeMetadataDTO(size = size, extension = ext, createdAt = "2025-01-01T00:00:00Z")), false)
        // Sizes step at 1024. 1023 stays in bytes, 1572864 = 1.5 × 1048576 gives 1.5 MB,
        // 2147483648 = 2 × 1073741824 gives 2.0 GB, and null gives an empty string.
        assertEquals(listOf("", "1023 B", "1.0 KB", "1.5 MB", "2.0 GB"),
            listOf(null, 1023L, 1024L, 1572864L, 2147483648L).map { file(it).fileSize })
        // With no extension in the metadata, the text after the last dot of a.b.txt is used. A
        // given extension wins over it.
        assertEquals("txt" to "pdf", file(1).fileExtension to file(1, "pdf").fileExtension)
        assertEquals("2025-01-01T00:00:00Z", file(1).createdAt)
    }

    @Test
    fun anAttachmentIsCreatedUploadedAndRemoved() = runBlocking {
        val attachments = AttachmentRepository(api("https://rooms-api.services.platform.example/", AttachmentApi::class.java))
        val created = attachments.uploadAttachment("chat_threads", CreateAttachmentRequestDTO("notes.txt", "text/plain", "my notes"))
            .last() as SuccessResource<*>
        val attachment = created.data as CreateAttachmentResponse
        val file = File.createTempFile("notes", ".txt").apply { writeText("cells and genes") }
        // Sends the temp file's text to the presigned URL, after which the public URL serves that
        // text with status 200.
        assertTrue(attachments.downloadAttachment(attachment.presigned_url!!, file, "text/plain").last() is SuccessResource<*>)
        assertEquals(200 to "cells and genes", fetch(attachment.public_url!!))

        // After this call with the attachment's id, the public URL answers 404.
        assertTrue(attachments.fetchAttachments("chat_threads", listOf(attachment.id!!)).last() is SuccessResource<*>)
        assertEquals(404, fetch(attachment.public_url!!).first)
    }

    /**
     * Plain GET over the shared client that returns the status and body text. use closes the
     * response.
     */
    private fun fetch(url: String) = client.newCall(Request.Builder().url(url).build()).execute().use { it.code to it.body!!.string() }
}
