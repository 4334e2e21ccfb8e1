package eventmodels

data class EventItem(
    val id: Long,
    val title: String,
    val venue: String,
    val description: String,
    val allDay: Boolean,
    val formattedStart: String,
    val formattedEnd: String,
    val latitude: String,
    val longitude: String,
    val startDate: String,
    val endDate: String,
)
