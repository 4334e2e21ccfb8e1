/*
 * Walks an indexed source with one shared cursor: kind 0 reads a BaseBinding3 through count() and
 * get(), and any other kind reads a ListSource through size and get().
 */
package app.collect

import app.list.ListSource
import java.util.NoSuchElementException

/**
 * Read-only iterator over an indexed source; [kind] selects how the source is read.
 */
class IndexedIterator(
    val kind: Int,
    val source: Any
) : Iterator<Any?> {
    var index = 0

    override fun hasNext(): Boolean = when (kind) {
        0 -> index < (source as BaseBinding3).count()
        else -> index < (source as ListSource).size
    }

    override fun next(): Any? {
        return when (kind) {
            0 -> (source as BaseBinding3).get(index++)
            else -> {
                // Once the list is exhausted, this throws instead of reading.
                if (!hasNext()) throw NoSuchElementException()
                (source as ListSource).get(index++)
            }
        }
    }
}
