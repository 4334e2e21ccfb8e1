package zo

/** The attachment options sheet's callback (Kotlin's Function1): it gets the action code of the tapped row. */
typealias DocumentClickHandler = (Int) -> Unit
