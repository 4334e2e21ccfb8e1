/*
 * Comparator whose behavior depends on comparatorType: types 0 and 1 call the stored two-argument
 * function, and any other type walks an array of key selectors in order.
 */
package quatevel

import java.io.Serializable

@Suppress("UNCHECKED_CAST")
class KeyComparator(
    private val comparatorType: Int,
    private val comparison: Serializable
) : Comparator<Any?> {

    override fun compare(o1: Any?, o2: Any?): Int {
        return when(comparatorType) {
            0 -> (comparison as (Any?, Any?) -> Int)(o1, o2)
            1 -> (comparison as (Any?, Any?) -> Int)(o1, o2)
            else -> {
                // The first selector that tells the two apart decides the order
                for (selector in comparison as Array<(Any?) -> Any?>) {
                    // compareValues puts a null key before any non-null one; if every selector
                    // ties, the loop ends and 0 is returned.
                    val result = compareValues(selector.invoke(o1) as Comparable<Any>?, selector.invoke(o2) as Comparable<Any>?)
                    if (result != 0) return result
                }
                0
            }
        }
    }
}
