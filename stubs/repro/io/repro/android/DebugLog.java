// Stand-in for the Repro SDK's DebugLog (the SDK is not served by any registry): log lines for the
// SDK's own debugging, and reports of things that should not happen (as warnings), on the Logger's log.
package io.repro.android;

public final class DebugLog {
    private DebugLog() {
    }

    public static void log(String message) {
        Logger.LOG.fine(message);
    }

    public static void report(String message) {
        Logger.LOG.warning("report: " + message);
    }
}
