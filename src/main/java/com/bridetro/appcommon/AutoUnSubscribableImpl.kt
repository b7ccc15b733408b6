/*
 * Gathers RxJava subscriptions into one CompositeSubscription so a single unsubscribe() call
 * cancels all of them.
 */
package com.bridetro.appcommon

import rx.Subscription
import rx.subscriptions.CompositeSubscription

public class AutoUnSubscribableImpl(): AutoUnSubscribable {
    private var compositeSubscription = CompositeSubscription()

    /**
     * A closed composite would unsubscribe anything added to it at once, so it is replaced before
     * each add.
     */
    private fun check() {
        if (compositeSubscription.isUnsubscribed) {
            compositeSubscription = CompositeSubscription()
        }
    }

    override fun Subscription.autoUnSubscribe(): Subscription {
        check()
        compositeSubscription.add(this)
        return this
    }

    override fun unsubscribe() {
        compositeSubscription.unsubscribe()
    }

    override fun addUnSubscribe(s: Subscription) {
        check()
        compositeSubscription.add(s)
    }

    override fun composite() {

    }
}
