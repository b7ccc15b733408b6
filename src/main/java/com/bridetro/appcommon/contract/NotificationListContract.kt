/*
 * Contract for a notification list screen. The presenter's getHistories feeds the view, which
 * shows GcmData items through an adapter, or an error. It uses optional empty and progress views.
 */
package com.bridetro.appcommon.contract

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.widget.ProgressBar
import com.bridetro.appcommon.model.web.GcmData
import com.bridetro.appcommon.view.widget.ItemRecyclerViewAdapter

interface NotificationListContract {
    interface View : BaseView<NotificationListContract.Presenter> {
        /**
         * The adapter may use any RecyclerView.ViewHolder subtype, but its items must be GcmData.
         */
        fun setAdapter(adapter: ItemRecyclerViewAdapter<out RecyclerView.ViewHolder, GcmData>)

        fun setViews(context: Context,
                     notificationList: RecyclerView,
                     emptyView: android.view.View?,
                     progressView: ProgressBar?)

        fun showError()

        fun showNotifications(notifications: List<GcmData>?)

        fun syncHistories()
    }

    interface Presenter : BasePresenter {
        fun getHistories()
    }
}
