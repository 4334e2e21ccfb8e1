// Stand-in for the LaunchDarkly Android SDK's configuration (the SDK is not served by the
// registries here): the constructor and the members app/core/FeatureFlags.kt calls, nothing more;
// the client keeps the mobile keys, the poll address and the connection timeout.
package com.launchdarkly.sdk.android;

import android.net.Uri;
import android.util.Log;

import java.util.Map;
import java.util.Set;

public final class LDConfig {
    /** The default polling, events and streaming addresses. */
    public static final Uri r = Uri.parse("https://clientsdk.launchdarkly.com");
    public static final Uri s = Uri.parse("https://mobile.launchdarkly.com");
    public static final Uri t = Uri.parse("https://clientstream.launchdarkly.com");

    /** The SDK's log. */
    public static final Logger o = new Logger();

    final Map<String, String> mobileKeys;
    /** Where the client polls its flags, and how long it waits to connect. */
    final Uri pollUri;
    final int connectionTimeoutMillis;

    public LDConfig(Map<String, String> mobileKeys, Uri pollUri, Uri eventsUri, Uri streamUri,
            int eventsCapacity, int eventsFlushIntervalMillis, int connectionTimeoutMillis,
            boolean streaming, int pollingIntervalMillis, int backgroundPollingIntervalMillis,
            Set<String> privateAttributes, int diagnosticRecordingIntervalMillis, int maxCachedUsers) {
        this.mobileKeys = mobileKeys;
        this.pollUri = pollUri;
        this.connectionTimeoutMillis = connectionTimeoutMillis;
    }

    public static final class Logger {
        private static final String TAG = "LaunchDarkly";

        public void info(String format, Object arg) {
            Log.i(TAG, String.format(format, arg));
        }

        public void warn(String format, Object arg) {
            Log.w(TAG, String.format(format, arg));
        }

        public void error(Throwable error, String message) {
            Log.e(TAG, message, error);
        }
    }
}
