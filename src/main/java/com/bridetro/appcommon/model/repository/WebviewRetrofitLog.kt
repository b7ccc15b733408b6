/*
 * Retrofit log sink for the webview client, writing each message to Timber at verbose level.
 */
package com.bridetro.appcommon.model.repository

import retrofit.RestAdapter

import timber.log.Timber

internal object WebviewRetrofitLog : RestAdapter.Log {
    override fun log(message: String?) {
        Timber.v("retrofit $message")
    }
}
