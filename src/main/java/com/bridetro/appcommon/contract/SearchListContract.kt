/*
 * Generic contract for a searchable list of T. The presenter exposes dataList, and the view binds
 * a FilterAdapter, an optional search box and a toolbar. It filters items with a query predicate
 * and gets its item decoration from a replaceable factory.
 */
package com.bridetro.appcommon.contract

import android.content.Context
import android.support.v7.widget.RecyclerView
import com.bridetro.appcommon.view.widget.BaseSearchBox
import com.bridetro.appcommon.view.widget.CenterTitleToolBar
import com.bridetro.appcommon.view.widget.adapter.FilterAdapter

interface SearchListContract {
    interface Presenter<T> : BasePresenter {
        val dataList: List<T>
    }

    interface View<T> : BaseView<SearchListContract.Presenter<T>> {

        fun setAdapter(adapter: FilterAdapter<out RecyclerView.ViewHolder, T>, callback: (T) -> Unit)

        fun setListeners(mClickListener: (android.view.View) -> Unit)

        /**
         * The predicate receives the query text and an item, and returns true to keep that item.
         */
        fun setSearchFilter(callback: (String, T) -> Boolean)

        fun setViews(context: Context, recyclerView: RecyclerView, searchView: BaseSearchBox?, frame: CenterTitleToolBar)

        /**
         * A settable factory that may return null when no divider decoration is wanted.
         */
        var dividerItemDecorationGetter: (Context) -> RecyclerView.ItemDecoration?
    }

    companion object {
        val SEARCH_BEAN = "SEARCH_BEAN"
    }
}
