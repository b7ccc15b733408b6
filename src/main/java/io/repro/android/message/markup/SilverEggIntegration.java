/*
 * Static settings and checks used for messages flagged by isSilverEggMessage: a cookie that falls
 * back to the Repro user ID, a product key, and tests on a message's first panel or on a JSON
 * object's silverEggCref and silverEggProd fields.
 */
package io.repro.android.message.markup;

import io.repro.android.Logger;
import io.repro.android.Repro;
import io.repro.android.message.model.InAppMessage;
import io.repro.android.message.model.Panel;

import org.json.JSONObject;

public class SilverEggIntegration {
    private static String cookie;
    private static String prodKey;

    public static String getCookie() {
        // A stored cookie is used only when non-empty; otherwise the user ID is used, and null is
        // returned when both are missing or empty.
        if (cookie != null && !cookie.isEmpty()) {
            return cookie;
        }

        String reproCookie = Repro.getUserID();
        if (reproCookie != null && !reproCookie.isEmpty()) {
            return reproCookie;
        }
        return null;
    }

    public static void setCookie(String cookie) {
        // Null is ignored with a log, but an empty string is stored, which makes getCookie fall
        // back to the user ID.
        if (cookie == null) {
            Logger.info("SilverEggIntegration: Cookie cannot be set to null.");
            return;
        }

        SilverEggIntegration.cookie = cookie;
    }

    public static boolean isSilverEggMessage(InAppMessage message) {
        return message.getPanels().get(0).isSilverEgg();
    }

    // JSONに SilverEgg 用の cref や prod が含まれているかどうかの判断
    public static boolean hasSilverEggMarker(JSONObject obj) {
        // Either key being present is enough, whatever its value; hasSilverEggKeys is stricter and
        // needs both keys with non-empty values.
        return obj.has("silverEggCref") || obj.has("silverEggProd");
    }

    public static String getProdKey() {
        return prodKey;
    }

    public static void setProdKey(String prodKey) {
        // Null is ignored with a log; an empty string is stored as is.
        if (prodKey == null) {
            Logger.info("SilverEggIntegration: ProdKey cannot be set to null.");
            return;
        }

        SilverEggIntegration.prodKey = prodKey;
    }


    public static boolean hasSilverEggKeys(JSONObject obj) {
        String prodKey = obj.optString("silverEggProd", null);
        String cref = obj.optString("silverEggCref", null);
        return isNotEmpty(prodKey) && isNotEmpty(cref);
    }

    private static boolean isNotEmpty(String value) {
        return value != null && !value.isEmpty();
    }
}
