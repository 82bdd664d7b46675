package idverification;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the ID-verification vendor's device SDK, which cannot be had: it takes the KYC
 * session token, keeps it as the check it started and reports the check as submitted on the main
 * looper.
 */
public final class IdVerification {
    /** The session token of the last check started. */
    public static String session;

    private IdVerification() {
    }

    public static void start(String token, Runnable onSubmitted) {
        session = token;
        new Handler(Looper.getMainLooper()).post(onSubmitted);
    }
}
