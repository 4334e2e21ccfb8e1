package app.common.extensions

/** Whether this number is set and not zero. */
fun Int?.isNotNullOrZero(): Boolean = this != null && this != 0

/** This number, or zero when it is not set. */
fun Int?.orZero(): Int = this ?: 0

/** This number, or zero when it is not set. */
fun Long?.orZero(): Long = this ?: 0L
