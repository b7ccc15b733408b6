/*
 * Rx error fallback that treats any failure as not following.
 */
package com.bridetro.appcommon.model.repository

import rx.functions.Func1

internal object FollowingShopErrorFallback : Func1<Throwable, Boolean> {
    override fun call(e: Throwable) = false
}
