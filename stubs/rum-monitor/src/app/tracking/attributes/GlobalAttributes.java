// Stand-in for the monitoring SDK's global RUM attributes (the SDK is not served by the registries
// here), under the name the sign-in (app/collect/state/ViewModelSuspendLambda.kt) reads them by: the
// attributes every event is sent with; with no monitoring backend, nothing is sent.
package app.tracking.attributes;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class GlobalAttributes {
    public static final Map<String, Object> values = new ConcurrentHashMap<>();

    private GlobalAttributes() {
    }
}
