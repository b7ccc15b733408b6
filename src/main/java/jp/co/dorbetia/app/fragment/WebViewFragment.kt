/*
 * Web view screen built on BaseWebViewFragment that stores its URL under the base class's key and
 * turns on scrollbar fading in configureWebView.
 */
package jp.co.dorbetia.app.fragment

import android.os.Bundle
import android.webkit.WebView

import com.bridetro.appcommon.view.fragment.BaseWebViewFragment

import jp.co.dorbetia.app.MainApplication

open class WebViewFragment : BaseWebViewFragment() {
    // region Companion

    companion object {
        fun newInstance(url: String): WebViewFragment {
            return WebViewFragment().apply {
                arguments = Bundle().apply {
                    putString(BaseWebViewFragment.URL, url)
                }
            }
        }
    }
    // endregion

    // region Override method
    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so that injected fields are already set when the
        // base class's onCreate runs.
        MainApplication.component.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun configureWebView(webView: WebView) {
        super.configureWebView(webView)
        webView.isScrollbarFadingEnabled = true
    }
    // endregion
}
