package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** Settings and health: the user's e-mail, Terra devices, goal plans from recipes. */
final class SettingsEndpoints {
    private static final String[] FILTERS = {"goal", "level", "time", "location"};

    static void register(Backend backend) {
        backend.route("POST", "users/me/email", request -> {
            JsonObject user = backend.user(request);
            String email = text(request.body, "email");
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Backend.Failure(400, "Enter a valid e-mail address");
            user.addProperty("email", email);
            return Endpoints.shown(user);
        });
        backend.route("GET", "terra/providers", request -> providers(backend, backend.user(request)));
        backend.route("POST", "terra/devices", request -> {
            JsonObject user = backend.user(request);
            JsonObject device = request.body.getAsJsonObject();
            backend.find("terraProviders", "name", text(device, "provider"));
            device.add("userId", user.get("id"));
            backend.list("terraDevices").add(device);
            return providers(backend, user);
        });
        backend.route("DELETE", "terra/devices/{devId}", request -> {
            JsonObject user = backend.user(request);
            JsonObject device = backend.find("terraDevices", "devId", request.param(0));
            if (!device.get("userId").equals(user.get("id"))) throw new Backend.Failure(404, "Not your device");
            backend.list("terraDevices").remove(device);
            return providers(backend, user);
        });
        backend.route("GET", "recipes/filters", request -> {
            backend.user(request);
            JsonObject filters = new JsonObject();
            for (String filter : FILTERS) {
                JsonArray values = new JsonArray();
                for (JsonElement recipe : backend.list("recipes")) {
                    JsonElement value = recipe.getAsJsonObject().get(filter);
                    if (!values.contains(value)) values.add(value);
                }
                filters.add(filter, values);
            }
            return filters;
        });
        backend.route("POST", "recipes/plan", request -> {
            backend.user(request);
            recipes:
            for (JsonElement recipe : backend.list("recipes")) {
                for (String filter : FILTERS) if (!text(recipe, filter).equals(text(request.body, filter))) continue recipes;
                return recipe;
            }
            throw new Backend.Failure(404, "No recipe matches these filters");
        });
    }

    private static JsonArray providers(Backend backend, JsonObject user) {
        JsonArray answer = new JsonArray();
        for (JsonElement element : backend.list("terraProviders")) {
            JsonObject provider = element.getAsJsonObject().deepCopy();
            provider.add("devId", devId(backend, user, text(provider, "name")));
            answer.add(provider);
        }
        return answer;
    }

    private static JsonElement devId(Backend backend, JsonObject user, String provider) {
        for (JsonElement device : backend.list("terraDevices")) {
            if (device.getAsJsonObject().get("userId").equals(user.get("id")) && text(device, "provider").equals(provider)) return device.getAsJsonObject().get("devId");
        }
        return null;
    }

    private static String text(JsonElement object, String key) {
        JsonElement value = object.getAsJsonObject().get(key);
        return value == null ? "" : value.getAsString();
    }
}
