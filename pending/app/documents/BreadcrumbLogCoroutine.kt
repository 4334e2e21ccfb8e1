package app.documents

import zs.LogManager

suspend fun breadcrumbLog(value: Long) {
    val message = value.toString()
    val args = emptyArray<Any?>()
    // Sets the tag on every planted tree before logging
    LogManager.logger.tag("BREADCRUMB")
    LogManager.logger.log(null, message, args)
}
