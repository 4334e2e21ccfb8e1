package com.branelor.media.forms_v2.provider.repository.models

/** Body of a form's submission: {"data":{"attributes":{"answers":[...]}}}. */
data class SubmitFormBody(val data: Data)

data class Data(val attributes: Attributes)

data class Attributes(val answers: List<Answer>)

/** One answer: a choice's id or a scale value in value, typed text in text, a typed signature in signature. */
data class Answer(
    val question: String?,
    val value: Any? = null,
    val text: String? = null,
    val signature: String? = null,
)

/** The server's reply to a submission; its content is not read. */
class SubmitFormResponse
