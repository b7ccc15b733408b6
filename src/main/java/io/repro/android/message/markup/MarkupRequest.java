/*
 * Holds the request parameters and the parsed response for markup downloads, and picks a
 * URL-building strategy per message. createFor returns ProductUrlBuilder when isSilverEggMessage
 * is true and DefaultMarkupRequest otherwise; subclasses supply buildUrl. MarkupResponse.parse
 * turns the server JSON into a success flag and the rendered HTML that MarkupFetchTask checks
 * before caching.
 */
package io.repro.android.message.markup;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import io.repro.android.message.model.InAppMessage;

public abstract class MarkupRequest {
    /**
     * Fluent holder for an optional key and value passed to buildUrl; both fields stay null unless
     * set.
     */
    public static class MarkupRequestParams {
        private String requestKey;
        private String requestValue;

        public static MarkupRequestParams create() {
            return new MarkupRequestParams();
        }

        public MarkupRequestParams withRequestKey(String requestKey) {
            this.requestKey = requestKey;
            return this;
        }

        public MarkupRequestParams withRequestValue(String requestValue) {
            this.requestValue = requestValue;
            return this;
        }

        public String getRequestKey() {
            return this.requestKey;
        }

        public String getRequestValue() {
            return this.requestValue;
        }
    }

    public static class MarkupResponse implements Serializable {
        public boolean success;

        public MarkupBody body;

        public MarkupResponse() {
            this.body = new MarkupBody();
        }

        public static MarkupResponse parse(JSONObject obj) {
            MarkupResponse res = new MarkupResponse();

            // A missing or non-boolean success field counts as false.
            res.success = obj.optBoolean("success", false);

            // The HTML is read from results.message.rendered_html; if any level is missing or of
            // the wrong type, html is left null, which isBlank then reports as blank.
            try {
                JSONObject results = obj.getJSONObject("results");
                JSONObject message = results.getJSONObject("message");
                res.body.content.html = message.getString("rendered_html");
            } catch(JSONException e) {
                res.body.content.html = null;
            }

            return res;
        }

        public class MarkupBody implements Serializable {
            public HtmlContent content;

            public MarkupBody() {
                this.content = new HtmlContent();
            }

            public class HtmlContent {
                public String html;

                /**
                 * True for null, empty or whitespace-only HTML.
                 */
                public boolean isBlank() {
                    return this.html == null || this.html.trim().length() == 0;
                }
            }
        }
    }

    protected abstract String buildUrl(InAppMessage message, MarkupRequestParams params);

    // InAppMesssage から対応するクラスを返すようにする
    public static MarkupRequest createFor(InAppMessage message) {
        // The first panel of the message decides which builder is used.
        if(SilverEggIntegration.isSilverEggMessage(message)) return new ProductUrlBuilder();
        return new DefaultMarkupRequest();
    }


}
