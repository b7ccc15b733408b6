/*
 * Drives the main screen: the cart badge count, a popup URL, the master refresh, and a session
 * keep-alive stream. Each Rx result is observed with observeOnMainThread before it touches the
 * view. Errors go to defaultOnError, and none of them reaches the view.
 */
package com.bridetro.appcommon.presenter

import com.bridetro.appcommon.contract.MainContract
import com.bridetro.appcommon.defaultOnError
import com.bridetro.appcommon.ext.observeOnMainThread
import com.bridetro.appcommon.model.entity.TotalCount
import com.bridetro.appcommon.model.repository.ModelRepository
import rx.Observable
import rx.Subscriber
import timber.log.Timber
import java.util.concurrent.TimeUnit

class MainPresenter(val view: MainContract.View, val repository: ModelRepository) : MainContract.Presenter {

    init {
        view.setPresenter(this)
    }

    override fun updateCartCount() {
        repository.cartCount()
                .observeOnMainThread().subscribe(object : Subscriber<TotalCount>() {
            override fun onCompleted() {
                Timber.d("onCompleted")
            }

            override fun onNext(totalCount: TotalCount?) {
                Timber.d("onNext %s", totalCount)
                // A null TotalCount, or a null count inside it, shows as 0.
                view.setCartCount(totalCount?.totalCount ?: 0)
            }

            override fun onError(e: Throwable) {
                defaultOnError(e)
            }
        })
    }

    override fun checkPopup() {
        repository.popupInformation
                .observeOnMainThread()
                .subscribe({
                    Timber.d("onNext %s", it)
                    view.showPopup(it.webUrl)
                }, {
                    defaultOnError(it)
                })
    }

    override fun updateMaster() {
        // This delegates straight to the repository; nothing is subscribed or observed here.
        repository.updateMaster()
    }

    override fun keepSession(): Observable<Unit> {
        // Each time keepSession completes, repeatWhen subscribes again 10 minutes later, so the
        // stream keeps repeating until it is unsubscribed or errors. It stays inactive until the
        // caller subscribes.
        return repository.keepSession().repeatWhen { c -> c.delay(10, TimeUnit.MINUTES) }
    }
}
