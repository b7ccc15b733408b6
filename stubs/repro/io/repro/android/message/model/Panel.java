// Stand-in for the Repro SDK's in-app message Panel (the SDK is not served by any registry): one
// panel of a message, read from its JSON ("primary_button_label", "secondary_button_label",
// "service_name", colours as "#RRGGBB"/"#AARRGGBB"; Silver Egg panels carry "silverEggCref" or
// "silverEggProd"). Dialog-like kinds get a DialogPanel, full-screen kinds an OverlayPanel. No
// images are loaded here, so a panel stays NOT_LOADED.
package io.repro.android.message.model;

import android.graphics.Color;

import io.repro.android.message.markup.SilverEggIntegration;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class Panel implements Serializable {
    public enum LoadStatus {
        NOT_LOADED, LOADED_OK, LOADED_FAILED
    }

    private final String primaryButtonLabel;
    private final String secondaryButtonLabel;
    private final String serviceName;
    private final boolean silverEgg;
    protected boolean hasSecondaryButton;
    private LoadStatus loadStatus = LoadStatus.NOT_LOADED;

    Panel(JSONObject json, boolean useGraphicAPI) {
        primaryButtonLabel = json.optString("primary_button_label");
        secondaryButtonLabel = json.optString("secondary_button_label");
        hasSecondaryButton = !secondaryButtonLabel.isEmpty();
        serviceName = json.optString("service_name", null);
        silverEgg = SilverEggIntegration.hasSilverEggMarker(json);
    }

    public static Panel fromJson(JSONObject json, InAppMessage.Kind kind, boolean useGraphicAPI) throws JSONException {
        switch (kind) {
            case DIALOG:
            case DIALOG_IMAGE_ONLY:
            case BANNER:
                return new DialogPanel(json, useGraphicAPI);
            default:
                return new OverlayPanel(json, useGraphicAPI);
        }
    }

    /** The colour under key, or defaultColor when it is missing or not a colour. */
    protected static int parseColor(JSONObject json, String key, int defaultColor) {
        String value = json.optString(key);
        if (value.isEmpty()) {
            return defaultColor;
        }
        try {
            return Color.parseColor(value);
        } catch (IllegalArgumentException e) {
            return defaultColor;
        }
    }

    public String getPrimaryButtonLabel() {
        return primaryButtonLabel;
    }

    public String getSecondaryButtonLabel() {
        return secondaryButtonLabel;
    }

    public LoadStatus getLoadStatus() {
        return loadStatus;
    }

    public String getServiceName() {
        return serviceName;
    }

    public boolean isSilverEgg() {
        return silverEgg;
    }

    public abstract int getWindowBgColor();

    public abstract int getBodyTextColor();

    public abstract String[] getButtonLabels();

    public abstract int getHeaderTextColor();

    public abstract int getCtaPrimaryTextColor();

    public abstract int getCtaPrimaryBgColor();

    public abstract int getCtaSecondaryTextColor();

    public abstract int getCtaSecondaryBgColor();

    /** Panels without a dialog box have none: transparent. */
    public int getDialogBgColor() {
        return Color.TRANSPARENT;
    }
}
