// Stand-in for the Repro SDK's EventContext (the SDK is not served by any registry): the tracked
// event that triggered a message, with its properties.
package io.repro.android.message.trigger;

import java.util.Collections;
import java.util.Map;

public final class EventContext {
    private final String eventName;
    private final Map<String, Object> properties;

    public EventContext(String eventName, Map<String, Object> properties) {
        this.eventName = eventName;
        this.properties = properties != null ? properties : Collections.<String, Object>emptyMap();
    }

    @Override
    public String toString() {
        return eventName + " " + properties;
    }

    public Map<String, Object> getProperties() {
        return properties;
    }
}
