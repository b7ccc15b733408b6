/*
 * Builds the request URL that fetches product markup for a message. It starts from the configured
 * markup endpoint and appends the token, message id, request key, first panel's service name and
 * device id. It then adds a product id only when the message's event properties hold a non-empty
 * String under the property named by the request value. In every other case it logs why and
 * returns the URL without that parameter.
 */
package io.repro.android.message.markup;

import android.net.Uri;

import io.repro.android.Config;
import io.repro.android.Logger;
import io.repro.android.Repro;
import io.repro.android.message.model.InAppMessage;
import io.repro.android.message.model.Panel;
import io.repro.android.message.trigger.EventContext;

import java.util.Map;

public class ProductUrlBuilder extends MarkupRequest {
    protected ProductUrlBuilder() {
    }

    @Override
    protected String buildUrl(InAppMessage message, MarkupRequestParams params) {
        Uri.Builder builder = Uri.parse(Config.endpoints.getMarkupUrl()).buildUpon()
                .appendQueryParameter("token", Config.getToken())
                .appendQueryParameter("encoded_id", message.getId())
                ;

        // The message must have at least one panel, and only the first one supplies the service
        // name.
        Panel panel = message.getPanels().get(0);
        builder.appendQueryParameter("service_user_id", params.getRequestKey());

        builder.appendQueryParameter("service_name", panel.getServiceName());

        builder.appendQueryParameter("idfv", Repro.getDeviceID());

        final EventContext state = message.getState();
        final Map<String, Object> eventProperties =
                (state != null) ? message.getState().getProperties()
                        : null;

        // name of the event property that holds the product id
        String prodIdPropName;
        if (eventProperties == null) {
            String msg = "The prod_id was not set in the API request parameter because the event property is null.";
            Logger.info(msg);
        } else if (eventProperties.containsKey(prodIdPropName = params.getRequestValue())) {
            Object value = eventProperties.get(prodIdPropName);
            // Only String values count, so a numeric property such as 42 is logged as invalid
            // rather than sent as "42".
            String prodId = (value instanceof String) ?
                    (String) value
                    : null;
            if (prodId != null && !prodId.isEmpty()) {
                // Uri.Builder encodes both key and value, so the brackets go out percent-encoded.
                builder.appendQueryParameter("service_params[product_id]", prodId);
            } else {
                Logger.warn("The prod_id in the event property is an invalid value.");
            }
        } else {
            String msg = "The prod_id was not set in the API request parameter because it is not included in the event properties.";
            Logger.info(msg);
        }

        return builder.build().toString();
    }
}
