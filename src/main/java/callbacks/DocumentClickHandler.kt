package callbacks

/** An observer's callback over one non-null value (Kotlin's Function1), as the notifications screen's callbacks implement it. */
typealias DocumentClickHandler = (Any) -> Unit
