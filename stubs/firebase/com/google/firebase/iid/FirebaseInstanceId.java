// Stand-in for Firebase Instance ID (the served firebase-iid is built on AndroidX and needs Google's
// servers for a token): the id and token come from this device. Both are made once per install
// (random UUIDs) and kept in shared preferences. When a token is made, it is handed to the app's
// messaging service (the service answering com.google.firebase.MESSAGING_EVENT, see
// FirebaseMessagingService), as FCM does. getInstanceId answers through the served
// play-services-tasks Task.
package com.google.firebase.iid;

import android.app.ActivityThread;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessagingService;

import java.util.UUID;

public final class FirebaseInstanceId {
    private static FirebaseInstanceId instance;
    private final Context context;

    private FirebaseInstanceId(Context context) {
        this.context = context;
    }

    /** The instance of the running application (found as FirebaseApp's start-up provider would). */
    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) {
            instance = new FirebaseInstanceId(ActivityThread.currentApplication());
        }
        return instance;
    }

    public Task<InstanceIdResult> getInstanceId() {
        SharedPreferences prefs = context.getSharedPreferences("com.google.firebase.iid", Context.MODE_PRIVATE);
        String id = prefs.getString("id", null);
        String token = prefs.getString("token", null);
        if (id == null || token == null) {
            id = UUID.randomUUID().toString();
            token = id + ":" + UUID.randomUUID();
            prefs.edit().putString("id", id).putString("token", token).apply();
            context.startService(new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT)
                    .setPackage(context.getPackageName())
                    .putExtra(FirebaseMessagingService.EXTRA_NEW_TOKEN, token));
        }
        return Tasks.forResult(new InstanceIdResult(id, token));
    }
}
