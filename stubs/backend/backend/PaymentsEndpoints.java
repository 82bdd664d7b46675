package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;

/** The signed-in user's account, its repeat payments, transfers from it. */
final class PaymentsEndpoints {
    static void register(Backend backend) {
        backend.route("GET", "accounts/me", request -> account(backend, request));
        backend.route("GET", "payments/repeat", request -> payments(backend, request));
        backend.route("DELETE", "payments/repeat/{id}", request -> {
            JsonArray payments = payments(backend, request);
            for (JsonElement payment : payments) {
                if (payment.getAsJsonObject().get("id").getAsString().equals(request.param(0))) {
                    payments.remove(payment);
                    return payments;
                }
            }
            throw new Backend.Failure(404, "Unknown payment");
        });
        backend.route("POST", "transfers", request -> {
            JsonObject from = account(backend, request);
            JsonObject body = request.body.getAsJsonObject();
            JsonObject to = backend.find("accounts", "reference", body.get("reference").getAsString());
            BigDecimal amount = new BigDecimal(body.get("amount").getAsString());
            BigDecimal balance = new BigDecimal(from.get("balance").getAsString());
            if (amount.signum() <= 0) throw new Backend.Failure(400, "The amount must be above zero");
            if (balance.compareTo(amount) < 0) throw new Backend.Failure(422, "Insufficient funds");
            from.addProperty("balance", balance.subtract(amount).toPlainString());
            to.addProperty("balance", new BigDecimal(to.get("balance").getAsString()).add(amount).toPlainString());
            return from;
        });
    }

    private static JsonObject account(Backend backend, Backend.Request request) {
        return backend.find("accounts", "userId", backend.user(request).get("id").getAsString());
    }

    private static JsonArray payments(Backend backend, Backend.Request request) {
        JsonObject account = account(backend, request);
        if (!account.has("repeatPayments")) account.add("repeatPayments", new JsonArray());
        return account.getAsJsonArray("repeatPayments");
    }
}
