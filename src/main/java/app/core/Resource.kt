package app.core

/** The name most callers use for [Resource2]. */
typealias Resource<T> = Resource2<T>
