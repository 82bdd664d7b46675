/*
 * In this stub the PATCH copies every body field onto the signed-in user, whichever id the path
 * names.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.Map;
import java.util.UUID;

/** The onboarding's update of the signed-in user and its KYC session. */
final class KycEndpoints {
    private KycEndpoints() {
    }

    static void register(Backend backend) {
        backend.route("PATCH", "users/{id}", request -> {
            JsonObject user = backend.user(request);
            for (Map.Entry<String, JsonElement> field : request.body.getAsJsonObject().entrySet()) user.add(field.getKey(), field.getValue());
            return Endpoints.shown(user);
        });
        // Issuing a session puts the user's review in PENDING.
        backend.route("GET", "users/{id}/kyc/session", request -> {
            JsonObject user = backend.user(request);
            JsonObject review = new JsonObject();
            review.addProperty("reviewStatus", "PENDING");
            user.add("kycStateInfo", review);
            user.addProperty("kycSession", UUID.randomUUID().toString());
            JsonObject session = new JsonObject();
            session.add("token", user.get("kycSession"));
            return session;
        });
    }
}
