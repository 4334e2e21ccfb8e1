/*
 * Pairs an optional URI with a file name, hashing both fields.
 */
package app.attachments.upload

import android.net.Uri

data class Document2(
    val uri: Uri?,
    val fileName: String
) {
    /**
     * A null uri contributes 0, leaving fileName.hashCode() * 31.
     */
    override fun hashCode(): Int = fileName.hashCode() * 31 + (uri?.hashCode() ?: 0)

    override fun toString(): String = "Document(fileName=$fileName, uri=$uri)"
}
