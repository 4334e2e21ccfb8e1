package app.breadcrumb

/**
 * Who a breadcrumb bar reports to (the documents screen's DocumentsFragmentListener). It declares
 * nothing: the crumb click (ClickHandler kind 18) casts it to the screen's own listener.
 */
interface BreadCrumbListener
