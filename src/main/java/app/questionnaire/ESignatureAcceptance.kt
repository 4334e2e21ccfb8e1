package app.questionnaire

// E-Signature acceptance
data class ESignatureAcceptance(
    val questionId: Int,
    val accepted: Boolean,
    val acceptedAt: String
)
