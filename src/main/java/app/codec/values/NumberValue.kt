/*
 * Wraps a Number, using Number's own equals, so NumberValue(1) and NumberValue(1L) are not equal.
 */
package app.codec.values

class NumberValue(
    value: Number
) : Value(value) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NumberValue) return false

        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int = value.hashCode()

}
