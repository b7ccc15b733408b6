/*
 * An abstract Fragment base drives a product list's visible views from a single listState value.
 * Assigning a new state runs onChangeListState, which first undoes what the old state showed
 * (loading indicator, footer, refresh spinner) and then shows what the new state needs. The scroll
 * listener built by createDefaultScrollListener asks for more items near the end of the list,
 * reading listState and isLoadedAll to decide. Subclasses must initialise the lateinit views and
 * adapter, and supply emptyView and errorView, before the first state change.
 */
package com.bridetro.appcommon.view.fragment

import android.support.v4.app.Fragment
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import com.bridetro.appcommon.constant.ListState
import com.bridetro.appcommon.ext.hide
import com.bridetro.appcommon.ext.hideAway
import com.bridetro.appcommon.ext.show
import com.bridetro.appcommon.view.BaseProductListAdapter
import com.bridetro.appcommon.view.Bindable
import com.bridetro.appcommon.view.widget.GridSpaceDecoration

/**
 * A base page which contains RecyclerView with pull-to-refresh and scroll to end
 */
abstract class ProductListFragment<T, V : View>: Fragment() where V : Bindable<in T> {

    protected lateinit var recyclerView: RecyclerView
    protected lateinit var recyclerAdapter: BaseProductListAdapter<T, V>
    protected lateinit var loadingIndicator: View
    protected lateinit var swipeRefreshLayout: SwipeRefreshLayout

    /**
     * Once true, the default scroll listener stops requesting more items.
     */
    protected var isLoadedAll = false
    protected var page = 1

    protected var listState = ListState.Default
        set(value) {
            // Assigning the current state again is ignored, so the exit and enter steps never run
            // twice for one state.
            if (field == value) return
            val oldState = field
            field = value
            onChangeListState(oldState, value)
        }

    protected fun onChangeListState(oldState: ListState, newState: ListState) {
        // Exit step: it undoes only what the previous state turned on, before the new state
        // applies its own views.
        when (oldState) {
            ListState.Loading -> {
                recyclerView.show()
                loadingIndicator.hideAway()
                emptyView?.hideAway()
                errorView?.hideAway()
            }

            ListState.LoadingMore -> {
                recyclerAdapter.showFooter = false
            }

            ListState.Refreshing -> {
                swipeRefreshLayout.isRefreshing = false
            }

            else -> {}
        }

        // Enter step: it runs after the exit step, so leaving Loading for Loaded first shows the
        // recycler and then may hide it again.
        when (newState) {
            ListState.Loading -> {
                recyclerView.hide()
                emptyView?.hideAway()
                errorView?.hideAway()
                loadingIndicator.show()
            }

            ListState.LoadingMore -> {
                recyclerAdapter.showFooter = true
            }

            ListState.Loaded -> {
                // The empty view appears only when the adapter holds no data at the moment Loaded
                // is set; otherwise the recycler stays shown from the exit step.
                if (recyclerAdapter.datas.isEmpty()) {
                    recyclerView.hide()
                    emptyView?.show()
                }
            }

            ListState.FailedToLoad -> {
                recyclerView.hide()
                errorView?.show()
            }

            else -> {}
        }
    }

    /**
     * Returns a [RecyclerView.OnScrollListener] instance.
     * This function requires that you create [recyclerAdapter],
     * @param callback triggered when we may load more
     *
     * Usage:
     * override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
     *     // …
     *     recyclerView.addOnScrollListener(
     *             createDefaultScrollListener(recyclerView.layoutManager as LinearLayoutManager) {
     *                 // load more…
     *             }
     *     )
     * }
     */
    fun createDefaultScrollListener(layoutManager: LinearLayoutManager, callback: () -> Unit)
            = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView?, dx: Int, dy: Int) {
            // No request is made while a load is in progress or after everything has been loaded.
            if (recyclerView == null || listState.isLoading || isLoadedAll) return
            // For example, with 20 items the callback fires once position 19 is visible; it keeps
            // firing on each scroll event until the state becomes a loading one.
            if (layoutManager.findLastVisibleItemPosition()>=recyclerAdapter.datas.size-1) {
                callback()
            }
        }
    }

    protected fun setSpaceBetweenItems(recyclerView: RecyclerView, space: Int) {
        // The space is split between the item decoration and the side padding, for example 16
        // gives 8 each; integer division drops the remainder, so 15 gives 7.
        val halfSpace = space/2
        recyclerView.addItemDecoration(GridSpaceDecoration(halfSpace))
        recyclerView.setPadding(halfSpace, 0, halfSpace, 0)
    }

    /**
     * View to display in case of there is no item in the list
     */
    protected abstract val emptyView: View?

    /**
     * View to display in case of failed to load
     */
    protected abstract val errorView: View?
}
