package app.badges2

/**
 * The badge kinds of a class; the badges JSON names them in lower case.
 */
enum class BadgeType {
    STREAM,
    CLASSWORK,
    MESSAGES,
}
