package app.ui

import androidx.databinding.Observable
import androidx.databinding.l_2

abstract class ObservableViewModelBase : NavigationViewModel(), Observable {
    private val callbacks = lazy { l_2() }
    override fun c(callback: Observable.OnPropertyChangedCallback) =
        callbacks.value.f(callback)

    override fun f(callback: Observable.OnPropertyChangedCallback) =
        callbacks.value.a(callback)
}
