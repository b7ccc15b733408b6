/*
 * Shows a paged grid of ranking products from the repository, with an optional sale banner as a
 * header row and a progress footer. onViewCreated reads the arguments, injects dependencies and
 * builds the layout manager, adapter and spacing decoration. It then installs the scroll,
 * pull-to-refresh and event-bus listeners, starts the first load and follows the parent's sale
 * status. The page, isLoadedAll and listState fields are shared between loadProducts and the
 * listeners that decide whether another request may start. columnCount is shared by the span
 * lookup, the adapter and the decoration, and a GridlayoutEvent changes it.
 */
package jp.co.dorbetia.app.fragment.feed

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.bridetro.appcommon.defaultOnError
import com.bridetro.appcommon.constant.ListState
import com.bridetro.appcommon.event.GridlayoutEvent
import com.bridetro.appcommon.ext.addTo
import com.bridetro.appcommon.ext.observeOnMainThread
import com.bridetro.appcommon.ext.unsubscribeAndClear
import com.bridetro.appcommon.manager.RxBus
import com.bridetro.appcommon.model.entity.SimpleProduct
import com.bridetro.appcommon.model.repository.ModelRepository
import com.bridetro.appcommon.view.BaseProductListAdapter2
import com.bridetro.appcommon.view.fragment.ProductListFragment2
import com.bridetro.appcommon.view.widget.ItemRecyclerViewAdapter
import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.NetworkPolicy
import com.squareup.picasso.Picasso

import javax.inject.Inject

import jp.co.dorbetia.R
import jp.co.dorbetia.app.MainApplication
import jp.co.dorbetia.app.activity.ItemDetailActivity
import jp.co.dorbetia.app.activity.LimitedSaleActivity
import jp.co.dorbetia.app.view.RankingProductView

import rx.Subscription

class FeedFragment : ProductListFragment2<SimpleProduct, RankingProductView>() {

    override lateinit var recyclerView: RecyclerView
    override lateinit var swipeRefreshLayout: SwipeRefreshLayout
    override lateinit var emptyView: View
    override lateinit var errorView: View
    override lateinit var loadingIndicator: View
    override lateinit var recyclerAdapter: Adapter
    override lateinit var footerView: View
    lateinit var saleBanner: ImageView

    private lateinit var gridLayoutManager: GridLayoutManager
    /**
     * Next page to request. It is reset to 1 when a load clears the list, and it advances only
     * when a response carries a product list.
     */
    private var page = 1
    /**
     * Once set, scroll-triggered paging stops until a clearing load resets it.
     */
    private var isLoadedAll = false
    @Inject
    lateinit var repository: ModelRepository
    private val subscriptions = mutableListOf<Subscription>()
    /**
     * Holds the load in flight. Each new load unsubscribes the previous one, so an older response
     * cannot overwrite a newer list.
     */
    private var loadSubscription: Subscription? = null

    /**
     * Read from the arguments in onViewCreated, which must happen before initLayoutManager builds
     * the grid with it.
     */
    private var columnCount = 0
    private var categoryId: Long? = null
    private var customerTypeId: Long? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_feed_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        arguments?.let { a ->
            columnCount = a.getInt(ARG_COLUMN_COUNT)
            // getLong returns 0 for a missing key, so containsKey is checked first to keep "no
            // filter" as null. newInstance leaves the key out when the id is null.
            categoryId = if (a.containsKey(ARG_CATEGORY_ID)) a.getLong(ARG_CATEGORY_ID) else null
            customerTypeId = if (a.containsKey(ARG_CUSTOMER_TYPE_ID)) a.getLong(ARG_CUSTOMER_TYPE_ID) else null
        }

        // The repository must be injected before loadProducts runs further down.
        MainApplication.component.inject(this)

        recyclerView = view.findViewById(R.id.list)
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout)
        emptyView = view.findViewById(R.id.emptyView)
        errorView = view.findViewById(R.id.errorView)
        loadingIndicator = view.findViewById(R.id.loading)

        val reloadListener = View.OnClickListener { loadProducts(true) }
        emptyView.findViewById<View>(R.id.reload).setOnClickListener(reloadListener)
        errorView.findViewById<View>(R.id.reload).setOnClickListener(reloadListener)

        val inflater = LayoutInflater.from(activity)
        // The banner and footer are inflated before initAdapter, because the adapter receives them
        // as its header and footer views.
        saleBanner = inflater.inflate(R.layout.sale_banner, null, false) as ImageView
        footerView = inflater.inflate(R.layout.feed_progress_footer, null, false)

        // The span lookup reads recyclerAdapter only when the layout runs, and by then the adapter
        // has been assigned.
        gridLayoutManager = initLayoutManager()
        recyclerView.layoutManager = gridLayoutManager

        val adapter = initAdapter()
        recyclerAdapter = adapter
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(createSpaceDecoration(adapter))

        saleBanner.setOnClickListener {
            context?.let { startActivity(LimitedSaleActivity.intent(it, categoryId)) }
        }

        //  リストの下端の検出
        handleOnScroll()

        //  リストの引っ張り更新
        handleOnRefresh()

        handleEvents()

        loadProducts(true)

        checkSaleStatus()
    }

    private fun initLayoutManager(): GridLayoutManager {
        return GridLayoutManager(context, columnCount).apply {
            // Headers and footers span the whole row. With 2 columns, each product takes 1 span
            // and the banner takes 2.
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int) =
                        if (recyclerAdapter.isNormalItem(position)) 1 else columnCount
            }
        }
    }

    private fun initAdapter(): Adapter {
        // The progress footer starts hidden. A click on a product opens its detail screen using
        // the product's store and product ids.
        return Adapter(context!!, listOf(saleBanner), listOf(footerView)).apply {
            columnCount = this@FeedFragment.columnCount
            hideFooter(this@FeedFragment.footerView)
            onItemClickListener = object : ItemRecyclerViewAdapter.OnItemClickListener {
                override fun onItemClick(view: View, position: Int) {
                    val product = getItem(position)
                    activity?.startActivity(ItemDetailActivity.intent(this@FeedFragment.context!!,
                            product.storeId, product.productId))
                }
            }
        }
    }

    private fun handleOnScroll() {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(view: RecyclerView?, dx: Int, dy: Int) {
                // onScrolled fires for every scroll step, so it is ignored while a load runs to
                // avoid requesting the same page twice.
                if (listState.isLoading) {
                    return
                }
                if (isLoadedAll) {
                    return
                }
                // Loads the next page near the end of the data. For example, with 20 items and 2
                // columns, the load starts once the last visible position passes 18.
                if (gridLayoutManager.findLastVisibleItemPosition() > recyclerAdapter.datas.size - columnCount) {
                    loadProducts(state = ListState.LoadingMore)
                }
            }
        })
    }

    private fun handleOnRefresh() {
        swipeRefreshLayout.setOnRefreshListener {
            // A swipe during a running load only clears the spinner; the running load is left
            // alone.
            if (listState.isLoading) {
                swipeRefreshLayout.isRefreshing = false
            } else {
                // A pull restarts from page 1 in the Refreshing state.
                loadProducts(true, ListState.Refreshing)
            }
        }
    }

    /**
     * Adds vertical space. With a header present, only the header rows get bottom space. Without
     * one, only the first row of data gets top space; for example, with 2 columns, data positions
     * 0 and 1 do.
     */
    private class Decoration(private val adapter: Adapter, private val space: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View?, parent: RecyclerView, state: RecyclerView.State) {
            parent.getChildAdapterPosition(view).let { p ->
                if (p == RecyclerView.NO_POSITION) {
                    return
                } else if (adapter.headerCount > 0) {
                    // ヘッダーがある場合
                    if (p < adapter.headerCount) {
                        // ヘッダーがある場合はヘッダービューより上にオフセットは入らない
                        outRect.bottom = space
                    }
                } else if (adapter.positionOnData(p) < adapter.columnCount) {
                    outRect.top = space
                }
            }
        }
    }

    private fun createSpaceDecoration(adapter: Adapter): RecyclerView.ItemDecoration {
        return Decoration(adapter,
                resources.getDimensionPixelOffset(R.dimen.space_listitem_line))
    }

    private fun handleEvents() {
        // A customer type change reloads from page 1 only when the new id is non-null and differs
        // from the current one. The subscription is released in onDestroyView.
        RxBus.observableOnMainThread
                .subscribe { ev ->
                    when (ev) {
                        is GridlayoutEvent ->
                            updateColumn(ev.columnCount)
                        is FeedPagerFragment.CustomerTypeChange ->
                            if (ev.customerType?.customerTypeId != null &&
                                    ev.customerType?.customerTypeId != customerTypeId) {
                                customerTypeId = ev.customerType?.customerTypeId
                                loadProducts(true)
                            }
                    }
                }.addTo(subscriptions)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Subscriptions made for this view end with it, as a recreated view subscribes again.
        subscriptions.unsubscribeAndClear()
        loadSubscription?.unsubscribe()
    }

    /**
     * Runs the same subscription cleanup again when the fragment itself ends.
     */
    override fun onDestroy() {
        super.onDestroy()
        subscriptions.unsubscribeAndClear()
    }

    private fun loadProducts(clear: Boolean = false, state: ListState = ListState.Loading) {
        // The state is set before the request starts, so the scroll and refresh listeners see
        // isLoading while it runs.
        listState = state

        if (clear) {
            page = 1
            isLoadedAll = false
        }

        // Unsubscribing first drops any earlier request, for example a load-more that is overtaken
        // by a refresh.
        loadSubscription?.unsubscribe()
        loadSubscription = repository
                .getRankingProducts(categoryId, customerTypeId, N_PRODUCTS_PER_PAGE, page)
                .observeOnMainThread()
                .subscribe({ data ->
                    data?.run {
                        productList?.let {
                            if (clear) {
                                // A clearing load replaces the list; a paging load appends to it.
                                recyclerAdapter.replace(it)
                            } else {
                                recyclerAdapter.add(it)
                            }
                            ++page
                        }
                    }
                    listState = ListState.Loaded
                    // Paging ends on an empty or missing response, or once the list reaches
                    // totalCount. For example, with a totalCount of 45 and pages of 20, the third
                    // page brings the list to 45 and sets isLoadedAll.
                    if ((data?.count ?: 0) == 0 ||
                            recyclerAdapter.datas.size >= (data?.totalCount ?: 0)) {
                        isLoadedAll = true
                    }
                }, { throwable: Throwable ->
                    defaultOnError(throwable)
                    // Any failure empties the whole list, even when only a later page failed.
                    recyclerAdapter.clear()
                    listState = ListState.FailedToLoad
                })
    }

    /**
     * The span count, the adapter's count (used for name lines and decoration) and a full rebind
     * are all updated, so the existing rows re-lay with the new width.
     */
    private fun updateColumn(column: Int) {
        columnCount = column
        gridLayoutManager.spanCount = columnCount
        recyclerAdapter.columnCount = columnCount
        recyclerAdapter.notifyDataSetChanged()
        recyclerView.requestLayout()
    }

    private fun checkSaleStatus() {
        (parentFragment as FeedPagerFragment?)?.let { parent ->
            parent.saleStatus
                    .distinctUntilChanged()
                    .subscribe { url -> showOrHideBanner(url) }
                    .addTo(subscriptions)
        }
    }

    private fun showOrHideBanner(url: String?) {
        if (url != null) {
            // Both policies skip reading and writing the memory and disk caches, so each banner
            // URL is downloaded fresh.
            Picasso.with(saleBanner.context).load(url).apply {
                memoryPolicy(MemoryPolicy.NO_STORE, MemoryPolicy.NO_CACHE)
                networkPolicy(NetworkPolicy.NO_STORE, NetworkPolicy.NO_CACHE)
            }.into(saleBanner, null)
            // The header is shown right away, while the image is still loading.
            recyclerAdapter.showHeader(saleBanner)
        } else {
            recyclerAdapter.hideHeader(saleBanner)
        }
    }

    companion object {

        private const val ARG_COLUMN_COUNT = "columnCount"
        private const val ARG_CATEGORY_ID = "categoryId"
        private const val ARG_CUSTOMER_TYPE_ID = "customerTypeId"

        /**
         * Page size sent with each request, and it also sets how many items one page adds.
         */
        private const val N_PRODUCTS_PER_PAGE = 20

        fun newInstance(columnCount: Int, categoryId: Long?, customerTypeId: Long?): FeedFragment {
            val f = FeedFragment()
            val args = Bundle()
            args.putInt(ARG_COLUMN_COUNT, columnCount)
            // Null ids are left out of the bundle, so onViewCreated reads them back as null.
            categoryId?.let { args.putLong(ARG_CATEGORY_ID, it) }
            customerTypeId?.let { args.putLong(ARG_CUSTOMER_TYPE_ID, it) }
            f.arguments = args
            return f
        }
    }

    class Adapter(context: Context, headerViews: List<View>, footerViews: List<View>)
        : BaseProductListAdapter2<SimpleProduct, RankingProductView>(
                context, emptyList(), { RankingProductView(it, null) }, headerViews, footerViews) {

        // Defaults to 2 until initAdapter copies the fragment's column count.
        var columnCount = 2

        override fun onBindViewHolder(holder: ViewHolder<out RankingProductView>?, position: Int) {
            super.onBindViewHolder(holder, position)

            (holder?.itemView as? RankingProductView)?.run {
                // One column gives product names 1 line and two columns give 2 lines. Any other
                // count returns early and leaves the line setting as it was.
                val nLines = when (columnCount) {
                    1 -> 1
                    2 -> 2
                    else -> return
                }

                productNameView.setLines(nLines)
            }
        }
    }
}
