package app.lifecycle.adapter

import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.x1_2
import app.collect.state.t4_2
import nr.d1_2
import java.util.ArrayList

abstract class LifecycleAdapter<T : LifecycleViewHolder>(diffCallback: d1_2) :
    t4_2(diffCallback, 0) {
    val holders = ArrayList<LifecycleViewHolder>()

    /**
     * Holders start at CREATED and are collected in holders, which is never pruned in this class.
     */
    final override fun onCreateViewHolder(parent: RecyclerView, viewType: Int): x1_2 {
        return createHolder(parent, viewType).also { holder ->
            holder.lifecycleRegistry.currentState = Lifecycle.State.CREATED
            holders += holder
        }
    }

    abstract fun createHolder(parent: RecyclerView, viewType: Int): T

    /**
     * Attach and detach are final here, unlike the base variant, so subclasses cannot change the
     * lifecycle transitions.
     */
    final override fun onViewAttachedToWindow(holder: x1_2) {
        @Suppress("UNCHECKED_CAST")
        val lifecycleHolder = holder as T
        lifecycleHolder.updateLifecycleState()
    }

    /**
     * Detaching lowers the state to CREATED, which stops observers bound to this holder until it
     * is attached again.
     */
    final override fun onViewDetachedFromWindow(holder: x1_2) {
        @Suppress("UNCHECKED_CAST")
        val lifecycleHolder = holder as T
        lifecycleHolder.pendingResume = true
        lifecycleHolder.lifecycleRegistry.currentState = Lifecycle.State.CREATED
    }
}
