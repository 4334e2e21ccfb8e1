/*
 * Pairs an optional video URI with a file name, hashing both fields.
 */
package app.attachments.upload

import android.net.Uri

data class VideoAttachment(
    val uri: Uri?,
    val fileName: String
) {
    /**
     * A null uri contributes 0, leaving fileName.hashCode() * 31.
     */
    override fun hashCode(): Int = fileName.hashCode() * 31 + (uri?.hashCode() ?: 0)

    override fun toString(): String = "VideoAttachment(fileName=$fileName, uri=$uri)"
}
