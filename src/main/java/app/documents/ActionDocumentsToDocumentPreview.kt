/*
 * Describes the navigation from the documents screen to the preview screen, carrying a
 * DocumentOptions value. Equality and hash follow that value.
 */
package app.documents

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.branelor.materials.documents.ui.models.DocumentOptions
import com.branelor.sanardo.R

class ActionDocumentsToDocumentPreview(
    val document: DocumentOptions,
) : NavDirections {
    override val actionId: Int get() = R.id.action_documentsFragment_to_documentPreviewFragment
    /**
     * A new Bundle is built on every read. The branch depends only on the DocumentOptions class,
     * so each read takes the same path: Parcelable is tried first and Serializable second.
     */
    override val arguments: Bundle get() =
        Bundle().apply {
            if (Parcelable::class.java.isAssignableFrom(DocumentOptions::class.java)) {
                putParcelable("document", document as Parcelable)
            } else if (java.io.Serializable::class.java.isAssignableFrom(DocumentOptions::class.java)) {
                putSerializable("document", document as java.io.Serializable)
            } else {
                // Reached only when DocumentOptions implements neither interface, and then every
                // read of arguments throws.
                throw UnsupportedOperationException(DocumentOptions::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionDocumentsToDocumentPreview) return false
        if (document != other.document) return false
        return true
    }

    override fun hashCode(): Int = document.hashCode()
    override fun toString(): String = "ActionDocumentsFragmentToDocumentPreviewFragment(document=$document)"
}
