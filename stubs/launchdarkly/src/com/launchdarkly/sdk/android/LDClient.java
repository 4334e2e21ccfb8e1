// Stand-in for the LaunchDarkly Android SDK's client (the SDK and its flag service cannot be had
// here): a client per mobile key of the configuration. Its init polls the flag service at the
// configuration's poll address for the user: GET {poll uri}/mobile/flags?user={user key} with
// "Authorization: {mobile key}", answered as {flag key: value}. That path and JSON are this
// stand-in's own (served by stubs/server FlagEndpoints), not the SDK's. The poll runs on a thread
// of its own; init waits for it up to the connection timeout, and its future completes when the
// flags have arrived (or the poll failed, leaving no flag); identify switches the clients to
// another user and polls again. Only the members the app calls.
package com.launchdarkly.sdk.android;

import android.app.Application;
import android.net.Uri;

import com.launchdarkly.sdk.LDUser;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public final class LDClient {
    /** The clients by environment name ("default" first). */
    public static final Map<String, LDClient> N = new ConcurrentHashMap<>();

    private final LDConfig config;
    private final String mobileKey;
    /** The user whose flags the client holds (identify switches it). */
    private volatile LDUser user;
    /** The flag values the service last answered for the user. */
    private final Map<String, Object> flags = new ConcurrentHashMap<>();

    private LDClient(LDConfig config, String mobileKey, LDUser user) {
        this.config = config;
        this.mobileKey = mobileKey;
        this.user = user;
    }

    /** Registers a client for each mobile key of the configuration and polls their flags. */
    public static Future<LDClient> init(Application application, LDConfig config, LDUser user) {
        List<LDClient> clients = new ArrayList<>();
        for (Map.Entry<String, String> environment : config.mobileKeys.entrySet()) {
            LDClient client = new LDClient(config, environment.getValue(), user);
            N.put(environment.getKey(), client);
            clients.add(client);
        }
        CompletableFuture<LDClient> ready = new CompletableFuture<>();
        new Thread(() -> {
            for (LDClient client : clients) client.poll();
            ready.complete(N.get("default"));
        }, "LDClient-poll").start();
        try {
            ready.get(config.connectionTimeoutMillis, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } catch (Exception e) {
            LDConfig.o.warn("Flags not received within %s ms", config.connectionTimeoutMillis);
        }
        return ready;
    }

    /** Fetches the user's flag values of this client's environment; on failure the flags stay as they were. */
    private void poll() {
        try {
            Uri uri = config.pollUri.buildUpon().appendEncodedPath("mobile/flags")
                    .appendQueryParameter("user", user.getKey()).build();
            HttpURLConnection connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
            connection.setConnectTimeout(config.connectionTimeoutMillis);
            connection.setReadTimeout(config.connectionTimeoutMillis);
            connection.setRequestProperty("Authorization", mobileKey);
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                in.transferTo(body);
                JSONObject values = new JSONObject(body.toString(StandardCharsets.UTF_8.name()));
                for (Iterator<String> keys = values.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    flags.put(key, values.get(key));
                }
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            LDConfig.o.error(e, "Flags could not be fetched");
        }
    }

    /**
     * Switches every registered client to the user and fetches its flags; the future completes when
     * all have them (or their poll failed).
     */
    public Future<Void> identify(LDUser user) {
        if (user == null || user.getKey() == null) {
            LDConfig.o.warn("identify called with null user or null user key!", null);
        }
        List<LDClient> clients = new ArrayList<>(N.values());
        CompletableFuture<Void> done = new CompletableFuture<>();
        new Thread(() -> {
            for (LDClient client : clients) {
                client.user = user;
                client.poll();
            }
            done.complete(null);
        }, "LDClient-identify").start();
        return done;
    }

    /** A boolean flag's value for the user; null when the service holds no such boolean flag. */
    public Boolean a(String flagKey) {
        Object value = flags.get(flagKey);
        return value instanceof Boolean ? (Boolean) value : null;
    }
}
