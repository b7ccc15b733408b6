package jp.co.dorbetia.app.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.support.v4.app.Fragment
import android.support.v7.app.AppCompatActivity
import com.bridetro.appcommon.model.entity.SearchBean
import jp.co.dorbetia.R
import jp.co.dorbetia.app.fragment.CartWebViewFragment
import jp.co.dorbetia.app.fragment.FavoriteFragment
import jp.co.dorbetia.app.fragment.search.item.SearchResultPagerFragment
import jp.co.dorbetia.testing.StubServerRule
import jp.co.dorbetia.testing.useAppWithoutLogin
import jp.co.dorbetia.testing.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The coen:// entries of the manifest, each opening its screen with the link's parameters, and coen/tel links inside web pages. */
@RunWith(RobolectricTestRunner::class)
class UrlSchemeJobsTest {
    @get:Rule val stub = StubServerRule()
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The stub server's sale page. It is encoded below to travel as the url parameter, and
     * compared unencoded against the web view's last loaded url.
     */
    private val page = "http://127.0.0.1:18765/web/sp/sale/default.html?sale_id=1"

    /**
     * The cast to AppCompatActivity is needed for the support fragment manager; a screen that is
     * not one would throw ClassCastException here.
     */
    private fun Activity.fragment(tag: String): Fragment? = (this as AppCompatActivity).supportFragmentManager.findFragmentByTag(tag)
    private fun Activity.fragmentIn(id: Int): Fragment? = (this as AppCompatActivity).supportFragmentManager.findFragmentById(id)
    /**
     * Null when the fragment has no arguments bundle, so a predicate comparing it with a value
     * gives false instead of throwing.
     */
    private fun Fragment.arg(key: String) = arguments?.get(key)

    @Test
    fun eachCoenPathOpensItsScreenWithItsParameters() {
        // a device always has one (the house card's notice list reads it); Robolectric leaves it unset
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        // an app in use: its master data is fresh, so the first screen's master update doesn't land midway (the store
        // list's StoreListUpdated takes down the link's feed and selects the tab again without its parameters)
        useAppWithoutLogin()
        // Uri.encode escapes ':', '/', '?' and '=', so the page's own query (sale_id=1) stays
        // inside the url parameter instead of splitting the coen link's query.
        val url = Uri.encode(page)
        val table = listOf<Triple<String, Class<out Activity>, (Activity) -> Boolean>>(
                Triple("feed?gender_type_id=2", MainActivity::class.java, { a -> a.fragment("main")?.arg("gender_type_id") == "2" }),
                Triple("ranking?category_id=3", MainActivity::class.java, { a -> a.fragment("main")?.arg("category_id") == "3" }),
                Triple("favorite", MainActivity::class.java, { a -> a.fragment("favorite") is FavoriteFragment }),
                Triple("search?view=product_result&keyword=shirt", MainActivity::class.java,
                        { a -> ((a.fragmentIn(R.id.container) as? SearchResultPagerFragment)?.arg(SearchResultPagerFragment.SEARCH_BEAN) as SearchBean?)?.keyword == "shirt" }),
                Triple("cart?url=$url", MainActivity::class.java,
                        { a -> (a.fragment("cart") as? CartWebViewFragment)?.webView?.let { shadowOf(it).lastLoadedUrl } == page }),
                Triple("housecard?tab=my_page", MainActivity::class.java, { a -> a.fragment("member")?.arg("tab") == "my_page" }),
                Triple("product?store_id=1&product_id=1001", ItemDetailActivity::class.java,
                        { a -> a.fragmentIn(R.id.itemDetailFragment)?.let { it.arg("storeId") == 1L && it.arg("productId") == 1001L } == true }),
                Triple("webview?url=$url", WebViewActivity::class.java,
                        { a -> (a as WebViewActivity).webViewFragment?.webView?.let { shadowOf(it).lastLoadedUrl } == page }),
                Triple("jump?url=$url", UrlSchemeJumpActivity::class.java,
                        { a -> shadowOf(a).nextStartedActivity?.let { it.action == Intent.ACTION_VIEW && it.dataString == page } == true && a.isFinishing }),
                Triple("jump", UrlSchemeJumpActivity::class.java,
                        { a -> shadowOf(a).nextStartedActivity?.component?.className == MainActivity::class.java.name }))
        for ((path, screen, opened) in table) {
            val link = Intent(Intent.ACTION_VIEW, Uri.parse("coen://app/$path")).addCategory(Intent.CATEGORY_BROWSABLE)
            // The manifest must first resolve the browsable VIEW intent to this activity; the path
            // is the assertion message, so a failure names its row.
            assertEquals(path, screen.name, app.packageManager.resolveActivity(link, 0)?.activityInfo?.name)
            // The explicit class is set on the same intent, so the built activity's intent still
            // carries the coen data.
            val controller = Robolectric.buildActivity(screen, link.setClassName(app, screen.name)).setup()
            waitFor(path) { opened(controller.get()) }
            // Each row's activity goes through pause, stop and destroy before the next is built,
            // so only one screen from the table is live at a time.
            controller.pause().stop().destroy()
        }
    }

    @Test
    fun linksInsideAWebPageGoToTheirScreensAndOtherHostsGetNoHeaders() {
        // The sale page is on the stub server, so the web view starts on the app's own host.
        val activity = Robolectric.buildActivity(WebViewActivity::class.java, WebViewActivity.newIntent(app, page)).setup().get()
        val webView = activity.webViewFragment!!.webView!!
        val client = shadowOf(webView).webViewClient
        // True means the client handled the link itself instead of letting the web view load it.
        assertTrue(client.shouldOverrideUrlLoading(webView, "coen://app/housecard?tab=push_notice"))
        val link = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, link.action)
        // The started intent is implicit; it is resolved here to check that the manifest sends it
        // to the main screen.
        assertEquals(MainActivity::class.java.name, app.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
        assertTrue(client.shouldOverrideUrlLoading(webView, "tel:0312345678"))
        assertEquals(Intent.ACTION_DIAL, shadowOf(activity).nextStartedActivity.action)
        // Neither the coen nor the tel link replaced the loaded page: the last loaded url is still
        // the sale page.
        assertEquals(page, shadowOf(webView).lastLoadedUrl)
        // Another host also returns true, but here the client loads the url itself, without a
        // header map, as the next two asserts show.
        assertTrue(client.shouldOverrideUrlLoading(webView, "https://example.com/"))
        assertEquals("https://example.com/", shadowOf(webView).lastLoadedUrl)
        assertNull(shadowOf(webView).lastAdditionalHttpHeaders)
    }
}
