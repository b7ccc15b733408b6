/*
 * Connects a RecyclerView, an optional search box and a toolbar to a FilterAdapter, so typing
 * narrows the items shown. Each text change runs filter, which tests the adapter's original data
 * against mSearchFilter and animates the adapter to the result. A click on a row hands that row's
 * item to the callback given to setAdapter. The views, adapter and filter are shared fields, so a
 * text change before setAdapter does nothing.
 */
package com.bridetro.appcommon.view

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.bridetro.appcommon.contract.SearchListContract
import com.bridetro.appcommon.view.widget.BaseSearchBox
import com.bridetro.appcommon.view.widget.CenterTitleToolBar
import com.bridetro.appcommon.view.widget.DividerItemDecoration
import com.bridetro.appcommon.view.widget.ItemRecyclerViewAdapter
import com.bridetro.appcommon.view.widget.adapter.FilterAdapter

/**
 * A list narrowed by the text of a search box. Call setViews first (after any
 * dividerItemDecorationGetter), then setListeners and setAdapter.
 */
class SearchListView<T> : SearchListContract.View<T> {
    var mPresenter: SearchListContract.Presenter<T>? = null
    var recyclerView: RecyclerView? = null
    var toolbar: CenterTitleToolBar? = null
    var mAdapter: FilterAdapter<out RecyclerView.ViewHolder, T>? = null
    /**
     * Until setSearchFilter is called every item matches.
     */
    var mSearchFilter: (String, T) -> Boolean = { _, _ -> true }

    /**
     * Called once, in setViews; returning null adds no divider.
     */
    override var dividerItemDecorationGetter: (Context) -> RecyclerView.ItemDecoration? = { DividerItemDecoration(it) }

    override fun setPresenter(presenter: SearchListContract.Presenter<T>) {
        mPresenter = presenter
    }

    override fun setViews(context: Context, recyclerView: RecyclerView, searchView: BaseSearchBox?, frame: CenterTitleToolBar) {
        this.recyclerView = recyclerView
        this.toolbar = frame

        recyclerView.layoutManager = LinearLayoutManager(context)
        // The getter is read only here, so replacing it after setViews leaves this list unchanged.
        dividerItemDecorationGetter(context)?.let { recyclerView.addItemDecoration(it) }
        searchView?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // Filtering runs on every keystroke; the other two callbacks stay empty.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                filter(s)
            }
        })
    }

    override fun setListeners(mClickListener: (View) -> Unit) {
        // Does nothing if setViews has not yet stored the toolbar.
        toolbar?.setNavigationOnClickListener { mClickListener(it) }
    }

    override fun setAdapter(adapter: FilterAdapter<out RecyclerView.ViewHolder, T>, callback: (T) -> Unit) {
        mAdapter = adapter
        // If setViews has not run, recyclerView is null and the adapter is only kept for
        // filtering.
        recyclerView?.adapter = adapter
        adapter.onItemClickListener = object : ItemRecyclerViewAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // Negative positions are dropped before getItem is called.
                if (position < 0) return
                callback(adapter.getItem(position))
            }
        }
    }

    override fun setSearchFilter(callback: (String, T) -> Boolean) {
        mSearchFilter = callback
    }

    /**
     * An empty query shows every item; the list goes back to the top after each change.
     */
    private fun filter(s: CharSequence?) {
        val adapter = mAdapter ?: return
        // The filter always starts from orignDatas, not the list now shown, so deleting characters
        // widens the result again: typing "ab" and then backing up to "a" shows every item that
        // matches "a".
        val list = if (s == null || s.isEmpty()) adapter.orignDatas else adapter.orignDatas.filter { mSearchFilter(s.toString(), it) }
        adapter.animateTo(list)
        recyclerView?.scrollToPosition(0)
    }
}
