/*
 * In this stub a login stores a challenge under a random tfaToken in the state's "tfa" object,
 * with three attempts and a fresh six-digit code. auth/tfa trades the right code for a session and
 * drops the challenge. A wrong code answers 200 with INVALID_PASSWORD and one attempt fewer, never
 * below zero, so at zero even the right code fails. Resend replaces the code without restoring
 * attempts.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Random;
import java.util.UUID;

/**
 * Sign-in, two-factor check and password reset. SMS and mail delivery are stand-ins: what the
 * server would send is kept in the state's "sms" and "mails" lists.
 */
final class LoginEndpoints {
    static final int ATTEMPTS = 3;
    static final int TIMER_SECONDS = 60;
    static final long RESET_WINDOW_MILLIS = 15 * 60 * 1000;
    static final int RESETS_PER_WINDOW = 3;
    private static final Random RANDOM = new Random();

    private LoginEndpoints() {
    }

    static void register(Backend backend) {
        // A right e-mail and password get a two-factor challenge; a code goes to the user's phone.
        backend.route("POST", "auth/login", request -> {
            JsonObject body = request.body.getAsJsonObject();
            JsonObject user = byEmail(backend, body.get("email").getAsString());
            if (user == null || !user.get("password").getAsString().equals(body.get("password").getAsString())) {
                throw new Backend.Failure(401, "wrong e-mail or password");
            }
            String tfaToken = UUID.randomUUID().toString();
            JsonObject challenge = new JsonObject();
            challenge.addProperty("userId", user.get("id").getAsString());
            challenge.addProperty("attemptsLeft", ATTEMPTS);
            backend.object("tfa").add(tfaToken, challenge);
            JsonObject answer = sendCode(backend, challenge);
            answer.addProperty("tfaToken", tfaToken);
            answer.addProperty("msisdn", user.get("msisdn").getAsString());
            answer.addProperty("cc", user.get("cc").getAsString());
            return answer;
        });
        // The challenge's code gives a session; a wrong one costs an attempt, and none left ends it.
        backend.route("POST", "auth/tfa", request -> {
            JsonObject body = request.body.getAsJsonObject();
            JsonObject challenge = challenge(backend, body);
            int attemptsLeft = challenge.get("attemptsLeft").getAsInt();
            JsonObject answer = new JsonObject();
            if (attemptsLeft > 0 && challenge.get("code").getAsString().equals(body.get("code").getAsString())) {
                backend.object("tfa").remove(body.get("tfaToken").getAsString());
                answer.addProperty("token", backend.openSession(backend.find("users", "id", challenge.get("userId").getAsString())));
                return answer;
            }
            challenge.addProperty("attemptsLeft", Math.max(0, attemptsLeft - 1));
            answer.addProperty("error", "INVALID_PASSWORD");
            answer.add("tfaDetails", details(backend, challenge));
            return answer;
        });
        backend.route("POST", "auth/tfa/resend", request -> sendCode(backend, challenge(backend, request.body.getAsJsonObject())));
        // Mails a reset link: unknown users, a fourth mail within 15 minutes and undeliverable
        // addresses (no dot after the @) are refused with their codes.
        backend.route("POST", "auth/password/reset", request -> {
            String email = request.body.getAsJsonObject().get("email").getAsString();
            JsonObject answer = new JsonObject();
            int recent = 0;
            for (JsonElement mail : backend.list("mails")) {
                JsonObject sent = mail.getAsJsonObject();
                if (sent.get("to").getAsString().equalsIgnoreCase(email)
                        && System.currentTimeMillis() - sent.get("at").getAsLong() < RESET_WINDOW_MILLIS) recent++;
            }
            if (byEmail(backend, email) == null) {
                answer.addProperty("code", "USER_NOT_FOUND");
            } else if (recent >= RESETS_PER_WINDOW) {
                answer.addProperty("code", "TOO_MANY_RESET_EMAILS_SENT");
            } else if (!email.substring(email.indexOf('@') + 1).contains(".")) {
                answer.addProperty("code", "ERROR_ON_EMAIL_SEND");
            } else {
                JsonObject mail = new JsonObject();
                mail.addProperty("to", email);
                mail.addProperty("subject", "Reset your password");
                mail.addProperty("at", System.currentTimeMillis());
                backend.list("mails").add(mail);
            }
            return answer;
        });
    }

    /** The user with this e-mail address, whatever its case, or null. */
    private static JsonObject byEmail(Backend backend, String email) {
        JsonObject user = null;
        for (JsonElement element : backend.list("users")) {
            if (element.getAsJsonObject().get("email").getAsString().equalsIgnoreCase(email)) user = element.getAsJsonObject();
        }
        return user;
    }

    private static JsonObject challenge(Backend backend, JsonObject body) {
        JsonElement challenge = backend.object("tfa").get(body.get("tfaToken").getAsString());
        if (challenge == null) throw new Backend.Failure(404, "no such challenge");
        return challenge.getAsJsonObject();
    }

    /** Makes a new code for the challenge and texts it to the user's phone. */
    private static JsonObject sendCode(Backend backend, JsonObject challenge) {
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        challenge.addProperty("code", code);
        JsonObject details = details(backend, challenge);
        JsonObject sms = new JsonObject();
        sms.add("to", details.get("sentTo"));
        sms.addProperty("code", code);
        backend.list("sms").add(sms);
        JsonObject answer = new JsonObject();
        answer.add("tfaDetails", details);
        return answer;
    }

    private static JsonObject details(Backend backend, JsonObject challenge) {
        JsonObject details = new JsonObject();
        details.addProperty("sentTo", backend.find("users", "id", challenge.get("userId").getAsString()).get("phone").getAsString());
        details.addProperty("attemptsLeft", challenge.get("attemptsLeft").getAsInt());
        details.addProperty("timerLeft", TIMER_SECONDS);
        return details;
    }
}
