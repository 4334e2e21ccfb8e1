/*
 * A RecyclerView holder that is its own LifecycleOwner and is bound as the owner of its data
 * binding. The owning adapter drives the registry state. updateLifecycleState picks STARTED or
 * RESUMED depending on whether the holder was detached before.
 */
package app.lifecycle.adapter

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.recyclerview.widget.RecyclerView

abstract class LifecycleViewHolder(binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root),
    LifecycleOwner {
    val lifecycleRegistry = LifecycleRegistry(this)

    var pendingResume = false

    init {
        // With this set, the binding's LiveData observers are active only while this registry is
        // at least STARTED.
        binding.lifecycleOwner = this

        lifecycleRegistry.currentState = Lifecycle.State.INITIALIZED
    }

    /**
     * On the first attach the result is STARTED. After a detach has set pendingResume, the result
     * is RESUMED and the flag clears, so the flag applies to one attach only.
     */
    fun updateLifecycleState() {
        if (pendingResume) {
            lifecycleRegistry.currentState = Lifecycle.State.RESUMED
            pendingResume = false
        } else {
            lifecycleRegistry.currentState = Lifecycle.State.STARTED
        }
    }

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry
}
