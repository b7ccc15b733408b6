/*
 * Contract for collecting RxJava subscriptions so they can be unsubscribed together.
 */
package com.bridetro.appcommon

import rx.Subscription

public interface AutoUnSubscribable {
    fun Subscription.autoUnSubscribe(): Subscription
    fun unsubscribe()
    fun addUnSubscribe(s: Subscription)
    fun composite()
}
