package app.core

import androidx.lifecycle.Observer

/**
 * Used as [Observer] for [Resource].
 *
 * @param onEventUnhandledContent Callback that will receive unhandled events.
 */
class EventObserver<T>(private val onEventUnhandledContent: (T) -> Unit) : Observer<Resource<T>?> {

    /**
     * Null resources and resources whose data is null are ignored; the callback only ever receives
     * non-null data.
     */
    override fun onChanged(value: Resource<T>?) {
        value?.getData()?.let(onEventUnhandledContent)
    }
}
