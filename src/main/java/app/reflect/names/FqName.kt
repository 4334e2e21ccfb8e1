package app.reflect.names

/** A fully qualified package or class name, e.g. "kotlin.reflect". */
data class FqName(val name: String) {
    override fun toString() = name
}
