package model

/**
 * A listed directory: its folders ([directories]) and files ([assets]); in rooms mode also its id,
 * name, dates and the [path] from the class's root folder.
 */
data class DirectoryContents(
    val id: Long = 0L,
    val folderName: String = "",
    val createdAt: String = "",
    val updatedAt: String = "",
    val directories: List<DocumentDetailModel> = emptyList(),
    val assets: List<DocumentDetailModel> = emptyList(),
    val path: List<PathSegment> = emptyList(),
)

/** One step of a directory's path: its name and its directory id. */
data class PathSegment(val name: String, val path: String)
