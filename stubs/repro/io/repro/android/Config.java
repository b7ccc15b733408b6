// Stand-in for the Repro SDK's Config (the SDK is not served by any registry): the SDK token given
// to Repro.setup, and the endpoints. The Repro server here is the stub API server's /repro path;
// system property repro.url overrides that base.
package io.repro.android;

public final class Config {
    public static final class Endpoints {
        private final String base;

        public Endpoints(String base) {
            this.base = base;
        }

        public String getMarkupUrl() {
            return base + "/markup";
        }
    }

    public static Endpoints endpoints = new Endpoints(System.getProperty("repro.url", "http://127.0.0.1:18765/repro"));
    private static String token;

    private Config() {
    }

    public static synchronized void setToken(String sdkToken) {
        token = sdkToken;
    }

    public static synchronized String getToken() {
        return token;
    }
}
