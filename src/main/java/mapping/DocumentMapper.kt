package mapping

import com.branelor.materials.documents.provider.data.remote.models.InodeDTO
import com.bumptech.glide.d_2
import java.util.Locale
import model.DocumentDetailModel

/** Maps the files service's inodes (rooms mode, and one document's details) to the app's model. */
class DocumentMapper {
    /**
     * A folder carries its children count and no size; a file its download URL, extension (from
     * the metadata, else from the name), its size written out and its type (the metadata's content
     * type, else the mime group).
     */
    fun toDetailModel(inode: InodeDTO, isFolder: Boolean): DocumentDetailModel {
        val filename = inode.filename ?: ""
        return DocumentDetailModel(
            id = d_2.P(inode.id),
            filename = filename,
            isFolder = isFolder,
            folderItemCount = if (isFolder) d_2.O(inode.childrenCount) else 0,
            url = inode.downloadUrl ?: "",
            fileExtension = if (isFolder) "" else inode.metadata?.extension ?: filename.substringAfterLast('.', ""),
            fileSize = if (isFolder) "" else formatSize(inode.metadata?.size),
            mimeType = inode.metadata?.contentType ?: inode.mimeGroup ?: "",
            createdAt = inode.metadata?.createdAt ?: "",
            updatedAt = inode.metadata?.updatedAt ?: "",
            ownerName = inode.owner?.name ?: "",
            groups = inode.groups.orEmpty(),
        )
    }

    /** Bytes below 1 KB as "N B", else KB, MB or GB (steps of 1024) with one decimal; none as "". */
    private fun formatSize(bytes: Long?): String {
        if (bytes == null) return ""
        if (bytes < 1024) return "$bytes B"
        var value = bytes.toDouble()
        var unit = 0
        val units = arrayOf("KB", "MB", "GB")
        do {
            value /= 1024
            unit++
        } while (value >= 1024 && unit < units.size)
        return String.format(Locale.ROOT, "%.1f %s", value, units[unit - 1])
    }
}
