/*
 * Hosts a WebView whose page is loaded only once the activity exists. onCreate reads the target
 * URL from the arguments, onCreateView builds the view through createView and stores its WebView,
 * and onActivityCreated marks the WebView usable and calls reload. While mIsWebViewAvailable is
 * false the webView getter returns null, so calls made through it before onActivityCreated or
 * after onDestroyView do nothing. Whitelisted URLs are loaded with headers taken from the injected
 * repository.
 */
package com.bridetro.appcommon.view.fragment

import android.os.Build
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView

import com.bridetro.appcommon.model.repository.ModelRepository
import com.bridetro.appcommon.view.widget.BaseWebView

import timber.log.Timber

open class BaseWebViewFragment : Fragment() {

    // 表示するURL
    var url: String? = null

    // リポジトリ
    @javax.inject.Inject lateinit var repository: ModelRepository

    // WebViewが使えるかどうか
    var mIsWebViewAvailable: Boolean = false

    // WebView
    var webView: WebView? = null
        set(value) {
            field = value
            // Assigning a non-null WebView runs configureWebView, the hook where subclasses apply
            // their settings.
            value?.apply {
                configureWebView(this)
            }
        }
        get() = if (mIsWebViewAvailable) field else null

    override fun onCreate(savedInstanceState: Bundle?) {
        Timber.i("onCreate")
        super.onCreate(savedInstanceState)
        url = arguments?.getString(URL)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Timber.i("onCreateView")
        webView?.destroy()
        return createView(inflater, container).apply {
            val wv = this.second
            // Mixed content compatibility mode exists only from Lollipop on, hence the version
            // check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                && wv != null) {
                wv.settings?.apply {
                    mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                }
            }

            webView = second
        }.first
    }

    fun reload() {
        // 空か
        val u = url
        if (u.isNullOrBlank()) return

        // サービスのURLか
        Timber.i("whitelist %s:%b", u, repository.checkWebWhiteList(u!!))
        // Only URLs the repository accepts get its generated headers, and all other URLs load
        // without extra headers.
        if (repository.checkWebWhiteList(u)) {
            val headers = repository.generateWebViewHeaders()
            webView?.loadUrl(u, headers)
        } else {
            webView?.loadUrl(u)
        }
    }

    /**
     * WebViewの生成
     */
    open fun createView(inflater: LayoutInflater, container: ViewGroup?): Pair<View?, WebView?> {
        // Needs an attached activity and an injected repository. The default returns one WebView
        // as both the root view and the WebView, while subclasses may return a layout root with a
        // WebView inside it.
        val wv = BaseWebView(activity!!)
        wv.repository = this.repository
        return Pair(wv, wv)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        Timber.i("onActivityCreated")
        super.onActivityCreated(savedInstanceState)
        mIsWebViewAvailable = true
        reload() // WebViewが遅れて使えるようになるので、ここでHTMLのロード

        // UA表示
        Timber.i("%s", webView?.settings?.userAgentString)
    }

    /**
     * 設定など
     */
    protected open fun configureWebView(webView: WebView) {

    }

    override fun onResume() {
        webView?.onResume()
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
        webView?.onPause()
    }

    override fun onDestroyView() {
        webView?.destroy()
        webView = null
        mIsWebViewAvailable = false
        super.onDestroyView()
    }

    override fun onDestroy() {
        // After onDestroyView the getter already returns null, so this block acts only if the view
        // was never torn down.
        webView?.apply {
            webView?.destroy()
            webView = null
        }
        super.onDestroy()
    }

    companion object {

        // 引数
        var URL = "URL"
            private set
    }
}
