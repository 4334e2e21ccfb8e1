package app.utils

import android.net.Uri

/** The value of a query parameter of this URL; null for a null URL or a missing parameter. */
fun String?.getParam(name: String): String? = this?.let { Uri.parse(it).getQueryParameter(name) }
