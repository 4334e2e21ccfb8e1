// Stand-in for the monitoring SDK's user info provider (the SDK is not served by the registries
// here), under the name the sign-in (app/collect/state/ViewModelSuspendLambda.kt) calls it by: it
// keeps the signed-in user its events are sent with; with no monitoring backend, nothing is sent.
package app.tracking.session;

import app.tracking.model.SessionInfo;

public final class LoginSession {
    public static final UserInfoProvider userInfoProvider = new UserInfoProvider();

    private LoginSession() {
    }

    public static final class UserInfoProvider {
        private volatile SessionInfo userInfo;

        public void setUserInfo(SessionInfo userInfo) {
            this.userInfo = userInfo;
        }
    }
}
