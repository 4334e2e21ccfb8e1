package filetypes

import com.branelor.materials.documents.ui.models.DocumentFile
import com.branelor.materials.documents.ui.models.DocumentFolder
import model.DirectoryContents
import model.DocumentDetailModel
import options.DocumentOptionsMapper
import app.download.FileTypeResolver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** A listed directory becomes the opened folder's rows; file kinds are told by MIME type and extension. */
class DocumentsMappingTest {

    @Test
    fun aDirectoryMapsToHomeRowsOrChildRows() {
        val dir = DirectoryContents(
            id = 7, folderName = "Forms",
            directories = listOf(DocumentDetailModel(id = 8, filename = "Old", isFolder = true, folderItemCount = 2)),
            assets = listOf(DocumentDetailModel(filename = "a.pdf", url = "u", fileExtension = "pdf", fileSize = "1 KB")),
        )
        val home = DocumentOptionsMapper().mapToFolder(dir, true)
        assertEquals(7L, home.id)
        assertEquals("Forms", home.folderName)
        assertEquals(2, home.itemsCount)
        assertEquals(DocumentFolder(8, "Old", 2, emptyList(), rootDirectory = true), home.documents[0])
        assertEquals(DocumentFile(0, "a.pdf", "u", "pdf", "1 KB", ""), home.documents[1])

        val inner = DocumentOptionsMapper().mapToFolder(dir, false)
        assertTrue(inner.documents.all { it.childFile && it.parentFolder })
        assertFalse((inner.documents[0] as DocumentFolder).rootDirectory)
    }

    @Test
    fun kindsMatchByMimeTypeAndByExtensionInAnyCase() {
        assertTrue(DocumentFileType.PDF.matches("application/pdf"))
        assertFalse(DocumentFileType.PDF.matches(DocumentFileType.UNDEFINED.toString()))
        assertTrue(DocumentFileType.FOLDER.matches("dir"))
        assertFalse(DocumentFileType.FOLDER.matches(null))
        assertTrue(DocumentFileType.LINK.hasExtension("HTML"))
        assertFalse(DocumentFileType.FOLDER.hasExtension(""))
        assertEquals(listOf(6, 7, 8), listOf(DocumentFileType.IMAGE, DocumentFileType.AUDIO, DocumentFileType.VIDEO).map { it.ordinal })
        // The icon and the preview take the kind from an extension or a MIME type, anything else is UNDEFINED.
        assertEquals(listOf(DocumentFileType.PDF, DocumentFileType.VIDEO, DocumentFileType.FOLDER, DocumentFileType.UNDEFINED, DocumentFileType.UNDEFINED),
            listOf("pdf", "video/mp4", "dir", "xyz", "").map { FileTypeResolver.resolve(it) })
    }
}
