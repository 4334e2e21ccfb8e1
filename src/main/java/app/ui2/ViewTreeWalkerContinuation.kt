package app.ui2

import android.view.ViewGroup
import android.view.View

/**
 * Builder block yielding every child of [vg], each followed by its own descendants.
 */
fun yieldChildren(vg: ViewGroup): suspend SequenceScope<Any?>.() -> Unit = {
    for (i in 0 until vg.childCount) {
        val child: View = vg.getChildAt(i)
        yield(child)
        if (child is ViewGroup) {
            // A ViewGroup child's descendants come right after it, giving a depth-first, pre-order
            // walk.
            yieldAll(ViewTreeIterable(4, yieldChildren(child)))
        }
    }
}
