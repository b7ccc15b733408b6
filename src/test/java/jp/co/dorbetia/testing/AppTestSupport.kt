package jp.co.dorbetia.testing

import android.os.Looper
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf
import stubserver.StubApiServer
import java.util.concurrent.TimeUnit

/** The stub API server on the app's port (api_url, webview_url, repro_url), with fresh data for each test. */
class StubServerRule : ExternalResource() {
    lateinit var server: StubApiServer

    override fun before() {
        server = StubApiServer.start()
    }

    override fun after() {
        server.stop()
    }
}

/** Runs the main looper and gives the app's background threads time until [done] holds. */
fun waitFor(timeoutMillis: Long = 10_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMillis
    while (!done()) {
        check(System.currentTimeMillis() < end) { "condition not reached in $timeoutMillis ms" }
        shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS)
        Thread.sleep(20)
    }
}
