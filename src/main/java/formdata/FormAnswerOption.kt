package formdata

/** One option of a v1 form's dropdown or check boxes; an option without a title is not shown. */
data class FormAnswerOption(val title: String = "")
