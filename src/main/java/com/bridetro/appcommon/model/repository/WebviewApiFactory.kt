/*
 * Builds a new Retrofit WebviewApi on each invocation, aimed at the repository's webview URL, with
 * logging off and headers added per request.
 */
package com.bridetro.appcommon.model.repository

import com.bridetro.appcommon.model.web.RetrofitHttpClient

import retrofit.RestAdapter

internal class WebviewApiFactory(val repository: ModelRepository) : () -> ModelRepository.WebviewApi {

    override fun invoke(): ModelRepository.WebviewApi {
        val endpoint = repository.webviewUrl
        return RestAdapter.Builder()
                .setEndpoint(endpoint)
                .setLog(WebviewRetrofitLog)
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .setClient(RetrofitHttpClient(repository.context, repository.webviewUrl))
                .setRequestInterceptor(WebviewRequestInterceptor(this))
                .build()
                .create(ModelRepository.WebviewApi::class.java)
    }
}
