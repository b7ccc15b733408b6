// Stand-in for the Repro SDK's Trigger (the SDK is not served by any registry): the event name that
// shows a message.
package io.repro.android.message.trigger;

import java.io.Serializable;

public final class Trigger implements Serializable {
    private final String messageId;
    private final String eventName;

    Trigger(String messageId, String eventName) {
        this.messageId = messageId;
        this.eventName = eventName;
    }

    @Override
    public String toString() {
        return messageId + " on " + eventName;
    }
}
