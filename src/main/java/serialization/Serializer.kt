package serialization

/** Turns one event model into the text a batch file stores (xf./writing.Serializer in some imports). */
interface Serializer {
    fun serialize(model: Any): String
}
