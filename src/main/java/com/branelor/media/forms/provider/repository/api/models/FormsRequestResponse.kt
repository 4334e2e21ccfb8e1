package com.branelor.media.forms.provider.repository.api.models

import formdata.FormAnswerOption

/** A forms v1 form: its name, its fields in order and the URL its answers are posted to. */
data class FormsRequestResponse(
    val formName: String = "",
    val fields: List<FormRequestField> = emptyList(),
    val submitFormUrl: String = "",
)

/**
 * One field of a v1 form: its id (the key its answer is sent under), its type, for choices its
 * options, and its hint (the caption shown for it).
 */
data class FormRequestField(
    val id: String = "",
    val hint: String = "",
    val type: FormFieldTypes = FormFieldTypes.TEXT,
    val options: List<FormAnswerOption> = emptyList(),
)

/**
 * The field types, in the order the form screen switches on: text inputs (TEXT, EMAIL, PHONE,
 * LONG_TEXT), a label, date and time, a dropdown, yes or no, check boxes; HIDDEN is not shown.
 */
enum class FormFieldTypes {
    TEXT, HIDDEN, LABEL, DATE_TIME, DROPDOWN, YES_NO, EMAIL, PHONE, CHECKBOXES, LONG_TEXT
}
