package analytics

/** The app's analytics tracker, as the view models are handed it (analytics.AnalyticsTracker implements it). */
interface EventTracker {
    /** Sends one named event with its properties (the chat's thread and message events). */
    fun trackEvent(eventName: String, properties: Map<String, Any?>)

    /** The messages section was opened for a class (the threads list). */
    fun trackViewMessagesSection(data: events.ChatMessageData) = trackEvent("ViewMessagesSection", mapOf("ClassId" to data.classId))
}
