package app.support

/** A resource id that names a resource: 0 is Android's "no resource" id. */
fun Int.hasValue(): Boolean = this != 0
