/*
 * Shows the user's favorite products in a two-column grid with paging, pull-to-refresh and a
 * reload button on error. onViewCreated injects the repository and binds the views into the base
 * class's fields. It then builds the adapter, whose favor and unfavor callbacks call the
 * repository and log a tracking action, and loads the first page. loadProducts fetches one page,
 * replaces or appends it in the adapter, and advances page and isLoadedAll. listState keeps the
 * scroll and refresh listeners from starting overlapping loads.
 */
package jp.co.dorbetia.app.fragment

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.bridetro.appcommon.defaultOnError
import com.bridetro.appcommon.constant.ListState
import com.bridetro.appcommon.ext.addTo
import com.bridetro.appcommon.ext.observeOnMainThread
import com.bridetro.appcommon.ext.unsubscribeAndClear
import com.bridetro.appcommon.model.entity.FavoriteProduct
import com.bridetro.appcommon.model.repository.ModelRepository
import com.bridetro.appcommon.view.fragment.ProductListFragment
import com.bridetro.appcommon.view.widget.ItemRecyclerViewAdapter

import javax.inject.Inject

import jp.co.dorbetia.R
import jp.co.dorbetia.app.MainApplication
import jp.co.dorbetia.app.activity.ItemDetailActivity
import jp.co.dorbetia.app.databinding.FragmentFavoriteBinding
import jp.co.dorbetia.app.ext.getGA
import jp.co.dorbetia.app.ext.onFavorites
import jp.co.dorbetia.app.util.ReproTracking
import jp.co.dorbetia.app.view.FavoriteProductListAdapter
import jp.co.dorbetia.app.view.FavoriteProductView
import jp.co.dorbetia.app.view.MessageAndReloadButtonView

import rx.Subscription

class FavoriteFragment : ProductListFragment<FavoriteProduct, FavoriteProductView>() {

    companion object {
        fun newInstance(): FavoriteFragment {
            return FavoriteFragment()
        }

        /**
         * Page size passed to getFavoriteProducts; together with page it selects which slice is
         * fetched.
         */
        private var N_PRODUCTS_PER_PAGE = 20
    }

    @Inject lateinit var repository: ModelRepository

    private lateinit var layoutManager: GridLayoutManager
    private lateinit var binding: FragmentFavoriteBinding

    override var emptyView: TextView? = null
    override var errorView: MessageAndReloadButtonView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_favorite, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Injection must come first, because the adapter callbacks and loadProducts below use
        // repository.
        MainApplication.component.inject(this)
        binding = DataBindingUtil.bind<FragmentFavoriteBinding>(view)!!
        recyclerView = binding.recyclerView
        loadingIndicator = binding.loading
        swipeRefreshLayout = binding.swipeRefreshLayout
        emptyView = binding.emptyMessage
        errorView = binding.errorMessage

        layoutManager = GridLayoutManager(activity, 2)
        recyclerView.layoutManager = layoutManager
        layoutManager.spanSizeLookup = object: GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Positions the adapter reports as normal items take one of the two columns; every
                // other position spans the full width.
                if (recyclerAdapter.isNormalItem(position)) {
                    return 1
                } else {
                    return 2
                }
            }
        }
        setSpaceBetweenItems(recyclerView, resources.getDimensionPixelSize(R.dimen.space_listitem_line))

        // Tracking is sent right after the request is subscribed, whatever its outcome.
        recyclerAdapter = FavoriteProductListAdapter(activity!!, { productId, productSkuId ->
            repository.favorProduct(productId, productSkuId).subscribe({}, defaultOnError)
                    ReproTracking.Action.onFavorInFavoriteProducts()
                },
                { productId, productSkuId ->
           repository.unfavorProduct(productId, productSkuId).subscribe({}, defaultOnError)
                ReproTracking.Action.onUnfavorInFavoriteProducts()
        })

        recyclerView.adapter = recyclerAdapter
        recyclerAdapter.onItemClickListener = object: ItemRecyclerViewAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                val product = recyclerAdapter.getItem(position)
                activity!!.startActivity(ItemDetailActivity.intent(context!!, product.storeId, product.productId))
            }
        }

        recyclerView.addOnScrollListener(scrollListener)
        swipeRefreshLayout.setOnRefreshListener {
            // A refresh is ignored while any load is running; otherwise it restarts from page 1
            // and replaces the list.
            if (listState.isLoading) return@setOnRefreshListener
            loadProducts(true, ListState.Refreshing)
        }
        binding.errorMessage.setOnReloadButtonClickListener {
            // Retry after a failure starts over from page 1 with the default Loading state.
            loadProducts(true)
        }

        loadProducts(true)

        onFavorites(getGA())

        ReproTracking.Screen.onFavoriteProducts()
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            if (listState.isLoading || isLoadedAll) return
            // Fires once the last item is visible: with 20 items, datas.size - 2 is 18, so
            // position 19 triggers the next page.
            if (layoutManager.findLastVisibleItemPosition() > recyclerAdapter.datas.size - 2) {
                loadProducts(false, ListState.LoadingMore)
            }
        }
    }

    /**
     * Holds the fetch subscriptions added by loadProducts; they are released in onDestroy.
     */
    private val subscriptions = mutableListOf<Subscription>()

    override fun onDestroy() {
        super.onDestroy()
        subscriptions.unsubscribeAndClear()
    }

    // region: product list

    private fun loadProducts(clear: Boolean = false, state: ListState = ListState.Loading) {
        // Set before the request so the listeners skip while it runs.
        listState = state
        if (clear) {
            // A clear load resets paging, so scrolling can fetch pages again.
            page = 1
            isLoadedAll = false
        }

        repository.getFavoriteProducts(N_PRODUCTS_PER_PAGE, page)
                .observeOnMainThread()
                .subscribe({
                    val products = it!!.favoriteProducts
                    if (clear) recyclerAdapter.replace(products) else recyclerAdapter.add(products)

                    listState = ListState.Loaded
                    // page advances only on success, so a failed page is requested again by the
                    // next load.
                    page++
                    if (it.count == 0 || recyclerAdapter.datas.size >= it.totalCount) {
                        isLoadedAll = true
                    }
                }, {
                    defaultOnError.invoke(it)
                    listState = ListState.FailedToLoad
                }).addTo(subscriptions)
    }

    // endregion: product list
}
