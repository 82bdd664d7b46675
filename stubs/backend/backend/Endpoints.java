package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** The server's endpoints, by the paths of the app's ApiService. */
final class Endpoints {
    private Endpoints() {
    }

    static void register(Backend backend) {
        // Rewards earned since the last fetch: each reward is handed out once.
        backend.route("GET", "points/rewards/new", request -> {
            JsonArray fresh = new JsonArray();
            for (JsonElement element : backend.list("rewards")) {
                JsonObject reward = element.getAsJsonObject();
                if (reward.has("delivered") && reward.get("delivered").getAsBoolean()) continue;
                reward.addProperty("delivered", true);
                fresh.add(reward);
            }
            return fresh;
        });
        backend.route("GET", "users/me", request -> shown(backend.user(request)));
        LoginEndpoints.register(backend);
        OnboardingEndpoints.register(backend);
        KycEndpoints.register(backend);
        CardEndpoints.register(backend);
        HomeEndpoints.register(backend);
        SettingsEndpoints.register(backend);
        PaymentsEndpoints.register(backend);
    }

    /** A user as the app sees it: without its password. */
    static JsonObject shown(JsonObject user) {
        JsonObject copy = user.deepCopy();
        copy.remove("password");
        return copy;
    }
}
