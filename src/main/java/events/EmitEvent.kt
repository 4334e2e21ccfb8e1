package events

import androidx.lifecycle.MutableLiveData
import app.core.ErrorResource
import app.core.Resource

/**
 * Posts an error carrying [errorCode] to [events] (the main activity's start events, where -1
 * sends it to the sign-in); [defaults] marks the arguments a call left to their defaults.
 */
fun emitEvent(events: MutableLiveData<Resource<Boolean>>, errorCode: Int, defaults: Int = 0) {
    events.value = ErrorResource(false, errorCode = errorCode)
}
