/*
 * Fetches the HTML markup of one in-app message as a queued task. execute first returns any cached
 * markup. Otherwise it sleeps a delay chosen by the attempt number, downloads the URL through a
 * ResponsiveURLRequest with an attempt-specific timeout, parses the JSON reply and stores usable
 * markup in the MarkupStore memory cache. The request object is used both by the thread running
 * execute and by whichever thread calls onCancel, so fetchMarkup and onCancel reach it under lock.
 * Failures return null and are logged; timeouts and unusable replies are reported to
 * FetchErrorTracker.
 */
package io.repro.android.message.markup;

import android.annotation.TargetApi;
import android.os.Build;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import io.repro.android.FetchErrorTracker;
import io.repro.android.Logger;
import io.repro.android.message.model.InAppMessage;

public class MarkupFetchTask implements TaskQueue.Task {
    private final InAppMessage message;

    /**
     * Swapped for a fresh instance when execute finds it cancelled before the API call;
     * fetchMarkup and onCancel read it under lock.
     */
    private ResponsiveURLRequest request;
    private final Object lock = new Object();

    private TaskQueue.Priority priority;
    /**
     * Values 1 to 4 select the prefetch retry schedule below; any other value, such as the 0 used
     * for foreground fetches, gets no wait and a 500 ms timeout.
     */
    private final int attempt;
    private String url;

    MarkupFetchTask(InAppMessage message, TaskQueue.Priority priority, int attempt, String url) {
        this.message = message;
        this.request = new ResponsiveURLRequest();
        this.priority = priority;
        this.attempt = attempt;
        this.url = url;
    }

    /**
     * Attempts 1 to 4 wait 0, 3, 10 and 30 seconds, so four attempts run in turn sleep 43 seconds
     * in total before their timeouts.
     */
    private int getWaitMillis(int attempt) {
        switch(attempt) {
            case 1:
                return 0;
            case 2:
                return 3 * 1000;
            case 3:
                return 10 * 1000;
            case 4:
                return 30 * 1000;
            default:
                return 0;
        }
    }

    private void sleepFor(int attempt) throws InterruptedException {
        Thread.sleep(getWaitMillis(attempt));
    }

    /**
     * Gives 1 s for attempts 1 and 2, 2 s for 3, 3 s for 4 and 500 ms otherwise, which equals the
     * 500 ms that MarkupStore.fetchMarkup waits on its future for attempt 0.
     */
    private int getTimeoutMillis(int attempt) {
        switch(attempt) {
            case 1:
            case 2:
                return 1000;
            case 3:
                return 2000;
            case 4:
                return 3000;
            default:
                return 500;
        }
    }

    /**
     * Returns null when the request is cancelled, the body is empty, the request times out or an
     * error occurs. Only a timeout is reported to FetchErrorTracker here.
     */
    private String fetchMarkup() {
        // The reference is copied under lock so one instance is used throughout; cancelling that
        // instance makes requestWithTimeout return null, which is handled below as a silent
        // failure.
        final ResponsiveURLRequest req;
        synchronized(this.lock) {
            req = this.request;
        }

        try {
            final byte[] responseBytes = req.requestWithTimeout(url, getTimeoutMillis(attempt), "GET");
            if(responseBytes == null) {
                return null;
            }

            final String responseText = new String(responseBytes);
            if(responseText.isEmpty()) {
                Logger.debug("MarkupStore: Failed to do pre-caching because its response is empty. (ID: " + this.message.getId() + ")");
                return null;
            }

            return responseText;
        } catch(ResponsiveURLRequest.RequestTimeoutException e) {
            // RequestTimeoutException extends IOException, so it must be caught before the general
            // branch to get timeout tracking.
            Logger.warn("MarkupStore: Timeout expired. The connection has been terminated. (ID: " + this.message.getId() + ")");
            FetchErrorTracker.trackTimeout(this.message.getId());
            return null;
        } catch(IOException | IllegalStateException e) {
            Logger.error("MarkupStore: An error occurred while fetching a message. (ID: " + this.message.getId() + ")", e);
            return null;
        }
    }

    public InAppMessage getMessage() {
        return this.message;
    }

    @Override
    public boolean matches(TaskQueue.Task anotherTask) {
        if(anotherTask instanceof MarkupFetchTask) {
            final MarkupFetchTask anotherFetchTask = (MarkupFetchTask)anotherTask;

            // For two tasks to match, the message ID, kind, updated timestamp, priority and
            // attempt must all agree. The four prefetch attempts for one message differ in
            // attempt, so none matches another, and a null argument never matches.
            return this.message.getId().equals(anotherFetchTask.message.getId())
                    && this.message.getKind() == anotherFetchTask.message.getKind()
                    && this.message.getUpdatedAt().compareTo(anotherFetchTask.message.getUpdatedAt()) == 0
                    && this.priority == anotherFetchTask.priority
                    && this.attempt == anotherFetchTask.attempt;
        }

        return false;
    }

    @Override
    public void onCancel() {
        synchronized(this.lock) {
            if(this.request != null) {
                this.request.cancel();
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
    @Override
    public MarkupStore.CachedMarkup execute() {
        // Any cached entry is returned here, without the up-to-date check that
        // MarkupStore.findValidCached applies.
        MarkupStore.CachedMarkup cached = MarkupStore.getInstance().getCachedMarkup(this.message);
        if(cached != null) {
            return cached;
        }

        try {
            Logger.debug("MarkupStore: Wait " + getWaitMillis(this.attempt) + " milliseconds from now. (ID: " + this.message.getId() + ")");
            sleepFor(this.attempt);
            Logger.debug("MarkupStore: Wait completed. (ID: " + this.message.getId() + ")");
        } catch(InterruptedException ignore) {
            // An interrupt while sleeping, for example from the executor when a HIGHEST task
            // arrives, marks the request cancelled and ends the task with null.
            Logger.debug("MarkupStore: Before-download waiting has been canceled. (ID: " + this.message.getId() + ")");
            this.request.cancel();
            return null;
        }

        synchronized(this.lock) {
            // Catches a cancel that arrived while sleeping; the cancelled request is replaced, so
            // running this task again starts with an uncancelled one.
            if (this.request.isCancelled()) {
                Logger.debug("MarkupStore: MarkupFetchTask#execute: Cancelled before calling API. (ID: " + this.message.getId() + ")");
                this.request = new ResponsiveURLRequest();
                return null;
            }
        }

        String responseText = fetchMarkup();
        if(responseText == null) {
            return null;
        }

        JSONObject responseJson;
        try {
            responseJson = new JSONObject(responseText);
        } catch(JSONException e) {
            Logger.error("MarkupStore: couldn't parse response as json. " + responseText, e);
            return null;
        }

        final MarkupRequest.MarkupResponse markupRes = MarkupRequest.MarkupResponse.parse(responseJson);
        // success=false and null or whitespace-only rendered_html both count as failures reported
        // through trackFailure.
        if(!markupRes.success || markupRes.body.content.isBlank()) {
            if(markupRes.success) {
                Logger.warn("MarkupStore: Received markup data is blank. (ID: " + this.message.getId() + ")");
            } else {
                Logger.warn("MarkupStore: Response parameter 'success' is false. (ID: " + this.message.getId() + ")");
            }

            FetchErrorTracker.trackFailure();
            return null;
        }

        final MarkupStore store = MarkupStore.getInstance();
        // Drops the other tasks for this message except those matching this one, so once one
        // prefetch attempt succeeds the remaining retries are discarded.
        store.cancelFetchTask(this.message, this);

        final MarkupStore.CachedMarkup markup = new MarkupStore.CachedMarkup(
                this.message.getId(),
                this.message.getUpdatedAt(),
                markupRes,
                markupRes.body.content.html
        );

        // Markup for messages flagged by isSilverEggMessage is returned but not cached here, nor
        // is markup lacking ID, timestamp or HTML.
        if(!SilverEggIntegration.isSilverEggMessage(this.message) && markup.hasContent()) {
            store.putCached(this.message.getId(), markup);
            Logger.debug("MarkupStore: Succeeded to do caching (ID: " + this.message.getId() + ")");
        }

        return markup;
    }

    /**
     * The hash follows the message alone, so tasks differing only in priority or attempt share a
     * hash code.
     */
    public int hashCode() { return this.message.hashCode(); }
    public String toString() { return this.message.getId(); }
}
