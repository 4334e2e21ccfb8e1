package app.lifecycle.adapter

import androidx.lifecycle.Lifecycle
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import java.util.ArrayList

abstract class LifecycleAdapter<I, T : LifecycleViewHolder>(diffCallback: DiffUtil.ItemCallback<Any>) :
    ListAdapter<Any, RecyclerView.ViewHolder>(diffCallback) {
    val holders = ArrayList<LifecycleViewHolder>()

    /**
     * Holders start at CREATED and are collected in holders, which is never pruned in this class.
     */
    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createHolder(parent as RecyclerView, viewType).also { holder ->
            holder.lifecycleRegistry.currentState = Lifecycle.State.CREATED
            holders += holder
        }
    }

    abstract fun createHolder(parent: RecyclerView, viewType: Int): T

    /**
     * Attach and detach are final here, unlike the base variant, so subclasses cannot change the
     * lifecycle transitions.
     */
    final override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        @Suppress("UNCHECKED_CAST")
        val lifecycleHolder = holder as T
        lifecycleHolder.updateLifecycleState()
    }

    /**
     * Detaching lowers the state to CREATED, which stops observers bound to this holder until it
     * is attached again.
     */
    final override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        @Suppress("UNCHECKED_CAST")
        val lifecycleHolder = holder as T
        lifecycleHolder.pendingResume = true
        lifecycleHolder.lifecycleRegistry.currentState = Lifecycle.State.CREATED
    }
}
