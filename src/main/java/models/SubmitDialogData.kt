package models

/** The submit confirmation's title and message (string resources), as the answer screen shows it. */
data class SubmitDialogData(val titleRes: Int, val message: Int)
