package app.ui2

import java.io.BufferedReader

/**
 * Sequence over a source chosen by [kind]: 0 the direct children of a ViewGroup,
 * 1 an array, 2 an Iterable, 3 a BufferedReader, 4 a sequence builder block,
 * any other kind an Iterator.
 */
class ViewTreeIterable(
    val kind: Int,
    val v: Any
) : Sequence<Any?> {
    /**
     * A BufferedReader always selects kind 3.
     */
    constructor(v: BufferedReader) : this(3, v)

    /**
     * v is cast on every call, so a kind that does not match v's runtime type throws
     * ClassCastException here.
     */
    override fun iterator(): Iterator<Any?> = when (kind) {
        0 -> ViewGroupChildIterator(v as android.view.ViewGroup)
        1 -> (v as Array<*>).iterator()
        2 -> (v as Iterable<*>).iterator()
        3 -> (v as BufferedReader).lineSequence().iterator()
        // Each iterator() call starts a fresh run of the builder block, so the sequence can be
        // walked more than once.
        4 -> kotlin.sequences.iterator(v as suspend SequenceScope<Any?>.() -> Unit)
        else -> v as Iterator<*>
    }
}
