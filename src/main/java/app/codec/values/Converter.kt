package app.codec.values

/** Turns a decoded [Value] into what its reader needs. */
interface Converter {
    fun convert(value: Value): Any?
}
