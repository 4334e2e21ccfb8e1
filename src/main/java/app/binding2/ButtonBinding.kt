package app.binding2

/** The filters sheet's done-button frame (filters_dialog_done_button) under the name DialogShowListener uses. */
typealias ButtonBinding = ButtonFrameBinding
