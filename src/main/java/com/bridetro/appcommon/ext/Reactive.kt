/*
 * Shorthand RxJava operators for observing on the Android main thread, subscribing on a new
 * thread, pairing values from two streams and disposing of a list of subscriptions.
 */
package com.bridetro.appcommon.ext

import rx.Completable
import rx.Observable
import rx.Single
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/*
 Observableの簡略化メソッドたち
 */
fun <T> Observable<T>.observeOnMainThread(): Observable<T>
        = observeOn(AndroidSchedulers.mainThread())
fun <T> Single<T>.observeOnMainThread(): Single<T>
        = observeOn(AndroidSchedulers.mainThread())
fun Completable.observeOnMainThread(): Completable
        = observeOn(AndroidSchedulers.mainThread())
fun <T> Observable<T>.subscribeOnNewThread()
        = subscribeOn(Schedulers.newThread())

/**
 * Emits only when this stream emits, paired with the latest value from other. Items arriving
 * before other has emitted are dropped.
 */
fun <T, S>
        Observable<T>.withLatestFrom(other: Observable<S>): Observable<Pair<T, S>>
        = withLatestFrom(other, { t, s -> t to s })

/**
 * Emits a pair whenever either source emits, but only after both have emitted at least once.
 */
fun <T1, T2>
        Observable<T1>.combineLatest(other: Observable<T2>): Observable<Pair<T1, T2>>
        = Observable.combineLatest(this, other, { a, b -> a to b })

/**
 * Every subscription is unsubscribed before the list is emptied.
 */
fun MutableList<Subscription>.unsubscribeAndClear()
        = forEach { it.unsubscribe() }.also { clear() }
