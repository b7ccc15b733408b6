/*
 * Opens the main screen on the cart tab and checks the cart web view's loads: the url, an APP-UID
 * header equal to the repository's uid, and the page the stub server returns for those headers.
 * Robolectric's web view fetches nothing, so load replays a load by hand. It fetches the page over
 * HttpURLConnection with the recorded headers, then calls the client's onPageFinished, and that
 * call drives the badge update. A ProductAddedToCartEvent intent adds its sku id as a query to the
 * cart url, both when the screen is started with it and when it arrives at a running screen.
 */
package jp.co.dorbetia.app.fragment

import android.webkit.WebView
import android.widget.TextView
import com.bridetro.appcommon.event.ProductAddedToCartEvent
import com.bridetro.appcommon.view.NavigationView
import jp.co.dorbetia.R
import jp.co.dorbetia.app.activity.MainActivity
import jp.co.dorbetia.testing.StubServerRule
import jp.co.dorbetia.testing.useAppWithoutLogin
import jp.co.dorbetia.testing.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.net.HttpURLConnection
import java.net.URL

/** The cart tab's web page, loaded with the session's headers; a finished cart page updates the badge. */
@RunWith(RobolectricTestRunner::class)
class CartJobsTest {
    @get:Rule val stub = StubServerRule()
    private val app = RuntimeEnvironment.getApplication()
    private val cartPage = "http://127.0.0.1:18765/web/sp/_cart/default.html"

    private fun cartWebView(main: MainActivity): WebView {
        var webView: WebView? = null
        // The value is captured inside the condition, so the web view that made the wait succeed
        // is the one returned.
        waitFor { (main.supportFragmentManager.findFragmentByTag("cart") as CartWebViewFragment?)?.webView.also { webView = it } != null }
        return webView!!
    }

    /** What the web view would do with its last load: fetch the page with the headers given, then run its page-finished hook. */
    private fun load(webView: WebView): String {
        val url = shadowOf(webView).lastLoadedUrl
        val http = URL(url).openConnection() as HttpURLConnection
        // With orEmpty, a load without headers sends none instead of failing.
        shadowOf(webView).lastAdditionalHttpHeaders.orEmpty().forEach { (k, v) -> http.setRequestProperty(k, v) }
        // use closes the stream; the body is decoded as UTF-8 for the text asserts.
        val page = http.inputStream.use { it.readBytes().toString(Charsets.UTF_8) }
        // The page-finished hook runs after the fetch, as it would after a real load; for the
        // add-to-cart url this is what the badge wait depends on.
        shadowOf(webView).webViewClient.onPageFinished(webView, url)
        return page
    }

    @Test
    fun theCartTabLoadsTheCartPageWithTheSessionsHeaders() {
        useAppWithoutLogin()
        val main = Robolectric.buildActivity(MainActivity::class.java, MainActivity.newIntent(app, NavigationView.CART)).setup().get()
        val webView = cartWebView(main)
        // Finding the web view does not mean it has loaded anything, so the url is waited for
        // separately.
        waitFor { shadowOf(webView).lastLoadedUrl != null }
        assertEquals(cartPage, shadowOf(webView).lastLoadedUrl)
        assertEquals(main.repository.uid, shadowOf(webView).lastAdditionalHttpHeaders["APP-UID"])
        assertTrue(load(webView).contains("カートに商品がありません"))
    }

    @Test
    fun aFinishedAddToCartPageUpdatesTheBadge() {
        useAppWithoutLogin()
        val main = Robolectric.buildActivity(MainActivity::class.java, MainActivity.newIntent(app, ProductAddedToCartEvent(100211))).setup().get()
        val webView = cartWebView(main)
        // The event's sku id arrives as the sku_id query of the cart page.
        waitFor { shadowOf(webView).lastLoadedUrl == "$cartPage?sku_id=100211" }
        assertTrue(load(webView).contains("リネンシャツ"))
        val badge = main.findViewById<TextView>(R.id.cartCountView)
        // The badge must be shown, not only hold the count.
        waitFor { badge.isShown && badge.text.toString() == "1" }
    }

    @Test
    fun aCartLinkWhileTheCartTabIsShownLoadsWithTheSessionsHeaders() {
        useAppWithoutLogin()
        val controller: ActivityController<MainActivity> =
                Robolectric.buildActivity(MainActivity::class.java, MainActivity.newIntent(app, NavigationView.CART)).setup()
        val webView = cartWebView(controller.get())
        // newIntent delivers the link to the running activity, whose cart tab is already shown, so
        // the same web view must reload.
        controller.newIntent(MainActivity.newIntent(app, ProductAddedToCartEvent(100211)))
        waitFor { shadowOf(webView).lastLoadedUrl == "$cartPage?sku_id=100211" }
        // The safe call lets a load without headers fail the equality instead of throwing.
        assertEquals(controller.get().repository.uid, shadowOf(webView).lastAdditionalHttpHeaders?.get("APP-UID"))
    }
}
