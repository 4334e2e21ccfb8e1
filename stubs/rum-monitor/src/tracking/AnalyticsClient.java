// Stand-in for the monitoring SDK's RUM monitor (the SDK is not served by the registries here),
// under the name analytics/AnalyticsTracker.kt calls it by: the global monitor `instance` and its
// `track(type, name, attributes)`, which records a user action. Only that member; with no
// monitoring backend here, no action is sent anywhere.
package tracking;

import java.util.Map;

public final class AnalyticsClient {
    /** The app-wide monitor. */
    public static final AnalyticsClient instance = new AnalyticsClient();

    private AnalyticsClient() {
    }

    /** Records one user action of the given type and name with its attributes (dropped here). */
    public void track(EventType type, String name, Map<String, ?> attributes) {
    }
}
