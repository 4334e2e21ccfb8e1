package app.core

/** An item paired with the value a flow carries with it. */
data class FlowPair<T>(val item: Any?, val value: T)
