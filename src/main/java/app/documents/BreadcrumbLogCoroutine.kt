package app.documents

import timber.log.Timber

suspend fun breadcrumbLog(value: Long) {
    val message = value.toString()
    val args = emptyArray<Any?>()
    // Sets the tag on every planted tree before logging
    Timber.tag("BREADCRUMB")
    Timber.d(message, *args)
}
