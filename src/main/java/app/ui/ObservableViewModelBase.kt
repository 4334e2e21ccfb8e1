/*
 * Adds data-binding Observable support to NavigationViewModel. The callback registry is created on
 * the first add or remove, and both calls share it.
 */
package app.ui

import androidx.databinding.Observable
import androidx.databinding.PropertyChangeRegistry

abstract class ObservableViewModelBase : NavigationViewModel(), Observable {
    private val callbacks = lazy { PropertyChangeRegistry() }
    override fun addOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) =
        callbacks.value.add(callback)

    override fun removeOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) =
        callbacks.value.remove(callback)
}
