// Stand-in for the LaunchDarkly Android SDK's client (the SDK and its flag service cannot be had
// here): a client per mobile key that knows no remote flag, so every remote flag reads as unset.
package com.launchdarkly.sdk.android;

import android.app.Application;

import com.launchdarkly.sdk.LDUser;

import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;

public final class LDClient {
    /** The clients by environment name ("default" first). */
    public static final Map<String, LDClient> N = new ConcurrentHashMap<>();

    private final LDUser user;

    private LDClient(LDUser user) {
        this.user = user;
    }

    /** Registers a client for each mobile key of the configuration; ready at once. */
    public static Future<LDClient> init(Application application, LDConfig config, LDUser user) {
        for (String environment : config.mobileKeys.keySet()) {
            N.put(environment, new LDClient(user));
        }
        return CompletableFuture.completedFuture(N.get("default"));
    }

    /** A boolean flag's value for the user; null, as no flag service answers here. */
    public Boolean a(String flagKey) {
        return null;
    }
}
