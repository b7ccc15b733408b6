/*
 * Fetches the push notification history from the repository and hands it to the view. A failure is
 * logged through defaultOnError and then reported with showError. The presenter registers itself
 * with the view in init.
 */
package com.bridetro.appcommon.presenter

import com.bridetro.appcommon.contract.NotificationListContract
import com.bridetro.appcommon.defaultOnError
import com.bridetro.appcommon.ext.observeOnMainThread
import com.bridetro.appcommon.model.repository.ModelRepository

class NotificationListPresenter(val view: NotificationListContract.View,
                                val repository: ModelRepository) : NotificationListContract.Presenter {

    init {
        view.setPresenter(this)
    }

    override fun getHistories() {
        // The subscription is not kept or passed to the view, so it runs until the observable
        // finishes.
        repository.pushHistories
                .observeOnMainThread()
                .subscribe({
                    view.showNotifications(it)
                }, { e ->
                    defaultOnError(e)
                    view.showError()
                })
    }

}
