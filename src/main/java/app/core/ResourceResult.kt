package app.core

/** A call's outcome of any data type, as the thread's helpers name it. */
typealias ResourceResult = Resource2<*>
