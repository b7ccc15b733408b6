// Stand-in for the Repro SDK's TriggerParser (the SDK is not served by any registry): reads a
// message's trigger JSON, {"event": "<event name>"}.
package io.repro.android.message.trigger;

import org.json.JSONException;
import org.json.JSONObject;

public final class TriggerParser {
    private TriggerParser() {
    }

    public static Trigger parse(String messageId, JSONObject json) throws JSONException {
        return new Trigger(messageId, json.getString("event"));
    }
}
