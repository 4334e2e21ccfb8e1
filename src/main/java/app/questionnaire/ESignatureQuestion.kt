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
    /** When the signer accepted the disclosure (the row's acceptance); sent as the answer's signature. */
    var signature: String = ""

    override fun isAnswered(): Boolean = text.isNotBlank()
}
