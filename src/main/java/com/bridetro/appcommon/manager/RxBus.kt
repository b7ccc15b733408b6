package com.bridetro.appcommon.manager

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.subjects.PublishSubject
import rx.subjects.SerializedSubject

/**
 * RxJava を使用したイベントバス。
 */
object RxBus {

    /**
     * Serializes onNext calls made from several threads. PublishSubject replays nothing, so
     * subscribers receive only later events.
     */
    private val bus: SerializedSubject<Any, Any> = SerializedSubject(PublishSubject.create<Any>())

    /**
     * イベントを送信する。
     */
    fun send(event: Any) {
        bus.onNext(event)
    }

    /**
     * 送信された event を受け取る Observable を返す。
     */
    val observable: Observable<Any>
        get() = bus

    /**
     * send(event) で送信された event を受け取る Observable を返す。
     * この Observable は UI (main) thread で値を通知します。
     */
    val observableOnMainThread: Observable<Any>
        get() = observable.observeOn(AndroidSchedulers.mainThread())

}
