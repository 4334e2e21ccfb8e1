package app.chat.thread

import analytics.AnalyticsTracker
import app.di.TaggedDelegate

/** The app's analytics tracker that the thread's analytics (TaggedDelegate kind 3) wraps. */
val TaggedDelegate.eventTracker: AnalyticsTracker
    get() = target as AnalyticsTracker
