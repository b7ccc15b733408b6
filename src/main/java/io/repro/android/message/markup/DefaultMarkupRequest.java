package io.repro.android.message.markup;

import android.net.Uri;

import io.repro.android.Config;
import io.repro.android.message.model.InAppMessage;

/**
 * Builds the markup request URL of a message that is not a Silver Egg message from the token and the
 * message id alone, so params may be null.
 */
public class DefaultMarkupRequest extends MarkupRequest {
    protected DefaultMarkupRequest() {
    }

    @Override
    protected String buildUrl(InAppMessage message, MarkupRequestParams params) {
        return Uri.parse(Config.endpoints.getMarkupUrl()).buildUpon()
                .appendQueryParameter("token", Config.getToken())
                .appendQueryParameter("encoded_id", message.getId())
                .build().toString();
    }
}
