package app.breadcrumb

/** A tap on a breadcrumb: the entry tapped (its tag says where to go back to). */
data class BreadCrumbEvent(val item: BreadCrumb?)
