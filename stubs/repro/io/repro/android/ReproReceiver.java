// Stand-in for the Repro SDK's push receiver (the SDK is not served by any registry): the app's
// receiver extends it and calls super.onReceive first. A push carrying a "repro" id is kept as
// received (Repro has no server here to report it to); the app's subclass shows the notification.
package io.repro.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class ReproReceiver extends BroadcastReceiver {
    private static final List<String> received = new ArrayList<>();

    public ReproReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String id = intent != null ? intent.getStringExtra("repro") : null;
        Logger.debug("ReproReceiver: push " + id);
        if (id != null) {
            synchronized (received) {
                received.add(id);
            }
        }
    }

    public static List<String> getReceivedIds() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }
}
