/*
 * An abstract Fragment base holds a list page's state in an RxJava BehaviorSubject and lets that
 * state drive the views. In onCreate, six streams each map the state to a flag, drop repeated
 * values with distinctUntilChanged, and show or hide one view or the adapter footer. Because the
 * subject replays its latest value, a state set before onCreate is applied when these
 * subscriptions start. All subscriptions are collected in one list and released in onDestroy.
 */
package com.bridetro.appcommon.view.fragment

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.view.View

import com.bridetro.appcommon.constant.ListState
import com.bridetro.appcommon.ext.addTo
import com.bridetro.appcommon.ext.showOrHideAway
import com.bridetro.appcommon.ext.unsubscribeAndClear
import com.bridetro.appcommon.view.BaseProductListAdapter2
import com.bridetro.appcommon.view.Bindable

import rx.Subscription
import rx.lang.kotlin.BehaviorSubject
import rx.subjects.BehaviorSubject

/**
 * A base page which contains RecyclerView with pull-to-refresh and scroll to end
 */
abstract class ProductListFragment2<T, V : View>: Fragment()
        where V : Bindable<in T> {

    protected abstract val recyclerView: RecyclerView
    protected abstract val recyclerAdapter: BaseProductListAdapter2<T, V>
    protected abstract val loadingIndicator: View
    protected abstract val emptyView: View
    protected abstract val errorView: View
    protected abstract val swipeRefreshLayout: SwipeRefreshLayout
    protected abstract val footerView: View

    private val listStateO: BehaviorSubject<ListState> = BehaviorSubject()
    private val subscriptions = mutableListOf<Subscription>()

    /**
     * The getter returns Default until a first value is pushed into the subject.
     */
    protected var listState: ListState
    get() = listStateO.value ?: ListState.Default
    set(value) {listStateO.onNext(value)}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only leaving Refreshing has an effect here, and it turns the spinner off; nothing in
        // this class switches it on.
        listStateO.map { it==ListState.Refreshing }
                .distinctUntilChanged()
                .subscribe {
                    if (!it) swipeRefreshLayout.isRefreshing = false
                }
                .addTo(subscriptions)
        // The mapping has three values: 1 shows the recycler, 0 hides it, and -1 (Default or
        // Refreshing) leaves it untouched. For example, going from Loaded to LoadingMore emits
        // nothing.
        listStateO.map {
                    when(it) {
                        ListState.Loaded, ListState.LoadingMore -> 1
                        ListState.FailedToLoad, ListState.Loading -> 0
                        else -> -1
                    }
                }.distinctUntilChanged()
                .subscribe {
                    when(it) {
                        0, 1 -> recyclerView.showOrHideAway(it==1)
                    }
                }
                .addTo(subscriptions)
        listStateO.map { it==ListState.Loading }
                .distinctUntilChanged()
                .subscribe {
                    loadingIndicator.showOrHideAway(it)
                }
                .addTo(subscriptions)
        // Emptiness is read only when a state is emitted, so data that changes later without a new
        // state does not update this view.
        listStateO.map { it==ListState.Loaded && recyclerAdapter.datas.isEmpty() }
                .distinctUntilChanged()
                .subscribe {
                    emptyView.showOrHideAway(it)
                }
                .addTo(subscriptions)
        listStateO.map { it==ListState.FailedToLoad }
                .distinctUntilChanged()
                .subscribe {
                    errorView.showOrHideAway(it)
                }
                .addTo(subscriptions)
        listStateO.map { it==ListState.LoadingMore }
                .distinctUntilChanged()
                .subscribe {
                    recyclerAdapter.showOrHideFooter(footerView, it)
                }
                .addTo(subscriptions)
    }

    /**
     * Undoes the subscriptions made in onCreate, so no callbacks reach the views after the
     * fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        subscriptions.unsubscribeAndClear()
    }
}
