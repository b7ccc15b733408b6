/*
 * Shows sale products for an optional category and customer type in a paged grid, and loads the
 * next page when the user scrolls near the end. loadProducts is the single entry point. The first
 * load, pull-to-refresh and the reload buttons call it with clear set, which resets page to 1,
 * while the scroll listener calls it to append. listState and isLoadedAll are shared with those
 * handlers: they stop a second request while one runs and stop paging after the last page. Each
 * subscription is registered with the AutoUnSubscribable delegate so that onDestroyView can drop
 * it.
 */
package jp.co.dorbetia.app.fragment

import android.annotation.SuppressLint
import android.graphics.Rect
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.bridetro.appcommon.AutoUnSubscribable
import com.bridetro.appcommon.AutoUnSubscribableImpl
import com.bridetro.appcommon.constant.ListState
import com.bridetro.appcommon.defaultOnError
import com.bridetro.appcommon.ext.getLongOpt
import com.bridetro.appcommon.ext.observeOnMainThread
import com.bridetro.appcommon.model.entity.SaleProduct
import com.bridetro.appcommon.model.repository.ModelRepository
import com.bridetro.appcommon.model.repository.getSaleProducts
import com.bridetro.appcommon.view.BaseProductListAdapter
import com.bridetro.appcommon.view.fragment.ProductListFragment
import com.bridetro.appcommon.view.widget.ItemRecyclerViewAdapter

import javax.inject.Inject

import jp.co.dorbetia.R
import jp.co.dorbetia.app.MainApplication
import jp.co.dorbetia.app.activity.ItemDetailActivity
import jp.co.dorbetia.app.view.MessageAndReloadButtonView
import jp.co.dorbetia.app.view.SaleProductView

/**
 * Two-column grid of sale products, fetched 30 per page. Subscriptions are dropped with the view.
 */
class LimitedSalePageFragment : ProductListFragment<SaleProduct, SaleProductView>(),  AutoUnSubscribable by AutoUnSubscribableImpl() {

    companion object {
        val ARG_CATEGORY_ID = "categoryId"
        val ARG_CUSTOMER_TYPE_ID = "customerTypeId"

        /**
         * Only non-null ids are written, so a missing id leaves its key absent instead of storing
         * a value; an existing arguments bundle is reused.
         */
        fun newInstance(categoryId: Long?, customerTypeId: Long?): LimitedSalePageFragment {
            return LimitedSalePageFragment().apply {
                val args = arguments ?: Bundle()
                categoryId?.let {
                    args.putLong(ARG_CATEGORY_ID, categoryId)
                }
                customerTypeId?.let {
                    args.putLong(ARG_CUSTOMER_TYPE_ID, customerTypeId)
                }
                arguments = args
            }
        }

    }

    @Inject lateinit var repository: ModelRepository

    override var emptyView: MessageAndReloadButtonView? = null

    override var errorView: MessageAndReloadButtonView? = null

    /**
     * Loads the next page as the grid nears its end; it runs on every scroll event, so the guard
     * below is what prevents repeated requests.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

            if (listState.isLoading || isLoadedAll) {
                return
            }

            // Fires once the last visible position reaches the last data index: with 30 items
            // loaded, position 29 is greater than 28 and the next page is requested.
            if (gridLayoutManager.findLastVisibleItemPosition() > (recyclerAdapter.datas.size - 2)) {
                loadProducts(false, ListState.LoadingMore)
            }
        }
    }

    private var customerTypeId: Long? = null

    private var categoryId: Long? = null

    private lateinit var gridLayoutManager: GridLayoutManager

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_limited_sale_page, container, false)
    }

    @SuppressLint("InflateParams")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Injection must come before loadProducts at the end of this method, which reads
        // repository.
        MainApplication.component.inject(this)

        arguments?.run {
            // Both ids stay null when there are no arguments; -1 is the default handed to
            // getLongOpt.
            categoryId = getLongOpt(ARG_CATEGORY_ID, -1)
            customerTypeId = getLongOpt(ARG_CUSTOMER_TYPE_ID, -1)
        }

        recyclerView = view.findViewById(R.id.recyclerView)
        loadingIndicator = view.findViewById(R.id.loading)
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout)
        emptyView = view.findViewById(R.id.emptyMessage)
        errorView = view.findViewById(R.id.errorMessage)

        // Grid
        gridLayoutManager = GridLayoutManager(context, 2)
        gridLayoutManager.run {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {

                override fun getSpanSize(position: Int): Int {
                    // Data items take one of the two columns; other adapter items, such as the
                    // progress footer, span the full row.
                    return if (recyclerAdapter.isNormalItem(position)) {
                        1
                    } else {
                        2
                    }
                }
            }
        }

        // リストのAdapter
        recyclerAdapter = BaseProductListAdapter(context!!, emptyList(),
                { context -> SaleProductView(context, null) }, null,
                View.inflate(context, R.layout.feed_progress_footer, null))

        // リスト
        recyclerView.run {
            layoutManager = gridLayoutManager
            addOnScrollListener(scrollListener)
            adapter = recyclerAdapter
        }

        recyclerAdapter.onItemClickListener = object : ItemRecyclerViewAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {

                // Adapter positions include non-data rows, so the position is mapped to a data
                // index before the item is looked up.
                val index = recyclerAdapter.positionOnData(position)
                val item = recyclerAdapter.getItem(index)
                activity?.let {
                    it.startActivity(ItemDetailActivity.intent(it, item))
                }
            }
        }

        val space = resources.getDimensionPixelOffset(R.dimen.space_listitem_line)
        recyclerView.addItemDecoration(Decoration(space))

        // リストのRefresh
        swipeRefreshLayout.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {

                // Ignores a pull while any load is running, so a refresh does not start a second
                // request alongside one in flight.
                if (listState.isLoading) {
                    return
                }

                loadProducts(true, ListState.Refreshing)
            }
        })

        // リロードボタンタップ時の処理
        val reload: (View) -> Unit = {
            loadProducts(true)
        }
        emptyView?.setOnReloadButtonClickListener(reload)
        errorView?.setOnReloadButtonClickListener(reload)

        loadProducts(true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops pending requests, so no result is delivered to a destroyed view. A new view loads
        // its page again in onViewCreated.
        unsubscribe()
    }

    // region Internal method

    private fun loadProducts(clear: Boolean = false, state: ListState = ListState.Loading) {

        // Set before the request so that the scroll and refresh guards see a load in progress
        // until a result or error arrives.
        listState = state

        if (clear) {
            // A clearing load restarts from the first page and re-enables scroll paging.
            page = 1
            isLoadedAll = false
        }

        // A customer type id of 0 is sent as null, as when no id was given.
        val customerTypeId = if (customerTypeId == 0L) null else customerTypeId

        val subscription = repository.getSaleProducts(
                categoryId = categoryId,
                customerTypeId = customerTypeId,
                count = 30,
                page = page
        )
                .observeOnMainThread()
                .subscribe({ saleProductList ->

                    saleProductList?.run {
                        productList?.let {
                            if (clear) {
                                // A clearing load replaces the list and jumps back to the top; a
                                // paging load appends.
                                recyclerAdapter.replace(it)
                                recyclerView.scrollToPosition(0)
                            } else {
                                recyclerAdapter.add(it)
                            }

                            // Only a non-null productList advances the page.
                            page += 1
                        }
                    }
                    // Loaded is set even when the response or its product list is null.
                    listState = ListState.Loaded

                    val count = saleProductList?.count ?: 0
                    val totalCount = saleProductList?.totalCount ?: 0

                    // Paging stops on an empty page or once every item is held: with totalCount
                    // 65, pages of 30, 30 and 5 give 65 items, and the third response ends it.
                    if (count == 0 || recyclerAdapter.datas.size >= totalCount) {
                        isLoadedAll = true
                    }

                }, { error ->
                    defaultOnError(error)
                    // The page does not advance on failure, so the next attempt requests the same
                    // page again.
                    listState = ListState.FailedToLoad
                })

        // Registers with the delegate so that unsubscribe in onDestroyView cancels it.
        subscription.autoUnSubscribe()
    }

    private class Decoration(private val space: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View?,
                                    parent: RecyclerView, state: RecyclerView.State) {

            val adapterPosition = parent.getChildAdapterPosition(view)

            if (adapterPosition == RecyclerView.NO_POSITION) {
                return
            }

            // Only adapter positions 0 and 1, the first row of the two-column grid, get top
            // spacing; later rows get no offset from this decoration.
            if (adapterPosition < 2) {
                outRect.top = space
            }
        }
    }
}
