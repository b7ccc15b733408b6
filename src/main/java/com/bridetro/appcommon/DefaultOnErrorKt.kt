@file:JvmName("DefaultOnErrorKt")

package com.bridetro.appcommon

import retrofit.RetrofitError
import timber.log.Timber

val defaultOnError = { error: Throwable ->
    when (error) {
        is RetrofitError -> when (error.kind) {
            // UNEXPECTED is rethrown; other Retrofit kinds are only logged, with the URL passed as a
            // format argument because Timber formats the message.
            RetrofitError.Kind.UNEXPECTED -> throw error
            else -> Timber.e(error, "error on %s", error.url)
        }
        else -> throw error
    }
}
