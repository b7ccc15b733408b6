/*
 * Stands in for the notification presenter and always shows an empty list. It delivers that list
 * after a 10 ms timer through observeOnMainThread, so the view gets its answer asynchronously, the
 * same way as with a real fetch.
 */
package com.bridetro.appcommon.presenter

import com.bridetro.appcommon.contract.NotificationListContract
import com.bridetro.appcommon.ext.observeOnMainThread
import com.bridetro.appcommon.model.repository.ModelRepository
import rx.Observable
import java.util.concurrent.TimeUnit

class EmptyNotificationListPresenter(val view: NotificationListContract.View,
                                     val repository: ModelRepository) : NotificationListContract.Presenter {

    init {
        // The presenter registers itself with the view on construction, so creating it is enough
        // to wire the two together.
        view.setPresenter(this)
    }

    override fun getHistories() {
        Observable.timer(10, TimeUnit.MILLISECONDS).observeOnMainThread()
                .subscribe {
                    view.showNotifications(emptyList())
                }
    }

}
