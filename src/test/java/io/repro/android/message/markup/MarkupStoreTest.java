/*
 * Plain JUnit tests for MarkupStore's markup cache and for the TaskQueue it runs fetches on.
 * Before each test a StubApiServer is started and Config's endpoints and token point at it; after
 * the test the server is stopped. prefetch and failed fetches complete on the queue's threads, so
 * tests poll for up to 10 s. The queue test uses Counted tasks held by one latch, which fixes the
 * order in which they can finish.
 */
package io.repro.android.message.markup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import io.repro.android.Config;
import io.repro.android.FetchErrorTracker;
import io.repro.android.message.model.InAppMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import stubserver.StubApiServer;

/** The in-app message markup part against the stub server's /repro/markup (plain JVM: it needs no Android runtime). */
public class MarkupStoreTest {
    private StubApiServer server;
    private final MarkupStore store = MarkupStore.getInstance();

    @Before
    public void startServer() throws Exception {
        server = StubApiServer.start(0);
        // Endpoints and token must be set before any request is made.
        Config.endpoints = new Config.Endpoints(server.reproUrl());
        Config.setToken("test-token");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * This is a minimal message JSON with one trigger and one empty panel; only id and updated_at
     * differ between messages.
     */
    private static InAppMessage message(String id, String updatedAt) throws Exception {
        return new InAppMessage(new JSONObject().put("id", id).put("variant_group_id", "v").put("kind", "html")
                .put("updated_at", updatedAt).put("trigger", new JSONObject().put("event", "e"))
                .put("panels", new JSONArray().put(new JSONObject())), false);
    }

    /**
     * The response is empty; the tests look only at the id, updatedAt and html.
     */
    private static MarkupStore.CachedMarkup cached(String id, String updatedAt, String html) {
        return new MarkupStore.CachedMarkup(id, updatedAt, new MarkupRequest.MarkupResponse(), html);
    }

    /** The entry the queue has cached for message, waiting up to 10 s for it. */
    private MarkupStore.CachedMarkup awaitCached(InAppMessage message) throws InterruptedException {
        MarkupStore.CachedMarkup cached = null;
        // Polls every 100 ms, at most 100 times, and returns null rather than failing, so the
        // caller's assertion reports the miss.
        for (int i = 0; i < 100 && cached == null; i++) {
            Thread.sleep(100);
            cached = store.getCachedMarkup(message);
        }
        return cached;
    }

    @Test
    public void prefetchedMarkupIsCachedAndServedAgainWithoutARequest() throws Exception {
        InAppMessage message = message("nf-1003", "2025-07-01T10:00:00.000Z");
        // prefetch returns before the fetch finishes, hence the wait.
        store.prefetch(message);
        MarkupStore.CachedMarkup markup = awaitCached(message);
        assertTrue(markup.getResponse().body.content.html.contains("SUMMER SALE"));

        // With the server stopped, getMarkup can only answer from the cache; assertSame shows it
        // returns the very entry cached.
        server.stop();
        assertSame(markup, store.getMarkup(message));
    }

    @Test
    public void removeOutdatedKeepsOnlyEntriesUpToDateWithAListedMessage() throws Exception {
        store.putCached("old", cached("old", "2025-01-01T00:00:00.000Z", "<p>old</p>"));
        store.putCached("unlisted", cached("unlisted", "2025-01-01T00:00:00.000Z", "<p>u</p>"));
        store.putCached("current", cached("current", "2025-07-01T00:00:00.000Z", "<p>c</p>"));
        InAppMessage old = message("old", "2025-02-01T00:00:00.000Z");
        InAppMessage current = message("current", "2025-07-01T00:00:00.000Z");

        // "old" is cached with January while its listed message has February, so it goes.
        // "unlisted" is in no message, so it goes. "current" has the same time as its message, so
        // it stays.
        store.removeOutdated(Arrays.asList(old, current));

        assertNull(store.getCachedMarkup(old));
        assertNull(store.getCachedMarkup(message("unlisted", "2025-01-01T00:00:00.000Z")));
        assertNotNull(store.getCachedMarkup(current));
    }

    @Test
    public void failedFetchLeavesNothingCachedAndIsTracked() throws Exception {
        // The count is global, so the test compares against its value before this fetch.
        int failures = FetchErrorTracker.getFailureCount();
        InAppMessage unknown = message("nf-0000", "2025-07-01T10:00:00.000Z");
        store.prefetch(unknown);
        // Waits up to 10 s for the count to rise.
        for (int i = 0; i < 100 && FetchErrorTracker.getFailureCount() == failures; i++) {
            Thread.sleep(100);
        }
        // Clearing the queue leaves no pending task for later tests.
        store.clearQueue();

        assertEquals(failures + 1, FetchErrorTracker.getFailureCount());
        assertNull(store.getCachedMarkup(unknown));
    }

    /** A task that counts its runs and waits for a gate; tasks with the same key match. */
    private static final class Counted implements TaskQueue.Task<String> {
        final String key;
        /**
         * Counts finished executions; a run interrupted while waiting is not counted.
         */
        final AtomicInteger runs = new AtomicInteger();
        /**
         * Released when execution starts, so a test can wait until the task is running.
         */
        final CountDownLatch started = new CountDownLatch(1);
        final CountDownLatch gate;
        /**
         * This list is shared by all tasks and written under its own lock, because tasks run on
         * the queue's threads.
         */
        final List<String> order;

        Counted(String key, CountDownLatch gate, List<String> order) {
            this.key = key;
            this.gate = gate;
            this.order = order;
        }

        @Override
        public String execute() {
            started.countDown();
            try {
                // The wait is bounded at 5 s; after that the task goes on whether or not the gate
                // opened.
                gate.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                return null;
            }
            runs.incrementAndGet();
            synchronized (order) {
                order.add(key);
            }
            // The result is the key plus the number of runs so far, for example "low1" or "busy2".
            return key + runs.get();
        }

        @Override
        public boolean matches(TaskQueue.Task other) {
            // Matching is by key alone, so two separate "low" instances match each other.
            return other instanceof Counted && ((Counted) other).key.equals(key);
        }

        @Override
        public void onCancel() {
        }

        @Override
        public int hashCode() {
            return key.hashCode();
        }
    }

    @Test
    public void queueRunsAMatchingTaskOnceAndHighestPreemptsTheRunningTask() throws Exception {
        TaskQueue<String> queue = new TaskQueue<>();
        CountDownLatch gate = new CountDownLatch(1);
        List<String> order = new ArrayList<>();
        Counted busyTask = new Counted("busy", gate, order);
        Future<String> busy = queue.enqueue(busyTask, TaskQueue.Priority.LOWEST);
        // Waiting for busy to start ensures that it, not a later task, holds the runner while the
        // others queue.
        busyTask.started.await(5, TimeUnit.SECONDS);
        Counted low = new Counted("low", gate, order);
        Future<String> first = queue.enqueue(low, TaskQueue.Priority.LOWEST);
        // This matches the first "low", so both futures should receive the result of a single run.
        Future<String> second = queue.enqueue(new Counted("low", gate, order), TaskQueue.Priority.LOWEST);
        queue.enqueue(new Counted("high", gate, order), TaskQueue.Priority.HIGHEST);
        queue.enqueue(new Counted("higher", gate, order), TaskQueue.Priority.HIGHEST);
        // Opening the gate releases every task that is waiting or will wait on it.
        gate.countDown();

        assertEquals("low1", first.get(5, TimeUnit.SECONDS));
        assertEquals("low1", second.get(5, TimeUnit.SECONDS));
        assertEquals(1, low.runs.get());
        // "busy" was pre-empted (once, though two HIGHEST came): its first result is dropped and it runs again after
        // both, the last one first.
        assertEquals("busy2", busy.get(5, TimeUnit.SECONDS));
        assertEquals(Arrays.asList("busy", "higher", "high", "busy", "low"), order);
    }
}
