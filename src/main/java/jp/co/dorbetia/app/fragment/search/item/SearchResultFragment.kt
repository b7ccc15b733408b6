/*
 * Shows one search's results as a two-column product grid and pages through them using a
 * presenter. The fragment reads a SearchBean from its arguments, wires views and listeners in
 * onViewCreated, then starts the first load. Every load goes through loadProducts, which sets
 * listState and asks the presenter for a page. The presenter answers through showProducts or
 * showError. The inherited fields page, isLoadedAll and listState are shared by the scroll,
 * refresh and reload paths, and they decide when another page may be requested.
 */
package jp.co.dorbetia.app.fragment.search.item

import android.databinding.DataBindingUtil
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
import com.bridetro.appcommon.contract.SearchResultContract
import com.bridetro.appcommon.model.entity.ProductList
import com.bridetro.appcommon.model.entity.SearchBean
import com.bridetro.appcommon.model.entity.SimpleProduct
import com.bridetro.appcommon.model.repository.ModelRepository
import com.bridetro.appcommon.presenter.SearchResultPresenter
import com.bridetro.appcommon.view.fragment.ProductListFragment
import com.bridetro.appcommon.view.widget.ItemRecyclerViewAdapter

import jp.co.dorbetia.R
import jp.co.dorbetia.app.MainApplication
import jp.co.dorbetia.app.activity.ItemDetailActivity
import jp.co.dorbetia.app.databinding.FragmentSearchResultListBinding
import jp.co.dorbetia.app.view.MessageAndReloadButtonView
import jp.co.dorbetia.app.view.SimpleProductView
import jp.co.dorbetia.app.view.adapter.ProductListAdapter

import javax.inject.Inject

/**
 * The base class supplies recyclerView, recyclerAdapter, page, listState and the other list fields
 * assigned below, while subscription handling is delegated to AutoUnSubscribableImpl through the
 * by clause.
 */
class SearchResultFragment : ProductListFragment<SimpleProduct, SimpleProductView>(),
        SearchResultContract.View,
        AutoUnSubscribable by AutoUnSubscribableImpl() {
    private lateinit var binding: FragmentSearchResultListBinding
    override var emptyView: MessageAndReloadButtonView? = null

    override var errorView: MessageAndReloadButtonView? = null

    private lateinit var gridLayoutManager: GridLayoutManager

    companion object {
        val SEARCH_BEAN = "SEARCH_BEAN"
        /**
         * Page size sent with every request, so the first load asks for up to 30 products as page
         * 1.
         */
        private val NUM_PRODUCTS_PER_PAGE = 30
        val COLUMN = 2

        fun newInstance(bean: SearchBean): SearchResultFragment {
            val fragment = SearchResultFragment()
            val bundle = Bundle()
            bundle.putSerializable(SEARCH_BEAN, bean)
            fragment.arguments = bundle
            return fragment
        }
    }

    private lateinit var bean: SearchBean

    private lateinit var mPresenter: SearchResultContract.Presenter

    override fun setPresenter(presenter: SearchResultContract.Presenter) {
        mPresenter = presenter
    }

    @Inject
    lateinit var repository: ModelRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments must already be set, as newInstance does, or the !! throws.
        bean = arguments!!.getSerializable(SearchResultPagerFragment.SEARCH_BEAN) as SearchBean
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_search_result_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        MainApplication.component.inject(this)
        // Built only after injection because it needs repository; mPresenter must be assigned
        // through setPresenter before loadProducts runs at the end of this method, or the lateinit
        // access throws.
        SearchResultPresenter(this, repository)

        binding = DataBindingUtil.bind(view)!!
        recyclerView = binding.recyclerView
        loadingIndicator = binding.loading
        swipeRefreshLayout = binding.swipeRefreshLayout
        emptyView = binding.emptyMessage
        errorView = binding.errorMessage

        gridLayoutManager = GridLayoutManager(activity, COLUMN)
        recyclerView.layoutManager = gridLayoutManager
        recyclerAdapter = ProductListAdapter(context!!)
        recyclerView.adapter = recyclerAdapter

        recyclerAdapter.onItemClickListener = object : ItemRecyclerViewAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                val item = recyclerAdapter.getItem(position)
                activity!!.startActivity(ItemDetailActivity.intent(context!!, item.storeId, item.productId))
            }

        }
        // Footer rows past the data span the full width
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // With 30 loaded items, positions 0 to 29 take one of the two spans and position
                // 30 takes both.
                return if (position < recyclerAdapter.datas.size) 1 else COLUMN
            }
        }

        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView?, dx: Int, dy: Int) {
                if (recyclerView != null) {
                    // Requests the next page once the last data item is visible, unless a load is
                    // running or everything is loaded; with 30 items this fires when
                    // findLastVisibleItemPosition reaches 29.
                    if (!listState.isLoading && !isLoadedAll &&
                            recyclerAdapter.datas.size - 1 <= gridLayoutManager
                                    .findLastVisibleItemPosition()
                    ) {
                        loadProducts(withClear = false, loadingState = ListState.LoadingMore)
                    }
                }
            }
        })

        swipeRefreshLayout.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                // Ignores a pull while any load is running, so a refresh never starts a second
                // overlapping request.
                if (listState.isLoading) {
                    return
                }
                loadProducts(withClear = true, loadingState = ListState.Refreshing)
            }
        })

        // Retries from page 1 with a full replace of the shown items.
        errorView?.setOnReloadButtonClickListener { loadProducts(withClear = true) }

        loadProducts(withClear = true)
    }

    override fun onStart() {
        super.onStart()
        composite()
    }

    override fun onPause() {
        super.onPause()
        unsubscribe()
    }

    fun loadProducts(withClear: Boolean = false, loadingState: ListState = ListState.Loading) {
        listState = loadingState
        if (withClear) {
            // Restarting at page 1 pairs with withClear, so showProducts replaces the adapter
            // contents instead of appending to them.
            page = 1
            isLoadedAll = false
        }
        mPresenter.searchProduct(bean, NUM_PRODUCTS_PER_PAGE, page, withClear)
    }

    override fun showProducts(list: ProductList, withClear: Boolean) {
        val productList = list.productList
        if (withClear) {
            recyclerAdapter.replace(productList)
        } else {
            recyclerAdapter.add(productList)
        }

        listState = ListState.Loaded
        // Advanced only on success, so after showError the next request asks for the same page
        // again.
        page++

        val count = list.count
        val totalCount = list.totalCount
        // Paging ends only when a page comes back empty and the adapter holds at least totalCount
        // items; with totalCount 45, pages of 30 and 15 are shown, then a third page with count 0
        // sets isLoadedAll.
        if (count == 0 && recyclerAdapter.itemCount >= totalCount) {
            isLoadedAll = true
        }
    }

    override fun showError() {
        // Leaves page and the already shown items unchanged.
        listState = ListState.FailedToLoad
    }
}
