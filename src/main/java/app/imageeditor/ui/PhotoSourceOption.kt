package app.imageeditor.ui

/** Where the image editor takes its next photo from, as the input chooser reports it. */
enum class PhotoSourceOption {
    CAMERA,
    GALLERY,
}
