// Replacement server for the app's backends (a stand-in, not the app's code).
// The organization's schools (app/organization/network/SecondaryOrgsApi.kt), base https://platform.example/api/.
package stubserver;

import static stubserver.Router.error;
import static stubserver.Router.json;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import okhttp3.mockwebserver.MockResponse;

final class OrganizationEndpoints {
    private final Store store;

    private OrganizationEndpoints(Store store) { this.store = store; }

    static Router register(Router r, Store store) {
        OrganizationEndpoints e = new OrganizationEndpoints(store);
        r.on("GET", Endpoints.MAIN, "/api/v1/p/{parent_organization_id}/secondary_organizations.json", e::secondaryOrganizations);
        return r;
    }

    /** The organization's schools as it holds them now, with its feature flags. */
    private MockResponse secondaryOrganizations(Router.Req req) {
        long id;
        try {
            id = Long.parseLong(req.param("parent_organization_id"));
        } catch (NumberFormatException ex) {
            return error(404, "not_found", "no organization " + req.param("parent_organization_id"));
        }
        JsonObject org = store.organization(id);
        if (org == null) return error(404, "not_found", "no organization " + id);
        JsonObject body = new JsonObject();
        JsonArray schools = new JsonArray();
        for (JsonObject school : store.schools(org)) schools.add(school);
        body.add("secondary_organizations", schools);
        if (org.has("parent_organization_feature_flags")) body.add("parent_organization_feature_flags", org.get("parent_organization_feature_flags"));
        return json(200, body);
    }
}
