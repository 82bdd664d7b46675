/*
 * In this stub each route serves only the signed-in user's cards and transactions and answers 404
 * for another user's. Listed cards leave out the CVV, which the cvv route stores once it is three
 * digits.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** The signed-in user's cards and transactions (each with its "userId"). */
final class CardEndpoints {
    private CardEndpoints() {
    }

    static void register(Backend backend) {
        backend.route("GET", "cards", request -> cards(backend, request, null));
        backend.route("GET", "cards/details", request -> {
            JsonArray cards = cards(backend, request, request.query == null ? null : request.query.replaceFirst("^accountId=", ""));
            if (cards.size() == 0) throw new Backend.Failure(404, "no card");
            return cards.get(0);
        });
        backend.route("POST", "cards/{cardId}/cvv", request -> {
            JsonElement cvv = request.body.isJsonObject() ? request.body.getAsJsonObject().get("cvv") : null;
            if (cvv == null || !cvv.getAsString().matches("\\d{3}")) throw new Backend.Failure(400, "a CVV is three digits");
            owned(backend, request, "cards", "cardId").add("cvv", cvv);
            return null;
        });
        backend.route("POST", "cards/{cardId}/stolen", request -> {
            owned(backend, request, "cards", "cardId").addProperty("blocked", true);
            return null;
        });
        backend.route("GET", "transactions/{id}", request -> owned(backend, request, "transactions", "id"));
    }

    /** The user's cards without their CVV: all, or that of [accountId]. */
    private static JsonArray cards(Backend backend, Backend.Request request, String accountId) {
        JsonElement userId = backend.user(request).get("id");
        JsonArray cards = new JsonArray();
        for (JsonElement element : backend.list("cards")) {
            JsonObject card = element.getAsJsonObject().deepCopy();
            card.remove("cvv");
            if (card.get("userId").equals(userId) && (accountId == null || accountId.equals(card.get("accountId").getAsString()))) cards.add(card);
        }
        return cards;
    }

    /** The item whose [key] is the path parameter, if the user's. */
    private static JsonObject owned(Backend backend, Backend.Request request, String collection, String key) {
        JsonObject item = backend.find(collection, key, request.param(0));
        if (!item.get("userId").equals(backend.user(request).get("id"))) throw new Backend.Failure(404, "not found");
        return item;
    }
}
