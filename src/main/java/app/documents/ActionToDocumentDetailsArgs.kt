/*
 * Navigation action to the document details screen that carries one document id; the navigation
 * component reads actionId and the arguments bundle to perform the move.
 */
package app.documents

import android.os.Bundle
import androidx.navigation.NavDirections
import com.branelor.sanardo.R

data class ActionToDocumentDetailsArgs(
    val documentId: String
) : NavDirections {
    override val actionId: Int = R.id.action_documentPreviewFragment_to_documentDetailsFragment

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // A new Bundle is built each time arguments is read.
            result.putString("documentId", this.documentId)
            return result
        }

    override fun toString(): String {
        return "ActionDocumentPreviewFragmentToDocumentDetailsFragment(documentId=$documentId)"
    }
}
