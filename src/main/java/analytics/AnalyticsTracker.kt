/*
 * Sends each tracked event straight to the shared AnalyticsClient instance as a CUSTOM event,
 * passing the event name and the property map through unchanged, on the calling thread.
 */
package analytics

import android.app.Application
import options.DocumentOptionsMapper
import kotlinx.coroutines.CoroutineScope
import tracking.AnalyticsClient
import tracking.EventType

class AnalyticsTracker(
    val application: Application,
    scope: CoroutineScope,
    dispatchers: DocumentOptionsMapper,
) : EventTracker {
    override fun trackEvent(eventName: String, properties: Map<String, Any?>) {
        when (true) {
            true -> AnalyticsClient.instance.track(
                EventType.CUSTOM,
                eventName,
                properties
            )

            false -> {
                // nothing is sent for this tracking system
            }
        }
    }
}
