package com.bridetro.appcommon.model.web

import android.webkit.CookieManager
import java.net.CookieHandler
import java.net.URI

/**
 * Shares the WebView's cookie store for [webViewUrl] with HTTP clients: [get] gives its cookies
 * as the Cookie header and [put] stores Set-Cookie headers there.
 */
class WebviewCookieHandler(private val webViewUrl: String) : CookieHandler() {

    override fun get(uri: URI?, requestHeaders: Map<String, List<String>>?): Map<String, List<String>> {
        val cookie = CookieManager.getInstance().getCookie(webViewUrl)
        if (cookie.isNullOrEmpty()) {
            return emptyMap()
        }
        return mapOf("Cookie" to listOf(cookie))
    }

    override fun put(uri: URI?, responseHeaders: Map<String, List<String>>?) {
        val cookieManager = CookieManager.getInstance()
        responseHeaders.orEmpty()
                .filterKeys { it.equals("Set-Cookie", true) || it.equals("Set-Cookie2", true) }
                .values.flatten()
                .forEach { cookieManager.setCookie(webViewUrl, it) }
    }
}
