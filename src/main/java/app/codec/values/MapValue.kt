/*
 * Wraps a String-keyed map of Values. Equality compares entries regardless of insertion order.
 */
package app.codec.values

class MapValue(
    value: Map<String, Value?>
) : Value(value) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MapValue) return false

        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int = value.hashCode()

}
