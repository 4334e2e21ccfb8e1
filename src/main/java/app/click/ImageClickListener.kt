package app.click

/** Told which image of a gallery was tapped: the gallery's image URLs and the tapped one's position. */
fun interface ImageClickListener {
    fun onImageClick(images: List<String>, position: Int)
}
