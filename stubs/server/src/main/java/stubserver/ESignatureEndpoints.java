// Replacement server for the app's backends (a stand-in, not the app's code).
// The e-mail check before a forms v2 e-signature (forms/api/EmailVerificationApi, base: the stored
// forms URL, https://forms.app.example/): a code is "mailed" for an address (kept under the seed key
// "email_verifications", as the mail service would hold it), then checked. The mailbox route stands
// in for reading one's e-mail; the app does not call it.
package stubserver;

import static stubserver.Router.error;
import static stubserver.Router.json;
import static stubserver.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.security.SecureRandom;
import java.util.Locale;
import okhttp3.mockwebserver.MockResponse;

final class ESignatureEndpoints {
    private static final SecureRandom RANDOM = new SecureRandom();

    private final Store store;

    private ESignatureEndpoints(Store store) { this.store = store; }

    static Router register(Router r, Store store) {
        ESignatureEndpoints e = new ESignatureEndpoints(store);
        r.on("POST", FormsEndpoints.FORMS, "/api/v1/email_verification", e::sendCode);
        r.on("POST", FormsEndpoints.FORMS, "/api/v1/otp_verification", e::checkCode);
        r.on("GET", FormsEndpoints.FORMS, "/mailbox/{email}", e::mailbox);
        return r;
    }

    private JsonArray kept() {
        if (!store.seed.has("email_verifications")) store.seed.add("email_verifications", new JsonArray());
        return store.seed.getAsJsonArray("email_verifications");
    }

    private static JsonObject attributes(Router.Req req) {
        JsonObject data = req.json().getAsJsonObject("data");
        JsonObject attributes = data == null ? null : data.getAsJsonObject("attributes");
        if (attributes == null) throw new Router.Fail(400, "invalid_request", "body needs data.attributes");
        return attributes;
    }

    private static String email(JsonObject attributes) {
        String email = str(attributes, "email").trim().toLowerCase(Locale.ROOT);
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Router.Fail(422, "invalid_email", "not an e-mail address");
        return email;
    }

    /** {data:{attributes:{email, source}}}: a new six-digit code replaces the address's previous one. */
    private synchronized MockResponse sendCode(Router.Req req) {
        JsonObject attributes = attributes(req);
        String email = email(attributes);
        for (int i = kept().size() - 1; i >= 0; i--) if (str(kept().get(i).getAsJsonObject(), "email").equals(email)) kept().remove(i);
        JsonObject v = new JsonObject();
        v.addProperty("email", email);
        v.addProperty("source", str(attributes, "source"));
        v.addProperty("otp", String.format("%06d", RANDOM.nextInt(1_000_000)));
        v.addProperty("verified", false);
        kept().add(v);
        JsonObject body = new JsonObject();
        body.addProperty("success", true);
        return json(201, body);
    }

    /** {data:{attributes:{email, otp}}}: success when the code is the one last sent to the address. */
    private synchronized MockResponse checkCode(Router.Req req) {
        JsonObject attributes = attributes(req);
        String email = email(attributes);
        boolean success = false;
        for (JsonObject v : Store.objects(kept())) {
            if (!str(v, "email").equals(email) || !str(v, "otp").equals(str(attributes, "otp"))) continue;
            v.addProperty("verified", true);
            success = true;
        }
        JsonObject body = new JsonObject();
        body.addProperty("success", success);
        return json(200, body);
    }

    private synchronized MockResponse mailbox(Router.Req req) {
        String email = req.param("email").toLowerCase(Locale.ROOT);
        for (JsonObject v : Store.objects(kept())) if (str(v, "email").equals(email)) {
            JsonObject body = new JsonObject();
            body.addProperty("email", email);
            body.addProperty("code", str(v, "otp"));
            return json(200, body);
        }
        return error(404, "not_found", "no mail for " + email);
    }
}
