/*
 * Holds one in-app message built from JSON. It reads the id, variant group, kind, update time and
 * trigger, and builds one Panel per entry through Panel.fromJson using the message kind. A
 * transient event context can be attached with setState, and ProductUrlBuilder reads its
 * properties when building a product request. The remaining methods answer questions across all
 * panels, such as whether any has text, whether any loaded, and whether all failed.
 */
package io.repro.android.message.model;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import io.repro.android.message.trigger.EventContext;
import io.repro.android.message.trigger.Trigger;
import io.repro.android.message.trigger.TriggerParser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InAppMessage implements Serializable {
    public enum Kind {
        BANNER, OVERLAY, DIALOG, DIALOG_IMAGE_ONLY, CONTROL_GROUP, HTML
    }

    private final String id;
    private final String variantGroupId;
    private final Kind kind;
    private final Trigger trigger;
    private final List<Panel> panels = new ArrayList<>();

    /**
     * Being transient, the context is not serialized and is null after deserialization until
     * setState is called again.
     */
    private transient EventContext state;
    private final String updatedAt;

    public InAppMessage(JSONObject json, boolean useGraphicAPI) throws JSONException {
        id = json.getString("id");
        variantGroupId = json.getString("variant_group_id");
        // Upper-casing with Locale.US keeps the mapping locale-independent, so "dialog_image_only"
        // becomes DIALOG_IMAGE_ONLY. An unknown kind makes valueOf throw IllegalArgumentException.
        kind = Kind.valueOf(json.getString("kind").toUpperCase(Locale.US));
        // A missing key yields an empty string, so getUpdatedDate then returns null.
        updatedAt = json.optString("updated_at");

        // A missing trigger makes getJSONObject throw, so the constructor fails.
        JSONObject triggerJson = json.getJSONObject("trigger");
        trigger = TriggerParser.parse(id, triggerJson);

        // may be null
        JSONArray panelsJson = json.optJSONArray("panels");
        // Without a panels array the list stays empty rather than null.
        if (panelsJson != null) {
            for (int i = 0; i < panelsJson.length(); i++) {
                // The kind is passed so that Panel.fromJson can build the panel type that matches
                // the message.
                JSONObject panelObject = panelsJson.getJSONObject(i);
                Panel panel = Panel.fromJson(panelObject, kind, useGraphicAPI);
                panels.add(panel);
            }
        }
    }

    public String getId() {
        return id;
    }

    /**
     * Sets the state of this {@link InAppMessage}.
     *
     * @param state the state.
     */
    public void setState(EventContext state) {
        this.state = state;
    }

    public String getVariantGroupId() {
        return variantGroupId;
    }

    public Kind getKind() {
        return kind;
    }

    /**
     * Returns the trigger of this message.
     *
     * @return the trigger.
     */
    public Trigger getTrigger() {
        return trigger;
    }

    /**
     * Gets panels.
     *
     * @return panels.
     */
    public List<Panel> getPanels() {
        // Returns the live list, so changes made by callers affect this message.
        return panels;
    }

    /**
     * Returns the state.
     *
     * @return the state.
     */
    public EventContext getState() {
        return state;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public Date getUpdatedDate() {
        // A new formatter is made per call because SimpleDateFormat is not thread-safe. The quoted
        // 'Z' is matched as a literal letter, so the time zone is set to UTC explicitly. An
        // empty or malformed value returns null.
        SimpleDateFormat sdf = new SimpleDateFormat(
                "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                Locale.US);
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return sdf.parse(updatedAt);
        } catch (ParseException e) {
            return null;
        }
    }

    public boolean hasText() {
        for (Panel panel: getPanels()) {
            String text = panel.getPrimaryButtonLabel();
            // Only primary labels count, so a panel with just a secondary label does not make this
            // true.
            if (text != null && text.length() > 0) {
                return true;
            }
        }
        return false;
    }

    public boolean hasLoadedPanel() {
        for (Panel panel: getPanels()) {
            Panel.LoadStatus status = panel.getLoadStatus();
            // One successfully loaded panel is enough to return true.
            if (status == Panel.LoadStatus.LOADED_OK) {
                return true;
            }
        }
        return false;
    }

    public boolean allPanelsFailed() {
        for (Panel panel: getPanels()) {
            Panel.LoadStatus status = panel.getLoadStatus();
            // Any panel not in LOADED_FAILED, including one not yet loaded, makes this false. An
            // empty list returns true.
            if (status != Panel.LoadStatus.LOADED_FAILED) {
                return false;
            }
        }
        return true;
    }

    public boolean hasNoPanels() {
        return (getPanels() == null || getPanels().isEmpty());
    }
}
