/*
 * Hosts a WebViewFragment for a URL taken from the launching URI's url query parameter or from the
 * url extra, with toolbar buttons that drive the fragment's WebView back, forward and reload. The
 * USE_NAVIGATION extra decides whether a back button or a close button finishes the activity.
 * Between onStart and onStop it listens on RxBus: page-finished events update the title and the
 * enabled state of the history buttons, and centering events center the title. System back walks
 * WebView history before leaving the activity.
 */
package jp.co.dorbetia.app.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.bridetro.appcommon.AutoUnSubscribable
import com.bridetro.appcommon.AutoUnSubscribableImpl
import com.bridetro.appcommon.event.AppBarCenteringEvent
import com.bridetro.appcommon.event.PageFinishedEvent
import com.bridetro.appcommon.event.StockEvent
import com.bridetro.appcommon.ext.hideAway
import com.bridetro.appcommon.manager.RxBus
import com.bridetro.appcommon.util.ReproOpenTracking

import jp.co.dorbetia.R
import jp.co.dorbetia.app.ext.getUrl
import jp.co.dorbetia.app.fragment.WebViewFragment

import timber.log.Timber

class WebViewActivity : AppCompatActivity(), AutoUnSubscribable by AutoUnSubscribableImpl() {

    companion object {
        val URL = "url"
        val USE_NAVIGATION = "USE_NAVIGATION"

        /**
         * useNavigation defaults to true, so callers get the back-button style unless they pass
         * false.
         */
        fun newIntent(context: Context, url: String, useNavigation: Boolean = true): Intent {
            return Intent(context, WebViewActivity::class.java).apply {
                putExtra(URL, url)
                putExtra(USE_NAVIGATION, useNavigation)
            }
        }

        /**
         * Fills the shop-list URL with the event's store short name, SKU id and product id, then
         * opens it with the close-button style.
         */
        fun newIntentForStock(context: Context, stockEvent: StockEvent): Intent {
            return WebViewActivity.newIntent(context, context.getUrl(R.string.webview_url_shop_list
                    , stockEvent.storeShortName, stockEvent.skuId, stockEvent.productId), false)
        }
    }

    private lateinit var titleView: TextView
    private lateinit var webViewBackButton: View
    private lateinit var webViewForwardButton: View
    /**
     * Set in showWebView and read by every button listener; it stays null when no URL was given,
     * and then the buttons do nothing.
     */
    var webViewFragment: WebViewFragment? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_webview)

        titleView = findViewById(R.id.titleView)
        webViewBackButton = findViewById(R.id.webViewBackButton)
        webViewForwardButton = findViewById(R.id.webViewForwardButton)

        val closeButton = findViewById<View>(R.id.closeButton)
        val backButton = findViewById<View>(R.id.backButton)
        val refreshButton = findViewById<View>(R.id.refreshButton)

        // モーダル・スタックで制御するボタンを変える
        if (intent.getBooleanExtra(USE_NAVIGATION, false)) {
            closeButton.hideAway()
            backButton
        } else {
            backButton.hideAway()
            closeButton
        }.run {
            setOnClickListener { finish() }
        }

        webViewBackButton.setOnClickListener {
            webViewFragment?.webView?.run {
                if (canGoBack()) goBack()
            }
        }

        webViewForwardButton.setOnClickListener {
            webViewFragment?.webView?.run {
                if (canGoForward()) goForward()
            }
        }

        refreshButton.setOnClickListener {
            webViewFragment?.webView?.run {
                reload()
            }
        }

        val data = intent.data // scheme jump
        // The URI's query parameter wins, and a URI without it falls back to the extra.
        val url = data?.getQueryParameter(URL) ?: intent.getStringExtra(URL) // normal call

        Timber.d("url %s", url)
        showWebView(url)

        ReproOpenTracking.sendTracking(intent?.extras)
    }

    fun showWebView(url: String?) {
        // A null or empty URL leaves the current fragment and webViewFragment unchanged.
        if (url.isNullOrEmpty()) {
            return
        }
        // Webビューのひな型を準備
        webViewFragment = WebViewFragment.newInstance(url!!)
        val fragment = webViewFragment
        // ページ上に追加
        supportFragmentManager.beginTransaction().apply {
            // replace drops any fragment already in the container, so a new URL swaps the page
            // instead of stacking it.
            replace(R.id.content_container, fragment)
        }.commit()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        if (intent == null) {
            return
        }

        val data = intent.data // scheme jump
        // Unlike onCreate, only the URI parameter is read here, so an intent that carries just the
        // extra keeps the current page.
        val url = data?.getQueryParameter(URL)

        showWebView(url)

        ReproOpenTracking.sendTracking(intent.extras)
    }

    override fun onStart() {
        super.onStart()
        composite()

        // The subscription lives until onStop calls unsubscribe(), so events that arrive while the
        // activity is stopped are not applied.
        RxBus.observableOnMainThread.subscribe { o ->
            when (o) {
                is PageFinishedEvent -> {
                    titleView.text = o.title

                    val webView = webViewFragment?.webView
                    // History state is re-read after each finished page, and both buttons are
                    // disabled while there is no WebView.
                    webViewBackButton.isEnabled = webView?.canGoBack() ?: false
                    webViewForwardButton.isEnabled = webView?.canGoForward() ?: false
                }
                is AppBarCenteringEvent -> {
                    val params = titleView.layoutParams as RelativeLayout.LayoutParams
                    // Adds a centering rule without removing any other rule, so the title stays
                    // centered for the rest of this activity's life.
                    params.addRule(RelativeLayout.CENTER_IN_PARENT)
                    titleView.layoutParams = params
                }
            }
        }.autoUnSubscribe()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStop() {
        super.onStop()
        unsubscribe()
    }

    override fun onBackPressed() {
        val webView = webViewFragment?.webView
        // Back first steps through WebView history and only closes the activity when there is no
        // earlier page.
        if (webView != null && webView.canGoBack()) webView.goBack()
        else super.onBackPressed()
    }
}
