/*
 * Iterates a ViewGroup's direct children by position. remove() steps the cursor back before
 * removing, so the next child, which has shifted down one place, is not skipped.
 */
package app.ui2

import android.view.View
import android.view.ViewGroup

/**
 * Simple iterator over the direct children of a ViewGroup.
 */
class ViewGroupChildIterator(val group: ViewGroup) : MutableIterator<View> {
    var index = 0

    override fun hasNext(): Boolean = index < group.childCount

    override fun next(): View {
        val i = index++
        return group.getChildAt(i) ?: throw IndexOutOfBoundsException()
    }

    override fun remove() {
        group.removeViewAt(--index)
    }
}
