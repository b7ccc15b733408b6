// Stand-in for the Repro SDK's Logger (the SDK is not served by any registry): the SDK's log, on
// java.util.logging logger "io.repro" (debug = FINE, verbose = FINEST, so both are quiet unless that
// logger's level is lowered).
package io.repro.android;

import java.util.logging.Level;

public final class Logger {
    static final java.util.logging.Logger LOG = java.util.logging.Logger.getLogger("io.repro");

    private Logger() {
    }

    public static void verbose(String message, Throwable t) {
        LOG.log(Level.FINEST, message, t);
    }

    public static void debug(String message) {
        LOG.fine(message);
    }

    public static void info(String message) {
        LOG.info(message);
    }

    public static void warn(String message) {
        LOG.warning(message);
    }

    public static void error(String message, Throwable t) {
        LOG.log(Level.SEVERE, message, t);
    }
}
