package app.ui2

import android.view.View
import android.view.ViewGroup

/**
 * Builder block yielding [v] itself, then all of its descendants.
 */
fun yieldViewTree(v: View): suspend SequenceScope<Any?>.() -> Unit = {
    yield(v)
    if (v is ViewGroup) {
        // The root comes first, then its descendants depth-first. A plain View yields only itself.
        yieldAll(ViewTreeIterable(4, yieldChildren(v)))
    }
}
