package app.documents3

import com.branelor.materials.documents.ui.models.Document
import com.branelor.materials.documents.ui.models.DocumentFolder
import com.branelor.materials.documents.ui.models.DocumentOptions

/** A row's action button: opens the action sheet of a file or a folder. */
class DocumentFileOpenEvent(private val item: Document) : DocumentItem() {
    override fun getDocument(): Document = item
}

/** A tap on a file row: previews the file. */
class DocumentFileDownloadEvent(private val item: Document) : DocumentItem() {
    override fun getDocument(): Document = item
}

/** A folder row's action button: opens the folder. */
class DocumentFolderSelectEvent(val folder: DocumentFolder) : DocumentItem() {
    override fun getDocument(): Document = folder
}

/** The action sheet's "details". */
class RequestDetailsEvent(private val options: DocumentOptions) : DocumentOptionsItem() {
    override fun getDocumentOptions(): DocumentOptions = options
}

/** The action sheet's "download". */
class DownloadEvent(private val options: DocumentOptions) : DocumentOptionsItem() {
    override fun getDocumentOptions(): DocumentOptions = options
}

/** The action sheet's "open" (preview). */
class DetailsEvent(private val options: DocumentOptions) : DocumentOptionsItem() {
    override fun getDocumentOptions(): DocumentOptions = options
}
