/*
 * Process-wide store that hands out the HTML markup of in-app messages, backed by a small
 * in-memory LRU cache and one MarkupFetchTaskExecutor. Foreground callers go through fetchMarkup,
 * which returns a current cached entry or enqueues a HIGHEST task and blocks up to 500 ms for it.
 * prefetch enqueues four LOWEST retry attempts in the background. MarkupFetchTask calls back into
 * putCached and cancelFetchTask, so the cache and executor are shared between caller threads and
 * the executor's worker; removeOutdated prunes the cache against the current message list.
 */
package io.repro.android.message.markup;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.LruCache;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import io.repro.android.DebugLog;
import io.repro.android.FetchErrorTracker;
import io.repro.android.Logger;
import io.repro.android.message.model.InAppMessage;

public class MarkupStore {
    private static MarkupStore instance = null;
    private final MarkupFetchTaskExecutor<CachedMarkup> taskExecutor = new MarkupFetchTaskExecutor<>();
    /**
     * LruCache counts each entry as 1 unless sizeOf is overridden, so at most 10 messages are kept
     * and the least recently used is evicted first.
     */
    private MemoryMarkupCache memoryCache = new MemoryMarkupCache(10);

    private MarkupStore() {
    }

    /**
     * Synchronized lazy creation yields a single instance even when first called from several
     * threads.
     */
    public static synchronized MarkupStore getInstance() {
        if (instance == null) {
            instance = new MarkupStore();
        }

        return instance;
    }

    /**
     * Returns null both on a miss and on a stale entry; non-HTML messages always miss because
     * getCachedMarkup returns null for them.
     */
    private CachedMarkup findValidCached(InAppMessage message) {
        synchronized(this) {
            CachedMarkup cached = this.getCachedMarkup(message);
            if(cached == null) {
                Logger.debug("MarkupStore: The message cache data could not be found. Try to download the message. (ID: " + message.getId() + ")");
                return null;
            }

            if(!cached.isUpToDate(message)) {
                Logger.debug("MarkupStore: A cached message was found, but it was not up to date. Try to download the message. (ID: " + message.getId() + ")");
                return null;
            }

            return cached;
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
    public CachedMarkup fetchMarkup(InAppMessage message, String requestKey, String requestValue, boolean cacheOnlyHighPriority) {
        CachedMarkup cached = findValidCached(message);
        if(cached != null) return cached;

        MarkupRequest markupReq = MarkupRequest.createFor(message);
        String url = markupReq.buildUrl(message, MarkupRequest.MarkupRequestParams.create().withRequestKey(requestKey).withRequestValue(requestValue));

        // Attempt 0 gives the task no pre-download wait and a 500 ms request timeout.
        final TaskQueue.Task<CachedMarkup> task = new MarkupFetchTask(message, TaskQueue.Priority.HIGHEST, 0, url);

        Future<CachedMarkup> future = taskExecutor.enqueue(task, TaskQueue.Priority.HIGHEST);
        final CachedMarkup markup;
        try {
            // Blocks the caller for at most 500 ms; a timed-out get does not cancel the task,
            // which may still run and fill the cache itself.
            markup = future.get(500, TimeUnit.MILLISECONDS);
        } catch (TimeoutException e) {
            Logger.verbose("MarkupStore: timeout: (ID: " + message.getId() + ")", e);
            FetchErrorTracker.trackTimeout(message.getId());
            return null;
        } catch(Exception e) {
            // Other failures, such as interruption or an exception thrown by the task, also yield
            // null but are not tracked.
            Logger.verbose("MarkupStore: exception: (ID: " + message.getId() + ")", e);
            return null;
        }
        // With cacheOnlyHighPriority, markup is cached only when it has content and null is
        // returned otherwise; without it, the task's result is returned as is, possibly null or
        // empty.
        if(markup != null && markup.hasContent() && cacheOnlyHighPriority) {
            memoryCache.put(message.getId(), markup);
            Logger.debug("MarkupStore: Succeeded to do caching (ID: " + message.getId() +")");
        } else if(cacheOnlyHighPriority){
            Logger.debug("MarkupStore: Failed to do caching (ID: " + message.getId() + ")");
            return null;
        }
        return markup;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
    public CachedMarkup putCached(String messageId, CachedMarkup markup) {
        return memoryCache.put(messageId, markup);
    }

    /**
     * Only HTML messages not flagged by isSilverEggMessage are prefetched, and only when no
     * current cache entry exists.
     */
    public void prefetch(InAppMessage message) {
        if(message.getKind() != InAppMessage.Kind.HTML ||
                SilverEggIntegration.isSilverEggMessage(message)) {
            return;
        }

        if(findValidCached(message) != null) return;

        final MarkupRequest markupReq = MarkupRequest.createFor(message);
        final String url = markupReq.buildUrl(message, null);

        // 4回までリクエストを投げる
        for(int i = 1; i <= 4; i++) {
            // Attempts 1 to 4 wait 0, 3, 10 and 30 s and time out after 1, 1, 2 and 3 s; the first
            // one to succeed removes the rest through cancelFetchTask.
            final TaskQueue.Task<CachedMarkup> task = new MarkupFetchTask(message, TaskQueue.Priority.LOWEST, i, url);
            taskExecutor.enqueue(task, TaskQueue.Priority.LOWEST);
        }
    }

    public void cancelFetchTask(InAppMessage message, MarkupFetchTask exceptFor) {
        taskExecutor.removeTasksFor(message, exceptFor);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
    public void removeOutdated(List<InAppMessage> messages) {
        // snapshot returns a copy, so entries can be dropped from it without touching the live
        // cache; whatever remains afterwards is evicted.
        final Map<String,CachedMarkup> snapshot = memoryCache.snapshot();

        for(InAppMessage msg : messages) {
            if(!snapshot.containsKey(msg.getId())) continue;

            final CachedMarkup cached = snapshot.get(msg.getId());

            try {
                // An entry survives when its timestamp is not earlier than the message's updated
                // date. Cached IDs absent from messages, stale entries and entries whose dates
                // cannot be compared all stay in the snapshot and are evicted below.
                if (!cached.getUpdatedAt().before(msg.getUpdatedDate())) {
                    snapshot.remove(msg.getId());
                }
            } catch(NullPointerException e) {
                DebugLog.log("MarkupStore: Failed to compare dates. (ID: " + msg.getId() + ")");
            }
        }

        for(String expiredMessageId : snapshot.keySet()) {
            memoryCache.removeCached(expiredMessageId);
        }
    }

    public CachedMarkup getMarkup(InAppMessage message) {
        // Foreground lookup with no request parameters that caches only results with content.
        return fetchMarkup(message, null, null, true);
    }

    public void clearQueue() {
        this.taskExecutor.clear();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
    public CachedMarkup getCachedMarkup(InAppMessage message) {
        // Non-HTML messages have no markup, so they always miss.
        if(message.getKind() != InAppMessage.Kind.HTML) return null;

        Logger.debug("MarkupStore: Try to find cached message from the memory cache. (ID: " + message.getId() + ")");
        CachedMarkup cached = memoryCache.get(message.getId());
        if(cached == null) {
            Logger.debug("MarkupStore: Cached data does not exist in the memory cache. (ID: " + message.getId() + ")");
        } else {
            Logger.debug("MarkupStore: Cached data finding was successful. (ID: " + message.getId() + ")");
        }
        return cached;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
    static class MemoryMarkupCache extends LruCache<String,CachedMarkup> {

        MemoryMarkupCache(int maxSize) {
            super(maxSize);
        }

        /**
         * Logs only when an entry was actually present; returns the removed entry or null.
         */
        CachedMarkup removeCached(String messageId) {
            CachedMarkup removed = remove(messageId);
            if(removed != null) {
                Logger.debug("MarkupStore: Removed cached message from memory cache. (ID: " + messageId + ")");
            }
            return removed;
        }
    }

    /**
     * Immutable record of one download: message ID, the updatedAt string copied from the message,
     * the parsed response and the HTML to render.
     */
    public static class CachedMarkup {
        private final String messageId;
        private final String updatedAt;
        private final String html;
        private final MarkupRequest.MarkupResponse response;

        public CachedMarkup(String messageId, String updatedAt, MarkupRequest.MarkupResponse response, String html) {
            this.messageId = messageId;
            this.updatedAt = updatedAt;
            this.html = html;
            this.response = response;
        }

        public MarkupRequest.MarkupResponse getResponse() {
            return this.response;
        }

        /**
         * A null date from a malformed cached timestamp or from the message makes this throw
         * NullPointerException, which counts as out of date so the markup is fetched again.
         */
        public boolean isUpToDate(InAppMessage message) {
            try {
                return !getUpdatedAt().before(message.getUpdatedDate());
            } catch(NullPointerException e) {
                return false;
            }
        }

        public Date getUpdatedAt() {
            // Expects a UTC timestamp with milliseconds and a literal Z; a new formatter per call
            // means no SimpleDateFormat instance is shared between threads.
            final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            try {
                return sdf.parse(this.updatedAt);
            } catch(ParseException e) {
                return null;
            }
        }

        /**
         * Requires a non-empty ID, a non-null timestamp and non-empty HTML; whitespace-only HTML
         * passes here, though MarkupFetchTask rejects it earlier.
         */
        public boolean hasContent() {
            return this.messageId != null
                    && !this.messageId.isEmpty()
                    && this.updatedAt != null
                    && this.html != null
                    && !this.html.isEmpty();
        }

        public String toString() {
            return String.format(Locale.US, "Message ID: %s, updated_at: %s", this.messageId, this.updatedAt);
        }
    }
}
