/*
 * Plugs OkHttp into Retrofit's URL-connection client: openConnection opens each request's URL
 * through an OkUrlFactory built once in the constructor, with a 10 s connect timeout and a 45 s
 * read timeout. When a webview URL is given, the WebView cookie sync manager is created and
 * WebView cookies are enabled, and then a WebviewCookieHandler is installed both on the OkHttp
 * client and as the process-wide default CookieHandler. A later instance with a URL replaces that
 * default again, and a null URL sets up no cookie handling here.
 */
package com.bridetro.appcommon.model.web;

import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.OkUrlFactory;

import java.io.IOException;
import java.net.CookieHandler;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.TimeUnit;

import retrofit.client.Request;
import retrofit.client.UrlConnectionClient;

public class RetrofitHttpClient extends UrlConnectionClient {
    private static final int CONNECT_TIMEOUT_MILLIS = 10 * 1000; // 10s
    private static final int READ_TIMEOUT_MILLIS = 45 * 1000; // 45s

    private final OkUrlFactory factory;

    public RetrofitHttpClient(Context context, String webviewUrl) {
        this.factory = generateDefaultOkUrlFactory(context, webviewUrl);
    }

    private static OkUrlFactory generateDefaultOkUrlFactory(Context context, String webViewUrl) {
        final OkHttpClient client = new OkHttpClient();
        if (webViewUrl != null) {
            final WebviewCookieHandler cookieHandler = new WebviewCookieHandler(webViewUrl);
            CookieSyncManager.createInstance(context).sync();
            CookieManager.getInstance().setAcceptCookie(true);
            CookieHandler.setDefault(cookieHandler);
            client.setCookieHandler(cookieHandler);
        }
        client.setConnectTimeout(CONNECT_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS);
        client.setReadTimeout(READ_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS);
        return new OkUrlFactory(client);
    }

    @Override
    protected HttpURLConnection openConnection(Request request) throws IOException {
        return factory.open(new URL(request.getUrl()));
    }
}
