package app.lifecycle.adapter

import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.x1_2
import app.collect.state.t4_2
import nr.d1_2
import java.util.ArrayList

abstract class BaseLifecycleAdapter<T : LifecycleViewHolder>(diffCallback: d1_2) :
    t4_2(diffCallback, 1) {
    val holders = ArrayList<LifecycleViewHolder>()

    /**
     * Every new holder starts in CREATED and is kept in holders so its lifecycle can be driven
     * later; the list is only ever added to here.
     */
    final override fun onCreateViewHolder(parent: RecyclerView, viewType: Int): x1_2 {
        return createHolder(parent, viewType).also { holder ->
            holder.lifecycleRegistry.currentState = Lifecycle.State.CREATED
            holders += holder
        }
    }

    open fun onHolderAttached(holder: T) {
        holder.updateLifecycleState()
    }

    /**
     * A detached holder drops back to CREATED and is flagged so its next attach moves it to
     * RESUMED rather than STARTED.
     */
    open fun onHolderDetached(holder: T) {
        holder.pendingResume = true
        holder.lifecycleRegistry.currentState = Lifecycle.State.CREATED
    }

    abstract fun createHolder(parent: RecyclerView, viewType: Int): T

    /**
     * The cast assumes every holder came from createHolder, so all are of type T.
     */
    override fun onViewAttachedToWindow(holder: x1_2) {
        @Suppress("UNCHECKED_CAST")
        onHolderAttached(holder as T)
    }

    override fun onViewDetachedFromWindow(holder: x1_2) {
        @Suppress("UNCHECKED_CAST")
        onHolderDetached(holder as T)
    }
}
