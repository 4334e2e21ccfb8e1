package handlers

/** The one-argument function the merged mappers implement (Kotlin's Function1 over any value). */
typealias DocumentClickHandler = (Any?) -> Any
