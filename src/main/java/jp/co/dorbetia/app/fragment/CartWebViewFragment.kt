/*
 * Shows the cart page in a WebView and reloads it whenever a ProductAddedToCartEvent arrives on
 * RxBus. newInstance stores the start URL in the arguments under BaseWebViewFragment.URL. onCreate
 * calls composite, then subscribes to the bus and registers that subscription with
 * autoUnSubscribe. onDestroy calls unsubscribe. All four AutoUnSubscribable members forward to one
 * AutoUnSubscribableImpl.
 */
package jp.co.dorbetia.app.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView

import com.bridetro.appcommon.AutoUnSubscribable
import com.bridetro.appcommon.AutoUnSubscribableImpl
import com.bridetro.appcommon.UrlSchemable
import com.bridetro.appcommon.UrlSchemeParams
import com.bridetro.appcommon.event.ProductAddedToCartEvent
import com.bridetro.appcommon.manager.RxBus
import com.bridetro.appcommon.view.fragment.BaseWebViewFragment

import jp.co.dorbetia.R
import jp.co.dorbetia.app.ext.getUrl
import jp.co.dorbetia.app.ext.getGA
import jp.co.dorbetia.app.ext.onCart

import kotlin.Pair

import rx.Subscription

class CartWebViewFragment : WebViewFragment(), UrlSchemable, AutoUnSubscribable {

    companion object {
        fun newInstance(params: UrlSchemeParams?, context: Context): CartWebViewFragment {
            val fragment = CartWebViewFragment()

            val args = Bundle()
            // A null params and a params whose url is null both fall back to the cart URL
            // resource.
            args.putString(BaseWebViewFragment.URL, params?.url ?: context.getUrl(R.string.webview_url_cart))
            fragment.arguments = args

            return fragment
        }
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): Pair<View?, WebView?> {
        val view = inflater.inflate(R.layout.fragment_cart_webview, container, false)
        // A layout without the webview id yields a null WebView in the returned pair.
        val webview = view?.findViewById(R.id.webview) as WebView?
        return Pair(view, webview)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        composite()

        // カートにアイテムを追加したらカートを開き直したい
        // ＝現在表示されているカートページをリロードする

        RxBus.observableOnMainThread.subscribe {
            // Other event types on the bus are ignored, and a null webView means nothing reloads.
            if (it is ProductAddedToCartEvent) {
                webView?.reload()
            }
        }.autoUnSubscribe()

        onCart(getGA())
    }

    override fun onDestroy() {
        super.onDestroy()
        unsubscribe()
    }

    // region: UrlSchemable

    override fun updateView(urlScheme: UrlSchemeParams) {
        url = urlScheme.url
        reload()
    }

    // endregion

    // region: auto unsubscribable

    private val delegate = AutoUnSubscribableImpl()

    override fun addUnSubscribe(s: Subscription) {
        delegate.addUnSubscribe(s)
    }

    override fun Subscription.autoUnSubscribe(): Subscription {
        // Inside with(delegate), the delegate is the innermost receiver, so the call resolves to
        // its autoUnSubscribe and does not recurse into this override.
        return with(delegate) { this@autoUnSubscribe.autoUnSubscribe() }
    }

    override fun composite() {
        delegate.composite()
    }

    override fun unsubscribe() {
        delegate.unsubscribe()
    }

    // endregion

}
