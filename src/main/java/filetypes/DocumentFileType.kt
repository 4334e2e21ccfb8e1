package filetypes

/** One file format of a [DocumentFileType]: its extension and its MIME type. */
data class FileFormat(val extension: String, val mimeType: String)

/**
 * The kinds of document the app shows, each with the formats it covers. The order is the one the
 * preview switches on (0 and 10 are loaded as they are, 6 as an image, 7 as audio, 8 as video);
 * a folder is the files service's mime group "dir".
 */
enum class DocumentFileType(vararg formats: FileFormat) {
    LINK(FileFormat("link", "text/uri-list"), FileFormat("html", "text/html")),
    PDF(FileFormat("pdf", "application/pdf")),
    DOCUMENT(
        FileFormat("doc", "application/msword"),
        FileFormat("docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document"),
    ),
    SPREADSHEET(
        FileFormat("xls", "application/vnd.ms-excel"),
        FileFormat("xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"),
    ),
    PRESENTATION(
        FileFormat("ppt", "application/vnd.ms-powerpoint"),
        FileFormat("pptx", "application/vnd.openxmlformats-officedocument.presentationml.presentation"),
    ),
    FOLDER(FileFormat("", "dir")),
    IMAGE(
        FileFormat("jpeg", "image/jpeg"), FileFormat("jpg", "image/jpeg"),
        FileFormat("png", "image/png"), FileFormat("gif", "image/gif"),
    ),
    AUDIO(
        FileFormat("mp3", "audio/mpeg"), FileFormat("wav", "audio/wav"), FileFormat("aac", "audio/aac"),
        FileFormat("m4a", "audio/mp4"), FileFormat("flac", "audio/flac"),
    ),
    VIDEO(
        FileFormat("mp4", "video/mp4"), FileFormat("mov", "video/quicktime"), FileFormat("webm", "video/webm"),
        FileFormat("3gp", "video/3gpp"), FileFormat("mkv", "video/x-matroska"),
    ),
    UNDEFINED(FileFormat("", "application/octet-stream")),
    TEXT(FileFormat("txt", "text/plain"));

    val formats: List<FileFormat> = formats.toList()

    /** Whether [mimeType] is the MIME type of one of this kind's formats. */
    fun matches(mimeType: String?): Boolean = formats.any { it.mimeType == mimeType }

    /** Whether [extension] (in any case) is the extension of one of this kind's formats. */
    fun hasExtension(extension: String?): Boolean =
        !extension.isNullOrEmpty() && formats.any { it.extension == extension.lowercase() }
}
