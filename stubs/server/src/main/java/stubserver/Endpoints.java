// Replacement server for the app's backends (a stand-in, not the app's code).
// The route table: which host and path answer what, from the data in Store.
package stubserver;

import static stubserver.Router.error;
import static stubserver.Router.html;
import static stubserver.Router.json;
import static stubserver.Router.redirect;
import static stubserver.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import okhttp3.mockwebserver.MockResponse;

final class Endpoints {
    static final String AUTH = "id.learning.example";   // AuthApi base (pref auth_url)
    static final String LOGIN = "id.login.example";     // web sign-in pages
    static final String PORTAL = "id.portal.example";   // social sign-in buttons
    static final String MAIN = "platform.example";      // main media API, base https://platform.example/api/
    static final String TOKEN_PARAM = "auth._token.branelor";
    static final String REFRESH_PARAM = "auth._refresh_token.branelor";
    static final Set<String> PROVIDERS = Set.of("facebook", "google_oauth2_portal", "microsoft_graph");

    private final Store store;

    private Endpoints(Store store) { this.store = store; }

    static Router register(Router r, Store store) {
        Endpoints e = new Endpoints(store);
        // AuthApi (app/auth/repository/AuthApi.kt), base https://id.learning.example/
        r.on("POST", AUTH, "/oauth/token", e::token);
        r.on("GET", AUTH, "/api/v1/clients/{clientId}/mobile_settings", e::mobileSettings);
        r.on("GET", AUTH, "/api/v1/terms_of_use", e::termsOfUse);
        r.on("POST", AUTH, "/api/v1/users/{user_id}/accept_terms_of_use", e::acceptTermsOfUse);
        // Web sign-in (LoginCallback loads id.login.example/oauth/authorize; LoginWebViewClient
        // reads the tokens from the query of the page it ends on).
        for (String host : List.of(LOGIN, AUTH)) r.on("GET", host, "/oauth/authorize", e::authorize);
        r.on("GET", LOGIN, "/users/sign_in", req -> html(200, signInPage(req.query.get("mobile_error"))));
        r.on("POST", LOGIN, "/users/sign_in", e::authorize);
        r.on("GET", LOGIN, "/mobile/signed_in", req -> html(200, page("Signed in", "<p>You are signed in.</p>")));
        r.on("GET", LOGIN, "/auth/provider_oidc/callback", req -> html(200, page("Signed in", "")));
        r.on("GET", PORTAL, "/users/auth/{provider}", e::social);
        // Media API, base https://platform.example/api/
        r.on("GET", MAIN, "/api/v2/o/{school_id}/home.json", e::home);
        // For tests and curl: what the server holds now.
        r.on("GET", "localhost", "/__stub/health", req -> json(200, java.util.Map.of("status", "ok")));
        r.on("GET", "localhost", "/__stub/state", e::state);
        return r;
    }

    // ---- AuthApi ----

    /**
     * Body (JSON or form): grant_type "password" with email (or username, login) and password, or
     * grant_type "refresh_token" with refresh_token. A body with a refresh_token and no password
     * is a refresh even without grant_type.
     */
    private MockResponse token(Router.Req req) {
        JsonObject body = req.json();
        String grant = str(body, "grant_type");
        boolean refresh = grant.equals("refresh_token") || (grant.isEmpty() && body.has("refresh_token") && !body.has("password"));
        if (refresh) {
            JsonObject tokens = store.refresh(str(body, "refresh_token"));
            return tokens != null ? json(200, tokens) : error(401, "invalid_grant", "The refresh token is invalid, expired or revoked.");
        }
        if (!grant.isEmpty() && !grant.equals("password"))
            return error(400, "unsupported_grant_type", "grant_type " + grant + " is not supported");
        String login = !str(body, "email").isEmpty() ? str(body, "email")
                : !str(body, "username").isEmpty() ? str(body, "username") : str(body, "login");
        JsonObject user = store.checkPassword(login, str(body, "password"));
        return user != null ? json(200, store.issueTokens(user)) : error(401, "invalid_grant", "Invalid email or password.");
    }

    /**
     * The client's settings. The app sends client id -1 (its build constant): a client id that is
     * no organization's and is not positive means the organization of the signed-in user.
     */
    private MockResponse mobileSettings(Router.Req req) {
        JsonObject user = store.signedIn(req);
        long clientId = parseLong(req.param("clientId"), Long.MIN_VALUE);
        JsonObject org = store.organization(clientId);
        if (org == null && clientId <= 0 && user.has("client_id")) org = store.organization(user.get("client_id").getAsLong());
        if (org == null) return error(404, "not_found", "no client " + req.param("clientId"));
        JsonObject settings = org.getAsJsonObject("mobile_settings").deepCopy();
        settings.addProperty("client_id", org.get("id").getAsLong());
        return json(200, settings);
    }

    private MockResponse termsOfUse(Router.Req req) {
        JsonObject terms = store.seed.getAsJsonObject("terms_of_use").deepCopy();
        JsonObject user = store.userForAccessToken(req.bearer());
        if (user != null) terms.addProperty("accepted", !store.pendingTermsOfUse(user));
        return json(200, terms);
    }

    /** Remembers the acceptance on the user. A token, when sent, must be valid and the same user's. */
    private MockResponse acceptTermsOfUse(Router.Req req) {
        JsonObject user = store.user(req.param("user_id"));
        if (user == null) return error(404, "not_found", "no user " + req.param("user_id"));
        if (req.bearer() != null) {
            JsonObject caller = store.signedIn(req);
            if (caller != user) return error(403, "forbidden", "token belongs to another user");
        }
        store.acceptTermsOfUse(user);
        JsonObject body = new JsonObject();
        body.addProperty("user_id", str(user, "id"));
        body.add("terms_of_use_id", user.get("terms_of_use_id"));
        body.addProperty("accepted", true);
        body.add("accepted_at", user.get("terms_accepted_at"));
        return json(200, body);
    }

    // ---- web sign-in ----

    /**
     * Who signs in, from the query (or a POSTed form): email and password (email may also be the
     * username), or login_hint alone (an e-mail, username or user id; no password asked, a
     * shortcut for tests). A known user gets a 302 to https://id.login.example/mobile/signed_in
     * whose query carries auth._token.branelor and auth._refresh_token.branelor. With no
     * credentials: a 302 to the sign-in page, as the real service does. Wrong ones: a 401 page.
     */
    private MockResponse authorize(Router.Req req) {
        JsonObject form = new JsonObject();
        req.query.forEach(form::addProperty);
        if (req.method.equals("POST")) req.json().entrySet().forEach(en -> form.add(en.getKey(), en.getValue()));
        String email = str(form, "email"), password = str(form, "password"), hint = str(form, "login_hint");
        if (email.isEmpty() && hint.isEmpty()) return redirect("https://" + LOGIN + "/users/sign_in");
        JsonObject user = !email.isEmpty() ? store.checkPassword(email, password) : store.userByLogin(hint);
        if (user == null) return html(401, signInPage("Invalid email or password."));
        JsonObject tokens = store.issueTokens(user);
        return redirect("https://" + LOGIN + "/mobile/signed_in?" + TOKEN_PARAM + "=" + enc(str(tokens, "access_token"))
                + "&" + REFRESH_PARAM + "=" + enc(str(tokens, "refresh_token")));
    }

    /** The social buttons' pages: the same sign-in, for the three providers the app knows. */
    private MockResponse social(Router.Req req) {
        if (!PROVIDERS.contains(req.param("provider"))) return error(404, "not_found", "no provider " + req.param("provider"));
        if (req.query.containsKey("email") || req.query.containsKey("login_hint")) return authorize(req);
        return html(200, signInPage(null));
    }

    private static String signInPage(String message) {
        String note = message == null || message.isBlank() ? "" : "<p class=\"error\">" + escape(message) + "</p>";
        return page("Sign in", note
                + "<form method=\"get\" action=\"https://" + LOGIN + "/oauth/authorize\">"
                + "<label>Email <input name=\"email\" type=\"email\"></label>"
                + "<label>Password <input name=\"password\" type=\"password\"></label>"
                + "<button type=\"submit\">Sign in</button></form>");
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1>" + body + "</body></html>";
    }

    // ---- media: home feed ----

    /**
     * The school's home feed in HomeSectionResponse's shape. school_id is the school's id; the app's
     * literal "[school_id]" (or an empty segment) is accepted only with a ?token= naming a school.
     * events (soonest first), combined_feeds (news and live feed, newest first) and menus gather the
     * items of the school's sections (filter_id, q, page_no and page_size apply; 5 by default);
     * meta names the school.
     */
    private MockResponse home(Router.Req req) {
        JsonObject school = resolveSchool(req.param("school_id"), req.query.get("token"));
        JsonObject meta = new JsonObject();
        meta.addProperty("school_name", str(school, "name"));
        meta.addProperty("logo_url", str(school, "logo_url"));
        List<JsonObject> events = new ArrayList<>(), feed = new ArrayList<>(), menus = new ArrayList<>();
        List<JsonObject> custom = Store.objects(school.getAsJsonArray("custom_sections"));
        custom.sort(Comparator.comparingInt(s -> s.get("position").getAsInt()));
        for (JsonObject section : custom) {
            String type = section.getAsJsonArray("features").size() > 0 ? section.getAsJsonArray("features").get(0).getAsString() : "";
            List<JsonObject> items = Store.objects(section.getAsJsonArray("items"));
            for (JsonObject item : items) {
                switch (type) {
                    case "events" -> {
                        // In events.json's form, with the section a tap on the home's row opens.
                        JsonObject event = EventsEndpoints.event(item);
                        event.addProperty("section_id", section.get("id").getAsLong());
                        events.add(event);
                    }
                    case "articles", "live_feeds" -> feed.add(feedItem(item, type.equals("articles") ? "news" : "live_feed", section));
                    case "menus" -> menus.add(menu(item));
                    default -> { }
                }
            }
        }
        events.sort(Comparator.comparing(i -> str(i, "start_at")));
        feed.sort(Comparator.comparing((JsonObject i) -> str(i, "published_at")).reversed());
        menus.sort(Comparator.comparing(i -> str(i, "date")));
        JsonObject body = new JsonObject();
        body.add("meta", meta);
        body.add("events", Store.listing(events, req, 5).get("items"));
        body.add("combined_feeds", Store.listing(feed, req, 5).get("items"));
        body.add("menus", Store.listing(menus, req, 5).get("items"));
        return json(200, body);
    }

    private JsonObject resolveSchool(String id, String token) {
        JsonObject school = id.matches("\\d+") ? store.school(Long.parseLong(id)) : null;
        if (school == null && (id.isEmpty() || id.equals("[school_id]")) && token != null) school = store.schoolByToken(token);
        if (school == null)
            throw new Router.Fail(404, "not_found", "no school for id '" + id + "'" + (token == null ? "" : " and token '" + token + "'"));
        return school;
    }

    /** A news or live feed item in the combined feed's shape (ValsaLinResponse's fields); a live feed post's status is its text, as in live_feeds.json. */
    static JsonObject feedItem(JsonObject item, String source, JsonObject section) {
        JsonObject f = new JsonObject();
        for (String key : List.of("id", "title", "content", "content_text", "author", "author_avatar", "cover_image", "link", "published_at", "filter_ids"))
            f.add(key, item.has(key) ? item.get(key) : null);
        f.addProperty("status", source.equals("live_feed") ? str(item, "content_text") : item.has("status") ? str(item, "status") : "published");
        f.addProperty("time_ago", Store.timeAgo(str(item, "published_at")));
        f.addProperty("source", source);
        f.addProperty("section_id", section.get("id").getAsLong());
        f.add("live_feed_images", item.has("live_feed_images") ? item.get("live_feed_images") : new JsonArray());
        f.add("gallery_images", item.has("gallery_images") ? item.get("gallery_images") : new JsonArray());
        JsonElement firstImage = item.has("live_feed_images") && item.getAsJsonArray("live_feed_images").size() > 0
                ? item.getAsJsonArray("live_feed_images").get(0).getAsJsonObject().get("url") : item.get("cover_image");
        f.add("image_large", firstImage);
        return f;
    }

    /** A menus item as MenuResponse reads it: date split into month, dayOfWeek, dayOfMonth. */
    private static JsonObject menu(JsonObject item) {
        JsonObject m = item.deepCopy();
        if (!str(item, "date").isEmpty()) {
            LocalDate d = LocalDate.parse(str(item, "date"));
            m.addProperty("month", d.getMonth().getDisplayName(TextStyle.SHORT, Locale.US));
            m.addProperty("dayOfWeek", d.getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.US));
            m.addProperty("dayOfMonth", String.valueOf(d.getDayOfMonth()));
        }
        return m;
    }

    // ---- stub state ----

    private MockResponse state(Router.Req req) {
        JsonObject body = new JsonObject();
        JsonArray users = new JsonArray();
        store.users().forEach(u -> users.add(store.publicUser(u)));
        body.add("users", users);
        body.addProperty("sessions", store.sessionCount());
        return json(200, body);
    }

    // ---- helpers ----

    private static long parseLong(String s, long fallback) {
        try { return Long.parseLong(s); } catch (NumberFormatException e) { return fallback; }
    }

    private static String enc(String s) { return URLEncoder.encode(s, StandardCharsets.UTF_8); }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
