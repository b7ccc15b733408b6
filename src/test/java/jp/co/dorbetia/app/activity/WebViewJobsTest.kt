/*
 * Drives WebViewActivity with Robolectric's shadow WebView. A page under the stub server's web
 * path loads with the APP-* headers and shows the back button. A page on another host loads with
 * no headers and shows the close button. The main screen's popup dialog loads its page with the
 * headers and is removed once closed. Page events are simulated by calling the shadow's
 * webViewClient directly, then idling the main looper so posted UI updates run before the asserts.
 */
package jp.co.dorbetia.app.activity

import android.os.Looper
import android.view.View
import android.widget.TextView
import jp.co.dorbetia.R
import jp.co.dorbetia.app.fragment.PopupDialogFragment
import jp.co.dorbetia.testing.StubServerRule
import jp.co.dorbetia.testing.useAppWithoutLogin
import jp.co.dorbetia.testing.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The generic web view (WebViewActivity, WebViewFragment on BaseWebView) and the main screen's popup. */
@RunWith(RobolectricTestRunner::class)
class WebViewJobsTest {
    @get:Rule val stub = StubServerRule()
    private val app = RuntimeEnvironment.getApplication()
    private val web = "http://127.0.0.1:18765/web"

    private fun WebViewActivity.view(id: Int) = findViewById<View>(id)

    @Test
    fun aWhiteListedPageGetsTheAppHeadersAndTheBarFollowsThePageAfterAPause() {
        // Built with the url alone; the other-host test passes false as a third argument, and the
        // two tests expect different buttons.
        val controller = Robolectric.buildActivity(WebViewActivity::class.java, WebViewActivity.newIntent(app, "$web/sp/guide/terms.html")).setup()
        val activity = controller.get()
        val webView = activity.webViewFragment!!.webView!!
        assertEquals("$web/sp/guide/terms.html", shadowOf(webView).lastLoadedUrl)
        val headers = shadowOf(webView).lastAdditionalHttpHeaders
        assertEquals("jp.co.dorbetia", headers["APP-NAME"])
        // Only APP-NAME has a fixed value checked; the other headers are checked by key alone.
        assertTrue(headers.keys.containsAll(listOf("APP-UID", "APP-VERSION", "APP-OS-NAME", "APP-DEVICE-TYPE")))
        assertTrue(activity.view(R.id.backButton).isShown)
        assertFalse(activity.view(R.id.closeButton).isShown)

        // The pause and resume come before the page-finished call, so the bar must still follow
        // the page after the activity has been paused once.
        controller.pause().resume()
        // canGoBack is set to true while canGoForward keeps its default; the two button states
        // below are checked against this pair.
        shadowOf(webView).setCanGoBack(true)
        shadowOf(webView).webViewClient.onPageFinished(webView, webView.url)
        // Runs whatever the client posted to the main thread before the bar is read.
        shadowOf(Looper.getMainLooper()).idle()
        // Robolectric's WebView gives the loaded url as the page title
        assertEquals(webView.title, (activity.view(R.id.titleView) as TextView).text.toString())
        assertTrue(activity.view(R.id.webViewBackButton).isEnabled)
        assertFalse(activity.view(R.id.webViewForwardButton).isEnabled)
        activity.view(R.id.webViewBackButton).performClick()
        // The back button goes through the WebView: exactly one goBack call is recorded.
        assertEquals(1, shadowOf(webView).goBackInvocations)
    }

    @Test
    fun anotherHostLoadsWithoutHeadersAndWithoutNavigationTheCloseButtonFinishes() {
        val activity = Robolectric.buildActivity(WebViewActivity::class.java, WebViewActivity.newIntent(app, "https://example.com/news", false)).setup().get()
        val webView = activity.webViewFragment!!.webView!!
        assertEquals("https://example.com/news", shadowOf(webView).lastLoadedUrl)
        // Null rather than empty: no header map was recorded with this load.
        assertNull(shadowOf(webView).lastAdditionalHttpHeaders)
        assertFalse(activity.view(R.id.backButton).isShown)
        activity.view(R.id.closeButton).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theMainScreenShowsTheDaysPopupWithTheAppHeadersUntilItIsClosed() {
        val main = Robolectric.buildActivity(MainActivity::class.java, useAppWithoutLogin()).setup().get()
        var popup: PopupDialogFragment? = null
        // The fragment is captured into popup while polling, so the same instance whose web view
        // appeared is used below.
        waitFor { (main.supportFragmentManager.findFragmentByTag("popup") as PopupDialogFragment?)?.also { popup = it }?.webView != null }
        val webView = popup!!.webView!!
        assertEquals("$web/sp/popup/default.html", shadowOf(webView).lastLoadedUrl)
        assertTrue(shadowOf(webView).lastAdditionalHttpHeaders.containsKey("APP-UID"))
        // The close button is looked up in the dialog's own view, not in the activity's.
        popup!!.dialog!!.findViewById<View>(R.id.closeButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // After idling, no fragment is left under the tag, so the close dismissed the fragment
        // rather than just hiding a view.
        assertNull(main.supportFragmentManager.findFragmentByTag("popup"))
    }
}
