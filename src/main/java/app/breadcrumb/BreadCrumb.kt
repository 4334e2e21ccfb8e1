/*
 * One breadcrumb entry: an optional title and an untyped tag that identifies it.
 */
package app.breadcrumb

data class BreadCrumb(
    val title: String?,
    val tag: Any?
)
