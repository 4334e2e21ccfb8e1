/*
 * Describes the navigation from the documents screen to the details screen, carrying one document
 * id. Two instances are equal and hash alike when their ids match.
 */
package app.documents

import android.os.Bundle
import androidx.navigation.NavDirections
import com.branelor.sanardo.R

class ActionDocumentsToDocumentDetails(
    val documentId: String,
) : NavDirections {
    override val actionId: Int get() = R.id.action_documentsFragment_to_documentDetailsFragment
    override val arguments: Bundle get() =
        Bundle().apply {
            // This key must match the "documentId" key that DocumentDetailsArgs.fromBundle reads,
            // or that method throws.
            putString("documentId", documentId)
        }

    override fun toString(): String = "ActionDocumentsFragmentToDocumentDetailsFragment(documentId=$documentId)"
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionDocumentsToDocumentDetails) return false
        if (documentId != other.documentId) return false
        return true
    }

    override fun hashCode(): Int = documentId.hashCode()
}
