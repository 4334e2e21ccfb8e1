/*
 * Rebuilds the details screen's navigation arguments from a Bundle. fromBundle accepts only a
 * present, non-null "documentId" string and throws IllegalArgumentException otherwise.
 */
package app.documents

import android.os.Bundle
import androidx.navigation.NavArgs

class DocumentDetailsArgs(
    val documentId: String,
) : NavArgs {
    override fun toString(): String = "DocumentDetailsFragmentArgs(documentId=$documentId)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DocumentDetailsArgs) return false
        if (documentId != other.documentId) return false
        return true
    }

    override fun hashCode(): Int = documentId.hashCode()

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DocumentDetailsArgs {
            // This is set before any read so that the Bundle's contents are loaded with this
            // class's loader.
            bundle.setClassLoader(DocumentDetailsArgs::class.java.classLoader)
            val __documentId: String?
            if (bundle.containsKey("documentId")) {
                __documentId = bundle.getString("documentId")
                // A key that exists but maps to null fails here, which is separate from the
                // missing-key case below.
                if (__documentId == null) {
                    throw IllegalArgumentException("Argument \"documentId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"documentId\" is missing and does not have an android:defaultValue")
            }
            return DocumentDetailsArgs(__documentId)
        }
    }
}
