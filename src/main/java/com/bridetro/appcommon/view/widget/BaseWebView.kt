/*
 * A WebView subclass that decides where each clicked link goes and reacts when pages finish
 * loading. URLs with the repository's scheme or a tel: prefix leave the view as intents, and every
 * other URL is reloaded here, with extra headers when the repository's whitelist accepts it. When
 * a page finishes, RxBus events are chosen by the page's path suffix. The token value from the
 * page's cookie is then passed to repository.getMemberToken. Both constructors apply the same
 * client, settings and Repro tracking, and the injected repository must be set before the first
 * link is intercepted.
 */
package com.bridetro.appcommon.view.widget

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient

import com.bridetro.appcommon.defaultOnError
import com.bridetro.appcommon.event.AppBarCenteringEvent
import com.bridetro.appcommon.event.PageFinishedEvent
import com.bridetro.appcommon.ext.observeOnMainThread
import com.bridetro.appcommon.manager.RxBus
import com.bridetro.appcommon.manager.UpdateCartCountEvent
import com.bridetro.appcommon.model.entity.Token
import com.bridetro.appcommon.model.repository.ModelRepository

import io.repro.android.Repro

import rx.Subscriber

import timber.log.Timber

open class BaseWebView : WebView {

    /**
     * Declared inner so it can reach the outer view's repository, context and loadUrl.
     */
    inner class CustomWebViewClient : WebViewClient() {
        /**
         * Returning true means the URL was handled here; false, reached only for a null URL, lets
         * WebView load it itself.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            url?.let {
                Timber.i("url %s", it)
                if (it.startsWith(repository.scheme)) {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(it))
                    context.startActivity(intent)
                    return true
                } else if (it.startsWith("tel:")) {
                    val intent = Intent(Intent.ACTION_DIAL, Uri.parse(it))
                    context.startActivity(intent)
                    return true
                } else {
                    // Whitelisted URLs get the headers from generateWebViewHeaders; others are
                    // loaded without them, and either way this view loads the URL itself.
                    val checkResult = repository.checkWebWhiteList(it)
                    Timber.i("whitelist %s:%b", url, checkResult)
                    if (checkResult) {
                        val headers = repository.generateWebViewHeaders()
                        loadUrl(it, headers)
                    } else {
                        loadUrl(it)
                    }
                    return true
                }
            }
            return false
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            // All of the work below depends on a non-null page title; a page without one posts no
            // events and its cookie is not read.
            view?.title?.let {
                RxBus.send(PageFinishedEvent(it))
                url?.let {
                    // Dropping the query makes suffix matching work, e.g.
                    // ".../_cart/default.html?x=1" becomes ".../_cart/default.html" and posts
                    // UpdateCartCountEvent.
                    val path = url.substringBefore("?")
                    if (path.endsWith("confirm.html") || path.endsWith("_cart/default.html")) {
                        RxBus.send(UpdateCartCountEvent())
                    } else if (path.endsWith("regist/default.html") || path.endsWith("regist/provisional_regist.html")) {
                        RxBus.send(AppBarCenteringEvent())
                    }
                }
                val cookie = CookieManager.getInstance().getCookie(url)
                Timber.i("cookie found: %b", cookie != null)
                cookie?.run {
                    // A cookie string like "a=1; NAME=v" is split on ";", trimmed and split on "="
                    // into name/value pairs. The filter keeps the pairs whose name matches the
                    // literal, and singleOrNull gives null when none or more than one match.
                    split(";")
                    .asSequence()
                    .map { it.trim().split("=") }
                    .filter { it.first() == "Login%5FToken" }
                    .map { it.last() }
                    .singleOrNull()
                    .also {
                        Timber.i("token found: %b", it != null)
                        // An empty token value is treated like a missing one.
                        if (it != null && it.isNotEmpty()) {
                            // The result is observed on the main thread; errors go to
                            // defaultOnError, and values and completion are only logged.
                            with(repository.getMemberToken(it)) {
                                observeOnMainThread()
                                    .subscribe(object : Subscriber<Token>() {
                                        override fun onError(error: Throwable) = defaultOnError(error)
                                        override fun onNext(token: Token) = Timber.i("onNext %s", token)
                                        override fun onCompleted() = Timber.i("onCompleted ")
                                    })
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Set by injection after construction; reading it before then throws because it is lateinit.
     */
    @javax.inject.Inject lateinit var repository: ModelRepository

    constructor(context: Context) : super(context) {
        // Done before any page is loaded, so pages never see that named interface.
        removeJavascriptInterface("searchBoxJavaBridge_")

        val client = CustomWebViewClient()
        webViewClient = client
        webChromeClient = WebChromeClient()

        settings?.apply {
            javaScriptEnabled = true
            useWideViewPort = true
            loadWithOverviewMode = true
        }

        // Tracking is bound to the same client instance that was installed as webViewClient.
        Repro.startWebViewTracking(this, client);
    }

    /**
     * Used for XML inflation; performs exactly the same setup as the one-argument constructor.
     */
    constructor(context: Context, attrs: AttributeSet)  : super(context, attrs) {
        removeJavascriptInterface("searchBoxJavaBridge_")

        val client = CustomWebViewClient()
        webViewClient = client
        webChromeClient = WebChromeClient()

        settings?.apply {
            javaScriptEnabled = true
            useWideViewPort = true
            loadWithOverviewMode = true
        }

        Repro.startWebViewTracking(this, client);
    }
}
