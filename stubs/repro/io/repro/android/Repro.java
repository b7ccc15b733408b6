// Stand-in for the Repro SDK's Repro entry point (the SDK is not served by any registry). There is
// no Repro server here for user data, so everything the app hands over is kept and can be read back:
// push enabling, SDK token (Config), device id (a random UUID made once per install and kept in
// shared preferences), user id, string profile, tracked events (also logged), push registration id
// and opened notifications. A tracked WebView gets a JavaScript bridge "repro" whose track(name)
// tracks an event.
package io.repro.android;

import android.app.Application;
import android.content.SharedPreferences;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class Repro {
    private static boolean pushNotificationEnabled;
    private static String deviceId;
    private static String userId;
    private static String pushRegistrationId;
    private static final Map<String, String> stringUserProfile = new HashMap<>();
    private static final List<String> trackedEvents = new ArrayList<>();
    private static final List<String> openedNotifications = new ArrayList<>();

    private Repro() {
    }

    public static synchronized void enablePushNotification() {
        pushNotificationEnabled = true;
    }

    public static synchronized void setup(Application application, String token) {
        Config.setToken(token);
        SharedPreferences prefs = application.getSharedPreferences("io.repro.android", Application.MODE_PRIVATE);
        deviceId = prefs.getString("device_id", null);
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString();
            prefs.edit().putString("device_id", deviceId).apply();
        }
        Logger.info("Repro: set up, device id " + deviceId);
    }

    public static synchronized void setPushRegistrationID(String id) {
        pushRegistrationId = id;
    }

    public static synchronized void trackNotificationOpened(String notificationId) {
        openedNotifications.add(notificationId);
    }

    public static void startWebViewTracking(WebView webView, WebViewClient client) {
        webView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void track(String eventName) {
                Repro.track(eventName);
            }
        }, "repro");
    }

    public static synchronized void setUserID(String id) {
        userId = id;
    }

    public static synchronized String getUserID() {
        return userId;
    }

    public static synchronized String getDeviceID() {
        return deviceId;
    }

    public static synchronized void setStringUserProfile(String key, String value) {
        stringUserProfile.put(key, value);
    }

    public static synchronized void track(String eventName) {
        Logger.debug("Repro: track " + eventName);
        trackedEvents.add(eventName);
    }

    // Read-back of what the app handed over.

    public static synchronized boolean isPushNotificationEnabled() {
        return pushNotificationEnabled;
    }

    public static synchronized String getPushRegistrationID() {
        return pushRegistrationId;
    }

    public static synchronized Map<String, String> getStringUserProfile() {
        return new HashMap<>(stringUserProfile);
    }

    public static synchronized List<String> getTrackedEvents() {
        return new ArrayList<>(trackedEvents);
    }

    public static synchronized List<String> getOpenedNotifications() {
        return new ArrayList<>(openedNotifications);
    }
}
