// Stand-in for the Repro SDK's FetchErrorTracker (the SDK is not served by any registry): counts
// failed markup fetches and keeps the ids of messages whose fetch timed out, so they can be read back.
package io.repro.android;

import java.util.ArrayList;
import java.util.List;

public final class FetchErrorTracker {
    private static final List<String> timedOut = new ArrayList<>();
    private static int failures;

    private FetchErrorTracker() {
    }

    public static synchronized void trackTimeout(String messageId) {
        timedOut.add(messageId);
    }

    public static synchronized void trackFailure() {
        failures++;
    }

    public static synchronized List<String> getTimedOutMessageIds() {
        return new ArrayList<>(timedOut);
    }

    public static synchronized int getFailureCount() {
        return failures;
    }
}
