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
) {
    /** Whether the row shows its whole text; kept with the event, not with a recycled row. */
    var expanded: Boolean = false
    val location: String get() = venue
    val isAllDay: Boolean get() = allDay
    /** Start and end as "yyyy-MM-dd HH:mm:ss", read when the event is added to a calendar. */
    val beginTime: String get() = startDate
    val endTime: String get() = endDate
    /** The day of the start and of the end, and the hours between them (HH:mm - HH:mm). */
    val startDateText: String get() = formattedStart.substringBefore(' ')
    val endDateText: String get() = formattedEnd.substringBefore(' ')
    val timeText: String get() = "${formattedStart.substringAfter(' ', "").take(5)} - ${formattedEnd.substringAfter(' ', "").take(5)}"
    /** The home feed's events row: the feed section a tap opens, the day, the hours, hidden for an all-day event. */
    var sectionId: Long = 0
    val date: String get() = startDateText
    val time: String get() = timeText
    val timeHidden: Boolean get() = allDay
}
