/*
 * Gives a data-binding layout its own lifecycle, tied to whether the root view is attached to a
 * window. Construction makes the binding observe through this owner and moves the state to
 * CREATED. Attaching moves it to STARTED. The first detach sets destroyed and removes the
 * listener, so later attaches and detaches no longer change the state.
 */
package app.ui

import android.view.View

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

abstract class ViewBindingLifecycleOwner(binding: ViewDataBinding) : LifecycleOwner {
    val lifecycleRegistry: LifecycleRegistry = LifecycleRegistry(this)
    val rawView: View = binding.root
    var destroyed = false

    init {

        binding.lifecycleOwner = this
        lifecycleRegistry.currentState = Lifecycle.State.INITIALIZED
        lifecycleRegistry.currentState = Lifecycle.State.CREATED

        rawView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // Shown: observers tied to this holder (a row's checked state) receive values from now on.
                lifecycleRegistry.currentState = Lifecycle.State.STARTED
            }

            override fun onViewDetachedFromWindow(v: View) {
                destroyed = true
                rawView.removeOnAttachStateChangeListener(this)
            }
        })
    }

    final override val lifecycle: Lifecycle get() = lifecycleRegistry
}
