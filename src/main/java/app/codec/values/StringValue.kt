/*
 * Wraps a String as a Value whose equality and hash follow the text's content.
 */
package app.codec.values

class StringValue(
    value: String
) : Value(value) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StringValue) return false

        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int = value.hashCode()

}
