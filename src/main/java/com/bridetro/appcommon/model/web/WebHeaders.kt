/*
 * Builds the app's identification headers for two transports from the same AppPref values:
 * generateWebViewHeaders returns a map for a webview to send, and setupWebApiHeaders adds headers
 * straight onto a Retrofit request through its RequestFacade. Uid and token are read from AppPref
 * on every call, so each request carries whatever is stored at that moment. The two sets differ:
 * the webview map carries the uid even when it is empty and has no Accept or Cookie header, while
 * API requests skip an empty uid and add Accept plus any cookies from the default CookieHandler.
 */
package com.bridetro.appcommon.model.web

import android.content.Context
import android.text.TextUtils

import com.bridetro.appcommon.model.pref.AppPref

import java.net.CookieHandler

import retrofit.RequestInterceptor

import timber.log.Timber

/**
 * Helper that builds the app headers for web API requests and webviews
 */
class WebHeaders(val context: Context) {
    /**
     * Built once per WebHeaders from the given context; the uid and token read from it are not
     * cached here.
     */
    val appPref = AppPref(context)

    val HEADER_KEY_APP_UID = "APP-UID"
    val HEADER_KEY_APP_NAME = "APP-NAME"
    val HEADER_KEY_APP_VERSION = "APP-VERSION"
    val HEADER_KEY_APP_OS_NAME = "APP-OS-NAME"
    val HEADER_KEY_APP_OS_VERSION = "APP-OS-VERSION"
    val HEADER_KEY_APP_DEVICE_TYPE = "APP-DEVICE-TYPE"
    val HEADER_KEY_APP_TOKEN = "APP-TOKEN"
    val HEADER_VALUE_OS = "Android"

    val HEADER_ACCEPT = "application/json"
    val HEADER_ACCEPT_KEY = "Accept"

    val HEADER_AUTH_KEY = "Authorization"

    fun generateWebViewHeaders(appId: String, appVersion: String): Map<String, String> {
        val headers = hashMapOf<String, String>()
        // Unlike the API path, the uid is put without an emptiness check.
        headers.put(HEADER_KEY_APP_UID, appPref.getUid())

        val token = appPref.getToken()
        // TextUtils.isEmpty treats null and "" alike, so an absent token leaves the header out
        // instead of sending an empty value.
        if (!TextUtils.isEmpty(token)) {
            headers.put(HEADER_KEY_APP_TOKEN, token)
        }

        headers.put(HEADER_KEY_APP_OS_NAME, HEADER_VALUE_OS)
        headers.put(HEADER_KEY_APP_OS_VERSION, android.os.Build.VERSION.RELEASE)
        headers.put(HEADER_KEY_APP_NAME, appId)
        headers.put(HEADER_KEY_APP_VERSION, appVersion)
        headers.put(HEADER_KEY_APP_OS_VERSION, android.os.Build.VERSION.RELEASE)
        headers.put(HEADER_KEY_APP_DEVICE_TYPE, android.os.Build.DEVICE)
        // Only the header names are logged so the uid and token stay out of the log.
        Timber.v("generate webview headers %s", headers.keys)
        return headers
    }

    fun setupWebApiHeaders(appId: String, appVersion: String, request: RequestInterceptor.RequestFacade) {
        // fill in general app info
        request.addHeader(HEADER_ACCEPT_KEY, HEADER_ACCEPT)
        request.addHeader(HEADER_KEY_APP_NAME, appId)
        request.addHeader(HEADER_KEY_APP_VERSION, appVersion)
        request.addHeader(HEADER_KEY_APP_OS_NAME, HEADER_VALUE_OS)
        request.addHeader(HEADER_KEY_APP_OS_VERSION, android.os.Build.VERSION.RELEASE)
        request.addHeader(HEADER_KEY_APP_DEVICE_TYPE, android.os.Build.DEVICE)

        val uid = appPref.getUid()
        if (!TextUtils.isEmpty(uid)) {
            request.addHeader(HEADER_KEY_APP_UID, uid)
        }

        val token = appPref.getToken()
        if (!TextUtils.isEmpty(token)) {
            request.addHeader(HEADER_KEY_APP_TOKEN, token)
        }

        val cookieHandler = CookieHandler.getDefault()
        val cookies = StringBuilder()
        // A Cookie header is only added when a default handler is set and returns a "Cookie"
        // entry. Its strings are appended in list order.
        val header = cookieHandler?.get(null, null)?.get("Cookie") as List<String>?
        header?.let {
            if(header != null) {
                for (cookieStr in header) {
                    // The separator goes only between entries, so ["a=1", "b=2"] becomes "a=1;
                    // b=2".
                    if (cookies.length > 0) cookies.append("; ")
                    cookies.append(cookieStr)
                }
                request.addHeader("Cookie", cookies.toString())
            }
        }
    }
}
