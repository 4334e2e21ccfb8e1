package app.notifications

/** A count of unread items, as the activity's badge filter passes it on when nonzero (FilteredFlowCollector 0). */
data class UnreadCount(val count: Int)
