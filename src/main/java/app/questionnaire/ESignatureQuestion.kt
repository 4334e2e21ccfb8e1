package app.questionnaire

// E-signature question state: the typed name (text), the signature sent with it, and when the
// disclosure was accepted
class ESignatureQuestion(
    questionId: Int,
    title: String,
    description: String,
    isRequired: Boolean
) : DropdownState(
    questionId = questionId,
    title = title,
    description = description,
    isRequired = isRequired
) {
    var text: String = ""
    var signature: String = ""
    var acceptedAt: String = ""

    override fun isAnswered(): Boolean = text.isNotBlank()
}
