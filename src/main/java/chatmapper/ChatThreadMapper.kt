package chatmapper

/** Turns a stored thread into what the threads list shows. */
object ChatThreadMapper {
    /** A thread's own name is its title; one without a name is titled by its other members' names. */
    fun buildTitle(name: String, memberNames: String): String = name.ifEmpty { memberNames }
}
