// Stand-in for Firebase Crashlytics' CrashlyticsController (Crashlytics is not served to this
// build): only the analytics event logger that the app's fatal-event callable reports through.
package com.google.firebase.crashlytics.internal.common;

import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger;

public class CrashlyticsController {
    public final AnalyticsEventLogger analyticsEventLogger;

    public CrashlyticsController(AnalyticsEventLogger analyticsEventLogger) {
        this.analyticsEventLogger = analyticsEventLogger;
    }
}
