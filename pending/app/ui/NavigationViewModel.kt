package app.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.b1_2
import androidx.navigation.NavDirections
import app.core.Resource

abstract class NavigationViewModel : ViewModel() {
    private val _navigationEvents = b1_2<Resource<NavigationEvent?>>()
    val navigationEventsView: b1_2<Resource<NavigationEvent?>> = _navigationEvents

    fun navigate(directions: NavDirections) {
        _navigationEvents.k(Resource(NavigationEvent(directions)))
    }

    fun navigateUp() {
        _navigationEvents.k(Resource(EmptyResult))
    }
}
