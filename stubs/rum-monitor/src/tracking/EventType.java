// Stand-in for the monitoring SDK's RUM action types (the SDK is not served by the registries
// here): only the custom action analytics/AnalyticsTracker.kt records.
package tracking;

public enum EventType {
    CUSTOM
}
