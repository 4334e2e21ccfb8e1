package header

/** A media header's content: title, subtitle, text, its icon's URL and the URLs of its images. */
data class HeaderModel(
    val title: String?,
    val subtitle: String?,
    val content: String?,
    val imageUrl: String?,
    val images: List<String>,
)
