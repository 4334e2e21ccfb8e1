package app.translation

/** What a message is about: an assignment or a PBIS note (by type), or nothing. */
data class MessageAssociation(
    val id: String = "",
    val title: String = "",
    val type: AssociationType = AssociationType.ASSOCIATION_TYPE_UNSPECIFIED
)
