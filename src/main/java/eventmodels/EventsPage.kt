package eventmodels

class EventsPage(
    val totalPages: Int,
    val totalCount: Int,
    val events: List<EventItem>,
)
