/*
 * A ListAdapter base that gives each view holder its own lifecycle, so data-bound views observe
 * LiveData only while on screen. Creation moves a holder to CREATED and records it in holders.
 * Attaching calls the holder's updateLifecycleState, and detaching drops it back to CREATED with
 * pendingResume set. Subclasses supply createHolder and may override the attach and detach hooks.
 */
package app.lifecycle.adapter

import androidx.lifecycle.Lifecycle
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import java.util.ArrayList

/**
 * The callback may be typed for a supertype of I; the cast adapts it to the invariant type
 * ListAdapter requires.
 */
abstract class BaseLifecycleAdapter<I, T : LifecycleViewHolder>(diffCallback: DiffUtil.ItemCallback<in I>) :
    ListAdapter<I, T>(diffCallback as DiffUtil.ItemCallback<I>) {
    val holders = ArrayList<LifecycleViewHolder>()

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): T {
        // This relies on the parent being the RecyclerView itself, or the cast throws.
        return createHolder(parent as RecyclerView, viewType).also { holder ->
            holder.lifecycleRegistry.currentState = Lifecycle.State.CREATED
            holders += holder
        }
    }

    open fun onHolderAttached(holder: T) {
        holder.updateLifecycleState()
    }

    /**
     * Setting pendingResume makes the next attach move the holder to RESUMED rather than STARTED.
     */
    open fun onHolderDetached(holder: T) {
        holder.pendingResume = true
        holder.lifecycleRegistry.currentState = Lifecycle.State.CREATED
    }

    abstract fun createHolder(parent: RecyclerView, viewType: Int): T

    override fun onViewAttachedToWindow(holder: T) {
        @Suppress("UNCHECKED_CAST")
        onHolderAttached(holder as T)
    }

    override fun onViewDetachedFromWindow(holder: T) {
        @Suppress("UNCHECKED_CAST")
        onHolderDetached(holder as T)
    }
}
