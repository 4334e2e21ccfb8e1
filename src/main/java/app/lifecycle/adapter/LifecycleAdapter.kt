/*
 * Does the same lifecycle bookkeeping as the ListAdapter-based base, but for paged lists through
 * PagedListAdapter. Holders start at CREATED when built, reach STARTED on first attach and RESUMED
 * on any later reattach, and fall back to CREATED on detach. The attach and detach overrides are
 * final, so subclasses cannot change this sequence.
 */
package app.lifecycle.adapter

import androidx.lifecycle.Lifecycle
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.RecyclerView
import java.util.ArrayList

abstract class LifecycleAdapter<I : Any, T : LifecycleViewHolder>(diffCallback: DiffUtil.ItemCallback<in I>) :
    PagedListAdapter<I, T>(diffCallback as DiffUtil.ItemCallback<I>) {
    val holders = ArrayList<LifecycleViewHolder>()

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): T {
        // Each created holder is appended to holders, which keeps every holder this adapter has
        // built.
        return createHolder(parent, viewType).also { holder ->
            holder.lifecycleRegistry.currentState = Lifecycle.State.CREATED
            holders += holder
        }
    }

    abstract fun createHolder(parent: ViewGroup, viewType: Int): T

    final override fun onViewAttachedToWindow(holder: T) {
        @Suppress("UNCHECKED_CAST")
        val lifecycleHolder = holder as T
        lifecycleHolder.updateLifecycleState()
    }

    /**
     * Marks the holder so that its next attach goes to RESUMED; see updateLifecycleState.
     */
    final override fun onViewDetachedFromWindow(holder: T) {
        @Suppress("UNCHECKED_CAST")
        val lifecycleHolder = holder as T
        lifecycleHolder.pendingResume = true
        lifecycleHolder.lifecycleRegistry.currentState = Lifecycle.State.CREATED
    }
}
