// Replacement server for the app's backends (a stand-in, not the app's code).
// Media routes of a school section on the main API: live feed, news articles, staff directory
// (list and search), notifications, dining menus and the combined feed (news and live feed of the
// section's school), paged with page_no/page_size (Store.listing) from the items the seed keeps
// under each school's custom_sections, written with the keys the app's DTOs read.
// A section's pages (not paged) come from the same items.
package stubserver;

import static stubserver.Router.json;
import static stubserver.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.function.Function;
import okhttp3.mockwebserver.MockResponse;

final class MediaEndpoints {
    private final Store store;

    private MediaEndpoints(Store store) { this.store = store; }

    static Router register(Router r, Store store) {
        MediaEndpoints e = new MediaEndpoints(store);
        String s = "/api/v2/s/{section_id}/";
        r.on("GET", Endpoints.MAIN, s + "live_feeds.json", req -> e.list(req, "live_feeds", MediaEndpoints::liveFeed));
        r.on("GET", Endpoints.MAIN, s + "articles.json", req -> e.list(req, "articles", MediaEndpoints::article));
        r.on("GET", Endpoints.MAIN, s + "directories.json", req -> e.list(req, "directories", MediaEndpoints::staff));
        r.on("GET", Endpoints.MAIN, s + "directories/search", req -> e.list(req, "results", MediaEndpoints::staff));
        r.on("GET", Endpoints.MAIN, s + "notifications.json", req -> e.list(req, "notifications", MediaEndpoints::notification));
        r.on("GET", Endpoints.MAIN, s + "menus.json", e::menus);
        r.on("GET", Endpoints.MAIN, s + "combined_feeds.json", e::combined);
        r.on("GET", Endpoints.MAIN, s + "pages.json", e::pages);
        return r;
    }

    /** The section's items filtered (filter_id, q) and paged, under the list's key, with meta. */
    private MockResponse list(Router.Req req, String key, Function<JsonObject, JsonObject> shape) {
        JsonObject listed = Store.listing(Store.objects(section(req.param("section_id")).getAsJsonArray("items")), req, 20);
        JsonArray out = new JsonArray();
        for (JsonObject item : Store.objects(listed.getAsJsonArray("items"))) out.add(shape.apply(item));
        JsonObject body = new JsonObject();
        body.add(key, out);
        body.add("meta", listed.get("meta"));
        return json(200, body);
    }

    /**
     * The combined feed of the school holding the section: its news and live feed items in the
     * home feed's item shape, newest first, filtered (filter_id) and paged, with meta.
     */
    private MockResponse combined(Router.Req req) {
        String id = req.param("section_id");
        for (JsonObject org : Store.objects(store.seed.getAsJsonArray("organizations")))
            for (JsonObject school : Store.objects(org.getAsJsonArray("schools"))) {
                List<JsonObject> sections = Store.objects(school.getAsJsonArray("custom_sections"));
                if (sections.stream().noneMatch(s -> str(s, "id").equals(id))) continue;
                List<JsonObject> feed = new ArrayList<>();
                for (JsonObject section : sections) {
                    String type = section.getAsJsonArray("features").size() > 0 ? section.getAsJsonArray("features").get(0).getAsString() : "";
                    if (!type.equals("articles") && !type.equals("live_feeds")) continue;
                    for (JsonObject item : Store.objects(section.getAsJsonArray("items")))
                        feed.add(Endpoints.feedItem(item, type.equals("articles") ? "news" : "live_feed", section));
                }
                feed.sort(Comparator.comparing((JsonObject i) -> str(i, "published_at")).reversed());
                JsonObject listed = Store.listing(feed, req, 20);
                JsonObject body = new JsonObject();
                body.add("combined_feeds", listed.get("items"));
                body.add("meta", listed.get("meta"));
                return json(200, body);
            }
        throw new Router.Fail(404, "not_found", "no section '" + id + "'");
    }

    private JsonObject section(String id) {
        for (JsonObject org : Store.objects(store.seed.getAsJsonArray("organizations")))
            for (JsonObject school : Store.objects(org.getAsJsonArray("schools")))
                for (JsonObject section : Store.objects(school.getAsJsonArray("custom_sections")))
                    if (str(section, "id").equals(id)) return section;
        throw new Router.Fail(404, "not_found", "no section '" + id + "'");
    }

    private static JsonObject liveFeed(JsonObject item) {
        JsonObject o = new JsonObject();
        o.add("id", item.get("id"));
        o.addProperty("status", str(item, "content_text"));
        o.add("author", item.get("author"));
        o.addProperty("time_ago", Store.timeAgo(str(item, "published_at")));
        o.add("avatar", item.get("author_avatar"));
        JsonArray images = new JsonArray();
        for (JsonObject image : Store.objects(item.getAsJsonArray("live_feed_images"))) {
            JsonObject i = new JsonObject();
            for (String k : List.of("id", "url", "alt_text", "height", "width")) if (image.has(k)) i.add(k, image.get(k));
            images.add(i);
        }
        o.add("live_feed_images", images);
        return o;
    }

    private static JsonObject article(JsonObject item) {
        JsonObject o = new JsonObject();
        for (String k : List.of("id", "title", "content", "content_text", "author", "author_avatar", "cover_image", "link", "gallery_images"))
            if (item.has(k)) o.add(k, item.get(k));
        o.addProperty("time_ago", Store.timeAgo(str(item, "published_at")));
        return o;
    }

    private static JsonObject staff(JsonObject item) {
        JsonObject o = new JsonObject();
        o.add("id", item.get("id"));
        o.add("avatar", item.get("avatar"));
        o.add("first", item.get("first_name"));
        o.add("last", item.get("last_name"));
        o.add("full_name", item.get("name"));
        o.add("email", item.get("email"));
        o.add("phone_number", item.get("phone"));
        o.add("title", item.get("title"));
        o.add("department", item.get("department"));
        return o;
    }

    /** message is the body; month ("Feb") and day ("18") of sent_at in UTC. */
    private static JsonObject notification(JsonObject item) {
        Instant sent = Instant.parse(str(item, "sent_at"));
        JsonObject o = new JsonObject();
        o.add("message", item.get("body"));
        o.addProperty("month", DateTimeFormatter.ofPattern("MMM", Locale.US).withZone(ZoneOffset.UTC).format(sent));
        o.addProperty("day", DateTimeFormatter.ofPattern("d", Locale.US).withZone(ZoneOffset.UTC).format(sent));
        return o;
    }

    /** Dining menus (diningapi/DiningApi): each named by its date; meta adds the section's filters as queries and its disclaimer. */
    private MockResponse menus(Router.Req req) {
        JsonObject section = section(req.param("section_id"));
        JsonObject listed = Store.listing(Store.objects(section.getAsJsonArray("items")), req, 20);
        JsonArray out = new JsonArray();
        for (JsonObject item : Store.objects(listed.getAsJsonArray("items"))) {
            java.time.LocalDate date = java.time.LocalDate.parse(str(item, "date"));
            JsonObject o = new JsonObject();
            o.add("id", item.get("id"));
            o.addProperty("name", str(item, "date"));
            for (String k : List.of("breakfast", "lunch", "dinner", "date")) o.add(k, item.get(k));
            o.addProperty("month", DateTimeFormatter.ofPattern("MMM", Locale.US).format(date));
            o.addProperty("dayOfWeek", DateTimeFormatter.ofPattern("EEE", Locale.US).format(date));
            o.addProperty("dayOfMonth", String.valueOf(date.getDayOfMonth()));
            out.add(o);
        }
        JsonObject meta = listed.getAsJsonObject("meta");
        meta.add("queries", section.get("section_filters"));
        meta.add("disclaimer", section.get("disclaimer"));
        JsonObject body = new JsonObject();
        body.add("menus", out);
        body.add("meta", meta);
        return json(200, body);
    }

    /** A section's pages (api/PagesApi, path chosen): each item's title as name and its HTML or URL content, by position. */
    private MockResponse pages(Router.Req req) {
        List<JsonObject> items = Store.objects(section(req.param("section_id")).getAsJsonArray("items"));
        items.sort(Comparator.comparing((JsonObject i) -> i.get("position").getAsInt()));
        JsonArray out = new JsonArray();
        for (JsonObject item : items) {
            JsonObject o = new JsonObject();
            o.add("name", item.get("title"));
            o.add("content", item.get("content"));
            out.add(o);
        }
        JsonObject body = new JsonObject();
        body.add("pages", out);
        return json(200, body);
    }
}
