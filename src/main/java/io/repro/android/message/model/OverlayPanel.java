/*
 * Style data for overlay panels. Seven colors are read from the panel JSON through parseColor with
 * per-key defaults, and the button labels are returned in display order. Unlike DialogPanel, no
 * dialog background color is read.
 */
package io.repro.android.message.model;

import android.graphics.Color;

import org.json.JSONObject;

public class OverlayPanel extends Panel {
    /**
     * 255*88/100 is 224 in integer arithmetic (22440/100), giving black at roughly 88% opacity.
     */
    private static final int defaultWindowBg = Color.argb(255*88/100, 0, 0, 0);
    /**
     * Light gray with each channel at 224, for body text on the dark overlay.
     */
    private static final int defaultBodyText = Color.argb(255, 224, 224, 224);
    private static final int defaultButtonBg = Color.argb(255, 48, 48, 48);

    private final int windowBgColor;
    private final int headerTextColor;
    private final int bodyTextColor;
    private final int ctaPrimaryTextColor;
    private final int ctaPrimaryBgColor;
    private final int ctaSecondaryTextColor;
    private final int ctaSecondaryBgColor;

    OverlayPanel(JSONObject json, boolean useGraphicAPI) {
        super(json, useGraphicAPI);
        windowBgColor = parseColor(json, "window_bg_color", defaultWindowBg);
        // The header defaults to white here, whereas a dialog header defaults to dark gray.
        headerTextColor = parseColor(json, "header_text_color", Color.WHITE);
        bodyTextColor = parseColor(json, "body_text_color", defaultBodyText);
        ctaPrimaryTextColor = parseColor(json, "cta_primary_text_color", Color.WHITE);
        ctaPrimaryBgColor = parseColor(json, "cta_primary_bg_color", defaultButtonBg);
        ctaSecondaryTextColor = parseColor(json, "cta_secondary_text_color", Color.WHITE);
        ctaSecondaryBgColor = parseColor(json, "cta_secondary_bg_color", defaultButtonBg);
    }

    @Override
    public int getWindowBgColor() {
        return windowBgColor;
    }

    @Override
    public int getBodyTextColor() {
        return bodyTextColor;
    }

    @Override
    public String[] getButtonLabels() {
        String[] labels;
        // The primary label is always included, even when empty, so the array has one or two
        // entries, with the secondary label first when present.
        if (hasSecondaryButton) {
            labels = new String[] {getSecondaryButtonLabel(), getPrimaryButtonLabel()};
        } else {
            labels = new String[] {getPrimaryButtonLabel()};
        }
        return labels;
    }

    //
    // Panel: style
    //

    @Override
    public int getHeaderTextColor() {
        return headerTextColor;
    }

    @Override
    public int getCtaPrimaryTextColor() {
        return ctaPrimaryTextColor;
    }

    @Override
    public int getCtaPrimaryBgColor() {
        return ctaPrimaryBgColor;
    }

    @Override
    public int getCtaSecondaryTextColor() {
        return ctaSecondaryTextColor;
    }

    @Override
    public int getCtaSecondaryBgColor() {
        return ctaSecondaryBgColor;
    }
}
