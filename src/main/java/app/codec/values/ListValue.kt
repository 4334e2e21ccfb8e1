/*
 * Wraps a list of Values. Equality is element by element in order, so equal ListValues hash alike.
 */
package app.codec.values

class ListValue(
    value: List<out Value?>
) : Value(value) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ListValue) return false

        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int = value.hashCode()

}
