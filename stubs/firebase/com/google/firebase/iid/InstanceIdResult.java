// Stand-in for Firebase Instance ID (the served firebase-iid is built on AndroidX and needs Google's
// servers): the instance id of this install and its push token.
package com.google.firebase.iid;

public final class InstanceIdResult {
    private final String id;
    private final String token;

    InstanceIdResult(String id, String token) {
        this.id = id;
        this.token = token;
    }

    public String getId() {
        return id;
    }

    public String getToken() {
        return token;
    }
}
