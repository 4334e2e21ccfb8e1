/*
 * Base view model that reports navigation as Resource values in a single LiveData. navigate wraps
 * the directions in a NavigationEvent, and navigateUp posts EmptyResult.INSTANCE.
 */
package app.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavDirections
import app.core.Resource
import navigation.NavigationEvent

abstract class NavigationViewModel : ViewModel() {
    private val _navigationEvents = MutableLiveData<Resource<BaseUiState?>>()
    /**
     * Exposes the same mutable object as the private field, so observers can write to it as well.
     */
    val navigationEvent: MutableLiveData<Resource<BaseUiState?>> = _navigationEvents

    fun navigate(directions: NavDirections) {
        _navigationEvents.value = Resource(NavigationEvent(directions))
    }

    fun navigateUp() {
        _navigationEvents.value = Resource(EmptyResult.INSTANCE)
    }
    /** Ends the screen's live subscriptions; a screen without any has nothing to end. */
    open fun disconnectSubscriptions() {}
}
