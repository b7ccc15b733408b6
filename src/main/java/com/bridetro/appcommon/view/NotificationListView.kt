/*
 * A presenter-driven notification list that switches among the list, an empty placeholder and a
 * progress bar. setViews must run before setAdapter, because setAdapter attaches the adapter to
 * the RecyclerView stored by setViews. setPresenter must run before syncHistories for a request to
 * be made. syncHistories asks the presenter for data and shows progress, and the presenter answers
 * through showNotifications or showError. Tapping an item opens its url with an ACTION_VIEW
 * intent.
 */
package com.bridetro.appcommon.view

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ProgressBar
import com.bridetro.appcommon.contract.NotificationListContract
import com.bridetro.appcommon.model.web.GcmData
import com.bridetro.appcommon.view.widget.DividerItemDecoration
import com.bridetro.appcommon.view.widget.ItemRecyclerViewAdapter

class NotificationListView : NotificationListContract.View {
    override fun onStartView() {
        super.onStartView()
    }

    override fun onResumeView() {
        super.onResumeView()
    }

    override fun onPauseView() {
        super.onPauseView()
    }

    override fun onStopView() {
        super.onStopView()
    }

    override fun onDestroyV() {
        super.onDestroyV()
    }

    override fun onLowMemoryView() {
        super.onLowMemoryView()
    }

    override fun onCreateV(savedInstanceState: Bundle?) {
        super.onCreateV(savedInstanceState)
    }

    override fun onSaveInstanceStateView(outState: Bundle?) {
        super.onSaveInstanceStateView(outState)
    }

    override fun onDetachView() {
        super.onDetachView()
    }

    /**
     * Null until setPresenter; while null, syncHistories makes no request but still shows the
     * progress bar.
     */
    var mPresenter: NotificationListContract.Presenter? = null

    override fun setPresenter(presenter: NotificationListContract.Presenter) {
        mPresenter = presenter
    }

    var mContext: Context? = null
    var recyclerView: RecyclerView? = null
    var emptyView: View? = null
    var progressBar: ProgressBar? = null

    /**
     * Stores the views so visible() can switch them later; an absent emptyView or progressBar is
     * skipped there.
     */
    override fun setViews(context: Context, recyclerView: RecyclerView, emptyView: View?, progressBar: ProgressBar?) {
        this.mContext = context
        this.recyclerView = recyclerView
        this.emptyView = emptyView
        this.progressBar = progressBar

        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.addItemDecoration(DividerItemDecoration(context))
    }

    var mAdapter : ItemRecyclerViewAdapter<out RecyclerView.ViewHolder, GcmData>? = null

    override fun setAdapter(adapter: ItemRecyclerViewAdapter<out RecyclerView.ViewHolder, GcmData>) {
        this.mAdapter = adapter

        // If setViews has not run, recyclerView is null and the adapter is not attached, although
        // it is still stored and still gets its click listener.
        recyclerView?.adapter = adapter

        adapter.onItemClickListener = object : ItemRecyclerViewAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // Looks up the item by adapter position and parses its url; no activity starts
                // when mContext is null.
                val item = adapter.getItem(position)
                val url = item.url
                mContext?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            }
        }
    }

    override fun syncHistories() {
        mPresenter?.getHistories()
        // Shows progress right after the request; the presenter's later showNotifications or
        // showError call replaces it.
        visible(Visible.PROGRESS)
    }

    override fun showNotifications(notifications: List<GcmData>?) {
        // A null list and an empty list both show the empty view; the adapter then keeps its
        // previous data.
        if(notifications == null || notifications.isEmpty()) {
            visible(Visible.EMPTY)
            return
        }

        // Replaces the whole list and rebinds every row with notifyDataSetChanged.
        mAdapter?.orignDatas = notifications
        mAdapter?.notifyDataSetChanged()

        visible(Visible.RECYCLER)
    }

    override fun showError() {
        visible(Visible.EMPTY)
    }

    enum class Visible { RECYCLER, EMPTY, PROGRESS }

    /**
     * Exactly one of the three views is VISIBLE and the others are GONE; for example,
     * visible(EMPTY) hides both the list and the progress bar.
     */
    fun visible(shown: Visible) {
        recyclerView?.visibility = if(shown == Visible.RECYCLER) View.VISIBLE else View.GONE
        emptyView?.visibility = if(shown == Visible.EMPTY) View.VISIBLE else View.GONE
        progressBar?.visibility = if(shown == Visible.PROGRESS) View.VISIBLE else View.GONE
    }
}
