// Replacement server for the app's backends (a stand-in, not the app's code).
// Events, their calendar and athletics scores (events/api/EventsApi.kt, app/calendar/network/CalendarApi.kt,
// athleticsdata/AthleticsApi.kt), base https://platform.example/api/, from the items of the schools'
// custom_sections ("events" and "athletics" features).
package stubserver;

import static stubserver.Router.error;
import static stubserver.Router.json;
import static stubserver.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import okhttp3.mockwebserver.MockResponse;

final class EventsEndpoints {
    private final Store store;

    private EventsEndpoints(Store store) { this.store = store; }

    static Router register(Router r, Store store) {
        EventsEndpoints e = new EventsEndpoints(store);
        r.on("GET", Endpoints.MAIN, "/api/v2/s/{section_id}/events.json", e::events);
        r.on("GET", Endpoints.MAIN, "/api/v2/s/{section_id}/calendar", e::calendar);
        r.on("GET", Endpoints.MAIN, "/api/v2/s/{section_id}/scores_schedules.json", e::scores);
        return r;
    }

    /** Events of the section, by start time; date (yyyy-MM-dd) keeps those that span that day. */
    private MockResponse events(Router.Req req) {
        List<JsonObject> items = items(req, false);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject item : items) out.add(event(item));
        JsonObject listed = Store.listing(out, req, 20);
        JsonObject body = new JsonObject();
        body.add("events", listed.get("items"));
        body.add("meta", listed.get("meta"));
        return json(200, body);
    }

    /**
     * Scores and schedules of the section, by start time; filter_id is one id or ids as "[a,b]",
     * date (yyyy-MM-dd) keeps the games of that day.
     */
    private MockResponse scores(Router.Req req) {
        JsonObject school = schoolOf(req);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject item : items(req, true)) out.add(score(item, str(school, "name")));
        JsonObject listed = Store.listing(out, req, 20);
        JsonObject body = new JsonObject();
        body.add("scores_schedules", listed.get("items"));
        body.add("meta", listed.get("meta"));
        return json(200, body);
    }

    /** How many items of the section fall on each day of the year; filter is ids as "[a,b]" (or one id). */
    private MockResponse calendar(Router.Req req) {
        int year = Store.intOr(req.query.get("year"), LocalDate.now(ZoneOffset.UTC).getYear());
        Set<String> filters = ids(req.query.get("filter"));
        Map<String, Integer> dates = new TreeMap<>();
        for (JsonObject item : Store.objects(section(req).getAsJsonArray("items"))) {
            if (!filters.isEmpty() && !matches(item, filters)) continue;
            for (LocalDate d = startDate(item); d != null && !d.isAfter(endDate(item)); d = d.plusDays(1))
                if (d.getYear() == year) dates.merge(d.toString(), 1, Integer::sum);
        }
        JsonObject datesObject = new JsonObject();
        dates.forEach(datesObject::addProperty);
        JsonObject calendars = new JsonObject();
        calendars.add("dates", datesObject);
        JsonObject body = new JsonObject();
        body.add("calendars", calendars);
        return json(200, body);
    }

    /**
     * The section's items filtered by date and, when anyIds, by filter_id read as a list of ids
     * (then removed from the query so the listing pages only).
     */
    private List<JsonObject> items(Router.Req req, boolean anyIds) {
        String date = req.query.getOrDefault("date", "");
        Set<String> filters = anyIds ? ids(req.query.remove("filter_id")) : Set.of();
        List<JsonObject> selected = new ArrayList<>();
        for (JsonObject item : Store.objects(section(req).getAsJsonArray("items"))) {
            if (!filters.isEmpty() && !matches(item, filters)) continue;
            LocalDate start = startDate(item);
            if (!date.isEmpty() && (start == null || LocalDate.parse(date).isBefore(start) || LocalDate.parse(date).isAfter(endDate(item)))) continue;
            selected.add(item);
        }
        selected.sort(Comparator.comparing(i -> str(i, "start_at")));
        return selected;
    }

    /** The section by id. */
    private JsonObject section(Router.Req req) {
        return Store.objects(schoolOf(req).getAsJsonArray("custom_sections")).stream()
                .filter(section -> str(section, "id").equals(req.param("section_id"))).findFirst().orElseThrow();
    }

    /** The school that holds the section. */
    private JsonObject schoolOf(Router.Req req) {
        String id = req.param("section_id");
        for (JsonObject org : store.organizations())
            for (JsonObject school : store.schools(org))
                for (JsonObject section : Store.objects(school.getAsJsonArray("custom_sections")))
                    if (str(section, "id").equals(id)) return school;
        throw new Router.Fail(404, "not_found", "no section '" + id + "'");
    }

    /** "[a,b]", "a,b" or "a" as a set of ids; empty for none. */
    private static Set<String> ids(String value) {
        if (value == null) return Set.of();
        return Stream.of(value.replace("[", "").replace("]", "").split(",")).map(String::trim)
                .filter(s -> !s.isEmpty()).collect(Collectors.toSet());
    }

    private static boolean matches(JsonObject item, Set<String> ids) {
        if (!item.has("filter_ids")) return false;
        for (JsonElement e : item.getAsJsonArray("filter_ids")) if (ids.contains(e.getAsString())) return true;
        return false;
    }

    private static LocalDate startDate(JsonObject item) {
        return str(item, "start_at").isEmpty() ? null : Instant.parse(str(item, "start_at")).atZone(ZoneOffset.UTC).toLocalDate();
    }

    private static LocalDate endDate(JsonObject item) {
        return str(item, "end_at").isEmpty() ? startDate(item) : Instant.parse(str(item, "end_at")).atZone(ZoneOffset.UTC).toLocalDate();
    }

    /** An events item as EventResponse reads it; formatted_start/formatted_end as "yyyy-MM-dd HH:mm:ss" (UTC). */
    static JsonObject event(JsonObject item) {
        JsonObject e = item.deepCopy();
        DateTimeFormatter f = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss", Locale.US).withZone(ZoneOffset.UTC);
        String end = str(item, "end_at").isEmpty() ? str(item, "start_at") : str(item, "end_at");
        e.addProperty("formatted_start", str(item, "start_at").isEmpty() ? "" : f.format(Instant.parse(str(item, "start_at"))));
        e.addProperty("formatted_end", end.isEmpty() ? "" : f.format(Instant.parse(end)));
        if (!e.has("all_day")) e.addProperty("all_day", false);
        return e;
    }

    /**
     * An athletics item as AthleticsScoreScheduleResponse reads it: the school plays home or away
     * against the opponent; a played game has both scores and one primary score line.
     */
    private static JsonObject score(JsonObject item, String schoolName) {
        boolean home = item.has("home") && item.get("home").getAsBoolean();
        String homeTeam = home ? schoolName : str(item, "opponent"), awayTeam = home ? str(item, "opponent") : schoolName;
        Instant start = Instant.parse(str(item, "start_at"));
        JsonObject s = new JsonObject();
        s.add("id", item.get("id"));
        s.addProperty("title", str(item, "title"));
        s.addProperty("home_team", homeTeam);
        s.addProperty("away_team", awayTeam);
        s.addProperty("home_score", str(item, "home_score").isEmpty() ? null : str(item, "home_score"));
        s.addProperty("away_score", str(item, "away_score").isEmpty() ? null : str(item, "away_score"));
        s.addProperty("address", str(item, "location"));
        for (String[] field : new String[][] {{"formatted_date", "MMM d, yyyy"}, {"day", "d"}, {"month", "MMM"}, {"year", "yyyy"}, {"time", "h:mm a"}})
            s.addProperty(field[0], DateTimeFormatter.ofPattern(field[1], Locale.US).withZone(ZoneOffset.UTC).format(start));
        s.addProperty("latitude", str(item, "latitude"));
        s.addProperty("longitude", str(item, "longitude"));
        s.addProperty("is_versus", true);
        s.addProperty("multi_line", false);
        JsonArray lines = new JsonArray();
        if (!str(item, "home_score").isEmpty() && !str(item, "away_score").isEmpty()) {
            JsonObject line = new JsonObject();
            line.addProperty("id", str(item, "id") + "-final");
            line.addProperty("text", "Final: " + homeTeam + " " + str(item, "home_score") + ", " + awayTeam + " " + str(item, "away_score"));
            line.addProperty("is_primary", true);
            lines.add(line);
        }
        s.add("score_lines", lines);
        s.add("filter_ids", item.get("filter_ids"));
        return s;
    }
}
