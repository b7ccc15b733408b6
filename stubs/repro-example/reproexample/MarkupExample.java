// Example for the project's in-app message markup part (src/main/java/io/repro/android/message),
// which the Repro SDK calls: this does the SDK's part and no more. It starts the stub API server
// (unless one already listens on 127.0.0.1:18765), builds an InAppMessage from JSON, prefetches its
// markup through MarkupStore from the server's /repro/markup path, waits for it to be cached and
// prints it. Argument: the message id (a newsfeed id of the stub data; default nf-1003).
package reproexample;

import io.repro.android.Config;
import io.repro.android.message.markup.MarkupStore;
import io.repro.android.message.model.InAppMessage;

import java.net.BindException;

import org.json.JSONArray;
import org.json.JSONObject;

import stubserver.StubApiServer;

public final class MarkupExample {
    public static void main(String[] args) throws Exception {
        StubApiServer server = null;
        try {
            server = StubApiServer.start();
        } catch (BindException e) {
            System.out.println("Using the stub API server already running on port " + StubApiServer.DEFAULT_PORT);
        }
        Config.setToken("example-token");
        String id = args.length > 0 ? args[0] : "nf-1003";
        InAppMessage message = new InAppMessage(new JSONObject()
                .put("id", id)
                .put("variant_group_id", "example")
                .put("kind", "html")
                .put("updated_at", "2025-07-01T10:00:00.000Z")
                .put("trigger", new JSONObject().put("event", "screen.ranking"))
                .put("panels", new JSONArray().put(new JSONObject())), false);

        MarkupStore store = MarkupStore.getInstance();
        store.prefetch(message);
        MarkupStore.CachedMarkup markup = null;
        for (int i = 0; i < 100 && markup == null; i++) {
            Thread.sleep(100);
            markup = store.getCachedMarkup(message);
        }
        if (server != null) {
            server.stop();
        }
        if (markup == null) {
            throw new IllegalStateException("No markup was fetched for " + id);
        }
        System.out.println("Markup of " + markup + ":\n" + markup.getResponse().body.content.html);
    }
}
