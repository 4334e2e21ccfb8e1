// Stand-in for the monitoring SDK's user info (the SDK is not served by the registries here), under
// the name the sign-in (app/collect/state/ViewModelSuspendLambda.kt) builds it by: the user's id,
// name, e-mail and extra attributes.
package app.tracking.model;

import java.util.Map;

public final class SessionInfo {
    public final String id;
    public final String name;
    public final String email;
    public final Map<String, Object> extraInfo;

    public SessionInfo(String id, String name, String email, Map<String, Object> extraInfo) {
        this.id = id;
        this.name = name;
        this.email = email;
        this.extraInfo = extraInfo;
    }
}
