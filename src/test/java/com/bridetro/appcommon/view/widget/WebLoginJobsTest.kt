/*
 * Runs the login screen, opens the member-integration web page through union_button, and performs
 * that page's login form by hand with HttpURLConnection. The returned cookie is handed to
 * CookieManager, and onPageFinished is then called on the web view's client, since the shadow web
 * view loads nothing itself. The test finally waits for the login screen to start MainActivity and
 * checks the member data the repository stored.
 */
package com.bridetro.appcommon.view.widget

import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import jp.co.dorbetia.R
import jp.co.dorbetia.app.activity.LoginActivity
import jp.co.dorbetia.app.activity.MainActivity
import jp.co.dorbetia.app.activity.WebViewActivity
import jp.co.dorbetia.app.fragment.LoginFragment
import jp.co.dorbetia.testing.StubServerRule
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
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/** A login on the web pages (the login screen's "integrate" page) logs the app in through the Login%5FToken cookie. */
@RunWith(RobolectricTestRunner::class)
class WebLoginJobsTest {
    @get:Rule val stub = StubServerRule()

    /**
     * This is a depth-first search of the view tree that returns the first BaseWebView found, or
     * null if there is none.
     */
    private fun webViewIn(view: View): BaseWebView? = view as? BaseWebView
            ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().mapNotNull { webViewIn(g.getChildAt(it)) }.firstOrNull() }

    @Test
    fun theTokenCookieOfAWebLoginLogsTheAppIn() {
        val app = RuntimeEnvironment.getApplication()
        val login = Robolectric.buildActivity(LoginActivity::class.java, LoginActivity.newIntentFull(app, true)).setup().get()
        val repository = (login.supportFragmentManager.findFragmentById(R.id.login_container) as LoginFragment).repository
        // The click is made only once the master lists are stored.
        waitFor { repository.isInitializedMaster }
        login.findViewById<View>(R.id.union_button).performClick()
        // The web screen is built from the intent the login screen started.
        val web = Robolectric.buildActivity(WebViewActivity::class.java, shadowOf(login).nextStartedActivity).setup().get()
        val webView = webViewIn(web.window.decorView)!!
        val pageUrl = app.getString(R.string.webview_url) + app.getString(R.string.webview_url_member_integration)
        assertEquals(pageUrl, shadowOf(webView).lastLoadedUrl)
        // The page is loaded with an APP-UID header equal to the repository's uid.
        assertEquals(repository.uid, shadowOf(webView).lastAdditionalHttpHeaders["APP-UID"])

        // The page's login form, sent as the web view sends it; its cookies go to the web view's store
        val post = URL(pageUrl).openConnection() as HttpURLConnection
        // Redirects are not followed, so the 303 response and its Set-Cookie and Location headers
        // can be read.
        post.instanceFollowRedirects = false
        post.doOutput = true
        // The body is form-encoded. Only the email is run through URLEncoder, because it contains
        // '@'.
        post.outputStream.use { it.write("uid=${repository.uid}&login_id=${URLEncoder.encode("hanako@example.com", "UTF-8")}&login_password=hanako1234".toByteArray()) }
        assertEquals(303, post.responseCode)
        CookieManager.getInstance().setCookie(pageUrl, post.getHeaderField("Set-Cookie"))
        // Location is resolved against the page URL, so a relative Location also gives a full URL.
        val landed = URL(URL(pageUrl), post.getHeaderField("Location")).toString()
        webView.loadUrl(landed)
        shadowOf(webView).webViewClient.onPageFinished(webView, landed)

        // The login screen moves on once the member's token, name and card are all stored.
        waitFor { shadowOf(login).peekNextStartedActivity() != null }
        assertTrue(repository.isLogin)
        assertEquals("山田 花子", repository.getCachedMemberName())
        assertEquals("2900000000018", repository.memberInfo.houseCardNumber)
        assertEquals(MainActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)
    }
}
