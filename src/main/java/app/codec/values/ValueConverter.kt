/*
 * Renders a Value's content as text: type 0 wraps it in MimeTypeInfo, and other types return its
 * toString.
 */
package app.codec.values

class ValueConverter(
    @JvmField val type: Int
) : Converter {
    override fun convert(value: Value): Any? {
        val inner = value.value
        return when (type) {
            0 -> MimeTypeInfo(inner?.toString() ?: "")
            else -> inner.toString()
        }
    }
}
