package analytics

/** The app's analytics tracker, as the view models are handed it (analytics.AnalyticsTracker implements it). */
interface EventTracker
