/*
 * Private helpers that read a RetrofitError's response body, converted to the requested type
 * through getBodyAs.
 */
package com.bridetro.appcommon.ext

import retrofit.RetrofitError

inline private fun <reified T> RetrofitError.getBodyAs(): T =
        this.getBodyAs(T::class.java) as T

/**
 * RetrofitのエラーからBodyを取得し、失敗時は `null` を返します。
 */
inline private fun <reified T> RetrofitError.getBodyAsSafe(): T? =
        try {
            // A RuntimeException from the conversion or from the cast is caught and turned into
            // null.
            this.getBodyAs(T::class.java) as T?
        } catch (_: RuntimeException) {
            // Unable to casting before the crash!
            null
        }

inline private fun <reified T> RetrofitError.getBodyAsNullable(): T? = this.getBodyAs<T>()
