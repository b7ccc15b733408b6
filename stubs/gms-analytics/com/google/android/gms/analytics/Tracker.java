// Stand-in for Google Analytics (play-services-analytics-impl is not served): a tracker for one
// tracking id. With no analytics server here, each hit is stamped with the id, logged (tag "GAv4")
// and kept, so what was sent can be read back.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {
    private final String trackingId;
    private final List<Map<String, String>> sent = Collections.synchronizedList(new ArrayList<Map<String, String>>());

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void send(Map<String, String> params) {
        Map<String, String> hit = new HashMap<>(params);
        hit.put("&tid", trackingId);
        Log.v("GAv4", "Hit " + hit);
        sent.add(hit);
    }

    public List<Map<String, String>> getSentHits() {
        return new ArrayList<>(sent);
    }
}
