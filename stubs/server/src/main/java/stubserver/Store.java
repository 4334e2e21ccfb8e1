// Replacement server for the app's backends (a stand-in, not the app's code).
// The data the server keeps: the seed read at start, changed in memory by what the app sends,
// and the tokens it has issued.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.Duration;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

final class Store {
    private static final SecureRandom RANDOM = new SecureRandom();

    /** One sign-in: the access token (a JWT) and its refresh token. */
    record Session(String userId, String accessToken, String refreshToken, long createdAt, long expiresAt) { }

    final JsonObject seed;
    final long tokenExpiresIn;
    private final byte[] jwtKey = randomBytes(32);
    private final Map<String, Session> byAccessToken = new HashMap<>();
    private final Map<String, Session> byRefreshToken = new HashMap<>();

    private Store(JsonObject seed) {
        this.seed = seed;
        this.tokenExpiresIn = seed.has("token_expires_in") ? seed.get("token_expires_in").getAsLong() : 7200;
    }

    static Store load(Path seedFile) throws Exception {
        return new Store(JsonParser.parseString(Files.readString(seedFile)).getAsJsonObject());
    }

    // ---- organizations, schools, users ----

    List<JsonObject> organizations() { return objects(seed.getAsJsonArray("organizations")); }

    JsonObject organization(long id) {
        return organizations().stream().filter(o -> o.get("id").getAsLong() == id).findFirst().orElse(null);
    }

    List<JsonObject> schools(JsonObject organization) { return objects(organization.getAsJsonArray("schools")); }

    JsonObject school(long id) {
        for (JsonObject org : organizations())
            for (JsonObject school : schools(org)) if (school.get("id").getAsLong() == id) return school;
        return null;
    }

    JsonObject schoolByToken(String token) {
        for (JsonObject org : organizations())
            for (JsonObject school : schools(org)) if (token.equals(str(school, "token"))) return school;
        return null;
    }

    List<JsonObject> users() { return objects(seed.getAsJsonArray("users")); }

    JsonObject user(String id) {
        return users().stream().filter(u -> str(u, "id").equals(id)).findFirst().orElse(null);
    }

    /** A user by e-mail or username (case-insensitive) or by id. */
    JsonObject userByLogin(String login) {
        if (login == null || login.isBlank()) return null;
        String l = login.trim().toLowerCase(Locale.ROOT);
        return users().stream().filter(u -> str(u, "email").toLowerCase(Locale.ROOT).equals(l)
                || str(u, "username").toLowerCase(Locale.ROOT).equals(l) || str(u, "id").equals(l))
                .findFirst().orElse(null);
    }

    /** The user for a login and password, or null when either is wrong. */
    JsonObject checkPassword(String login, String password) {
        JsonObject user = userByLogin(login);
        return user != null && str(user, "password").equals(password) ? user : null;
    }

    synchronized boolean pendingTermsOfUse(JsonObject user) {
        return !(user.has("terms_accepted") && user.get("terms_accepted").getAsBoolean());
    }

    synchronized JsonObject acceptTermsOfUse(JsonObject user) {
        user.addProperty("terms_accepted", true);
        user.addProperty("terms_accepted_at", Instant.now().toString());
        user.addProperty("terms_of_use_id", seed.getAsJsonObject("terms_of_use").get("id").getAsLong());
        return user;
    }

    /** The user as other endpoints show it: no password, terms state as held now. */
    synchronized JsonObject publicUser(JsonObject user) {
        JsonObject copy = user.deepCopy();
        copy.remove("password");
        copy.addProperty("pending_terms_of_use", pendingTermsOfUse(user));
        return copy;
    }

    // ---- tokens ----

    /** Issues a new access (JWT) and refresh token pair and answers the OAuth token JSON. */
    synchronized JsonObject issueTokens(JsonObject user) {
        long now = Instant.now().getEpochSecond();
        String userId = str(user, "id");
        String access = jwt(user, now, now + tokenExpiresIn);
        Session session = new Session(userId, access, HexFormat.of().formatHex(randomBytes(32)), now, now + tokenExpiresIn);
        byAccessToken.put(session.accessToken, session);
        byRefreshToken.put(session.refreshToken, session);
        JsonObject body = new JsonObject();
        body.addProperty("access_token", session.accessToken);
        body.addProperty("token_type", "Bearer");
        body.addProperty("expires_in", tokenExpiresIn);
        body.addProperty("refresh_token", session.refreshToken);
        body.addProperty("scope", "openid");
        body.addProperty("created_at", now);
        // The id token is the same JWT: the app sends the refreshed id_token as its Bearer token.
        body.addProperty("id_token", session.accessToken);
        return body;
    }

    /** A refresh token is used once: it is dropped and a new pair issued. Null when unknown. */
    synchronized JsonObject refresh(String refreshToken) {
        Session old = refreshToken == null ? null : byRefreshToken.remove(refreshToken);
        if (old == null) return null;
        JsonObject user = user(old.userId);
        return user == null ? null : issueTokens(user);
    }

    /** The user of an access token that is known and not expired, else null. */
    synchronized JsonObject userForAccessToken(String token) {
        Session session = token == null ? null : byAccessToken.get(token);
        if (session == null || session.expiresAt < Instant.now().getEpochSecond()) return null;
        return user(session.userId);
    }

    /** The signed-in user of a request's bearer token; a 401 answer when there is none. */
    JsonObject signedIn(Router.Req req) {
        JsonObject user = userForAccessToken(req.bearer());
        if (user == null) throw new Router.Fail(401, "invalid_token", "missing, unknown or expired access token");
        return user;
    }

    synchronized int sessionCount() { return byAccessToken.size(); }

    /** Claims the app reads for its signed-in user: id, SSO URN, email, avatar, rooms role, terms state, time zone, services. */
    private String jwt(JsonObject user, long issuedAt, long expiresAt) {
        JsonObject claims = new JsonObject();
        // The subject is the user's SSO URN; entity_type is the URN's kind.
        claims.addProperty("sub", "urn:exampleco:global:sso:user:" + str(user, "id"));
        claims.addProperty("entity_type", "user");
        claims.addProperty("user_id", str(user, "id"));
        claims.addProperty("email", str(user, "email"));
        claims.addProperty("name", str(user, "first_name") + " " + str(user, "last_name"));
        claims.addProperty("first_name", str(user, "first_name"));
        claims.addProperty("last_name", str(user, "last_name"));
        claims.addProperty("avatar", str(user, "avatar"));
        claims.addProperty("rooms_role", str(user, "rooms_role"));
        claims.add("roles", user.has("roles") ? user.get("roles").deepCopy() : new JsonArray());
        claims.addProperty("client_id", user.has("client_id") ? user.get("client_id").getAsLong() : 0);
        claims.addProperty("pending_terms_of_use", pendingTermsOfUse(user));
        claims.addProperty("time_zone", str(user, "time_zone"));
        claims.add("services", user.has("subscriptions") ? user.get("subscriptions").deepCopy() : new JsonArray());
        claims.addProperty("iss", "https://id.learning.example/");
        claims.addProperty("iat", issuedAt);
        claims.addProperty("exp", expiresAt);
        claims.addProperty("jti", HexFormat.of().formatHex(randomBytes(16)));
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        String signed = b64.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8))
                + "." + b64.encodeToString(Router.GSON.toJson(claims).getBytes(StandardCharsets.UTF_8));
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(jwtKey, "HmacSHA256"));
            return signed + "." + b64.encodeToString(mac.doFinal(signed.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- lists: filter_id, q, page_no, page_size ----

    /**
     * Filters by filter_id (an item's "filter_ids"), searches q (case-insensitive, in the item's
     * text fields), then pages (page_no from 1, page_size default given). Answers the page's items
     * and {"current_page", "total_pages", "total_count", "page_size"}.
     */
    static JsonObject listing(List<JsonObject> items, Router.Req req, int defaultPageSize) {
        List<JsonObject> selected = new ArrayList<>();
        String filterId = req.query.get("filter_id");
        String q = req.query.getOrDefault("q", "").trim().toLowerCase(Locale.ROOT);
        for (JsonObject item : items) {
            if (filterId != null && !filterId.isBlank() && !contains(item.get("filter_ids"), filterId)) continue;
            if (!q.isEmpty() && !textOf(item).contains(q)) continue;
            selected.add(item);
        }
        int pageSize = Math.max(1, intOr(req.query.get("page_size"), defaultPageSize));
        int page = Math.max(1, intOr(req.query.get("page_no"), 1));
        int from = Math.min(selected.size(), (page - 1) * pageSize);
        JsonArray pageItems = new JsonArray();
        selected.subList(from, Math.min(selected.size(), from + pageSize)).forEach(i -> pageItems.add(i.deepCopy()));
        JsonObject meta = new JsonObject();
        meta.addProperty("current_page", page);
        meta.addProperty("total_pages", Math.max(1, (selected.size() + pageSize - 1) / pageSize));
        meta.addProperty("total_count", selected.size());
        meta.addProperty("page_size", pageSize);
        JsonObject result = new JsonObject();
        result.add("items", pageItems);
        result.add("meta", meta);
        return result;
    }

    private static boolean contains(JsonElement array, String value) {
        if (array == null || !array.isJsonArray()) return false;
        for (JsonElement e : array.getAsJsonArray()) if (e.getAsString().equals(value)) return true;
        return false;
    }

    private static String textOf(JsonObject item) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, JsonElement> e : item.entrySet())
            if (e.getValue().isJsonPrimitive() && e.getValue().getAsJsonPrimitive().isString())
                text.append(e.getValue().getAsString().toLowerCase(Locale.ROOT)).append('\n');
        return text.toString();
    }

    // ---- small helpers ----

    static List<JsonObject> objects(JsonArray array) {
        List<JsonObject> list = new ArrayList<>();
        if (array != null) for (JsonElement e : array) list.add(e.getAsJsonObject());
        return list;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static int intOr(String s, int fallback) {
        try { return s == null ? fallback : Integer.parseInt(s.trim()); } catch (NumberFormatException e) { return fallback; }
    }

    /**
     * Now as the app reads the rooms times (parseCalendar, whose six fraction digits it takes for
     * milliseconds): UTC to the second, the fraction zeros, as the seed's times are.
     */
    static String now() {
        return DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'.000000Z'").withZone(ZoneOffset.UTC).format(Instant.now());
    }

    /** "5 minutes ago", "3 days ago" from an ISO instant; "" when there is none. */
    static String timeAgo(String isoInstant) {
        if (isoInstant == null || isoInstant.isEmpty()) return "";
        long s = Math.max(0, Duration.between(Instant.parse(isoInstant), Instant.now()).getSeconds());
        long[] sizes = {365L * 86400, 30L * 86400, 7L * 86400, 86400, 3600, 60};
        String[] names = {"year", "month", "week", "day", "hour", "minute"};
        for (int i = 0; i < sizes.length; i++)
            if (s >= sizes[i]) { long n = s / sizes[i]; return n + " " + names[i] + (n == 1 ? "" : "s") + " ago"; }
        return "just now";
    }

    private static byte[] randomBytes(int n) {
        byte[] bytes = new byte[n];
        RANDOM.nextBytes(bytes);
        return bytes;
    }
}
