// Stand-in for Firebase Crashlytics' AnalyticsEventLogger (Crashlytics is not served to this
// build): where Crashlytics sends its analytics events.
package com.google.firebase.crashlytics.internal.analytics;

import android.os.Bundle;

public interface AnalyticsEventLogger {
    void logEvent(String name, Bundle params);
}
