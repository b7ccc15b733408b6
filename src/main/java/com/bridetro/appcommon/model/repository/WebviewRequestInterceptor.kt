/*
 * Adds web API headers to every webview request, fetching the header helper, app id and app
 * version from the repository through the factory each time.
 */
package com.bridetro.appcommon.model.repository

import retrofit.RequestInterceptor

internal class WebviewRequestInterceptor(
        private val factory: WebviewApiFactory
): RequestInterceptor {

    override fun intercept(facade: RequestInterceptor.RequestFacade) {
        val headers = factory.repository.webHeaders
        val appId = factory.repository.appId
        val appVersion = factory.repository.appVersion
        headers.setupWebApiHeaders(appId, appVersion, facade)
    }
}
