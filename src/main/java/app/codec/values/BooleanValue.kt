/*
 * Wraps a Boolean as a Value whose equality and hash depend only on the wrapped value.
 */
package app.codec.values

class BooleanValue(
    value: Boolean
) : Value(value) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BooleanValue) return false

        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int = value.hashCode()

}
