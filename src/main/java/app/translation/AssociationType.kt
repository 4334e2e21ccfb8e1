package app.translation

/** Ordinal 1 is an assignment, 2 a PBIS note (MessageUiMapper); the name goes to the server. */
enum class AssociationType {
    ASSOCIATION_TYPE_UNSPECIFIED,
    ASSOCIATION_TYPE_ASSIGNMENT,
    ASSOCIATION_TYPE_PBIS_NOTE
}
