package app.core

/** A one-off value for the screen (a navigation, a message), delivered through [EventObserver]. */
typealias Event<T> = Resource2<T>
