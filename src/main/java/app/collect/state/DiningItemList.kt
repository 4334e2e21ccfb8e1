package app.collect.state

/** The paged list a paged screen's binding reads (ValsaLinObserver imports PagedList under this name). */
typealias DiningItemList = androidx.paging.PagedList<*>
