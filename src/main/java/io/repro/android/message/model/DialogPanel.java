/*
 * Style data for dialog panels. Eight colors are read from the panel JSON through parseColor, each
 * with its own default, and the button labels are returned in display order.
 */
package io.repro.android.message.model;

import android.graphics.Color;

import org.json.JSONObject;

public class DialogPanel extends Panel {
    /**
     * Alpha 179 out of 255 gives black at roughly 70% opacity, used for the window behind the
     * dialog.
     */
    private static final int defaultWindowBg = Color.argb(179, 0, 0, 0);
    /**
     * Opaque dark gray with each channel at 48; the body text and button backgrounds use the same
     * value.
     */
    private static final int defaultHeaderText = Color.argb(255, 48, 48, 48);
    private static final int defaultBodyText = Color.argb(255, 48, 48, 48);
    private static final int defaultButtonBg = Color.argb(255, 48, 48, 48);

    private final int windowBgColor;
    private final int dialogBgColor;
    private final int headerTextColor;
    private final int bodyTextColor;
    private final int ctaPrimaryTextColor;
    private final int ctaPrimaryBgColor;
    private final int ctaSecondaryTextColor;
    private final int ctaSecondaryBgColor;

    /**
     * Dialog background and all button text colors default to white, while the header and body
     * text default to dark gray.
     */
    DialogPanel(JSONObject json, boolean useGraphicAPI) {
        super(json, useGraphicAPI);
        windowBgColor = parseColor(json, "window_bg_color", defaultWindowBg);
        dialogBgColor = parseColor(json, "dialog_bg_color", Color.WHITE);
        headerTextColor = parseColor(json, "header_text_color", defaultHeaderText);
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
        // An empty primary label yields no buttons at all, even when a secondary button exists.
        if (getPrimaryButtonLabel().isEmpty()) {
            // no label
            labels = new String[0];
        } else if (hasSecondaryButton) {
            // The secondary label comes first, so with two buttons index 0 is the secondary and
            // index 1 the primary.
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
    public int getDialogBgColor() {
        return dialogBgColor;
    }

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
