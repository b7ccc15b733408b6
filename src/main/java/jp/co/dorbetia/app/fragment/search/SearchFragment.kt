/*
 * Shows the search top screen: it binds the layout, wires a search box with history that posts
 * search results on the RxBus, and turns each entry point into a page-change event. The entry
 * points are category, product code, current location, area, and one generated row per store type.
 * Injection in onCreateView must happen before onViewCreated reads the repository. A search bean
 * passed through the arguments is sent as a result event once the view is set up, and screen
 * tracking fires at the end.
 */
package jp.co.dorbetia.app.fragment.search

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.bridetro.appcommon.UrlSchemeParams
import com.bridetro.appcommon.event.SearchPageChange
import com.bridetro.appcommon.event.SearchResultEvent
import com.bridetro.appcommon.ext.hideSoftInput
import com.bridetro.appcommon.manager.RxBus
import com.bridetro.appcommon.model.entity.SearchBean
import com.bridetro.appcommon.model.repository.ModelRepository

import javax.inject.Inject

import jp.co.dorbetia.R
import jp.co.dorbetia.app.MainApplication
import jp.co.dorbetia.app.databinding.FragmentSearchBinding
import jp.co.dorbetia.app.databinding.ListItemSearchAreaBinding
import jp.co.dorbetia.app.ext.getGA
import jp.co.dorbetia.app.ext.onSearchTop
import jp.co.dorbetia.app.fragment.search.item.CategorySearchFragment
import jp.co.dorbetia.app.fragment.search.item.SearchByProductCodeFragment
import jp.co.dorbetia.app.fragment.search.store.StoreAreaListFragment
import jp.co.dorbetia.app.fragment.search.store.StoreSearchByLocationFragment
import jp.co.dorbetia.app.util.ReproTracking
import jp.co.dorbetia.app.view.adapter.SearchHistoryAdapter

import timber.log.Timber

/***********************************
 * 検索TOPフラグメント
 ***********************************/
class SearchFragment : Fragment() {

    private lateinit var binding: FragmentSearchBinding

    /**
     * Filled by MainApplication.component.inject in onCreateView; onViewCreated reads it for the
     * search histories and the store types.
     */
    @Inject
    lateinit var repository: ModelRepository

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        MainApplication.component.inject(this)
        return inflater.inflate(R.layout.fragment_search, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // bind returns null when the view is not a data-binding layout, and this line turns that
        // into an immediate crash.
        binding = DataBindingUtil.bind(view) ?: throw NullPointerException()

        binding.toolbar.setNavigationOnClickListener {
            (activity ?: throw NullPointerException()).hideSoftInput()
            // Moving focus to the history layout takes it off the search box, so the focus
            // listener below clears the back icon.
            binding.searchBox.historyLayout?.requestFocus()
        }

        //BaseSearchBox Setting--------------------------------
        binding.apply {
            searchBox.targetView = scrollLayout
            searchBox.setAdapter(SearchHistoryAdapter(activity ?: throw NullPointerException(), repository.getSearchHistories()))

            // Each submitted keyword is wrapped in a new SearchBean and posted; the box is then
            // emptied so the next search starts blank.
            searchBox.searchListener = {
                val searchBean = SearchBean(it)
                RxBus.send(SearchResultEvent(searchBean))
                binding.searchBox.setText("")// 検索したら検索キーワードはクリア
            }

            // フォーカス中のみツールバーに戻るアイコンを表示
            searchBox.addOnEditTextFocusChangeListener { _, isFocus ->
                toolbar.navigationIcon = if (isFocus) ContextCompat.getDrawable(activity ?: throw NullPointerException(), R.drawable.ic_back) else null
            }
        }
        //-----------------------------------------------------

        binding.searchCategory.setOnClickListener {
            // Each page-change event carries a lambda that builds the next fragment, not a built
            // fragment instance.
            RxBus.send(SearchPageChange { CategorySearchFragment.newInstance(SearchBean()) })
        }

        view.findViewById<View>(R.id.searchByProductCode).setOnClickListener {
            RxBus.send(SearchPageChange { SearchByProductCodeFragment() })
        }

        binding.searchByCurrentLocation.setOnClickListener {
            RxBus.send(SearchPageChange { StoreSearchByLocationFragment() })
        }

        binding.searchByArea.setOnClickListener {
            RxBus.send(SearchPageChange { StoreAreaListFragment() })
        }

        // 業態から店舗をさがす: one row per store type below the area search
        repository.getAllStoreTypes().forEach { storeType ->
            DataBindingUtil.inflate<ListItemSearchAreaBinding>(layoutInflater, R.layout.list_item__search_area, binding.searchByArea.parent as ViewGroup, true).apply {
                // The inflate call attaches each row to the parent of searchByArea, so the rows
                // are appended there in store-type order.
                nameView.text = storeType.name
                // The lambda captures this row's storeType.id, so each row opens the area list for
                // its own store type.
                root.setOnClickListener { RxBus.send(SearchPageChange { StoreAreaListFragment.newInstance(storeType.id) }) }
            }
        }

        // 引数で指定された検索条件で検索
        val bean = arguments?.getSerializable(SEARCH_BEAN) as SearchBean?
        Timber.i("bean %s",bean)
        // This runs only when newInstance received non-null params, and it runs again on every
        // view creation while the arguments remain.
        bean?.let {
            RxBus.send(SearchResultEvent(it))
        }

        // Both tracking calls run on every onViewCreated, not just the first.
        onSearchTop(getGA())
        ReproTracking.Screen.onSearchTop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        /**
         * Bundle key shared by newInstance and onViewCreated; the private setter keeps writes
         * inside the companion.
         */
        var SEARCH_BEAN = "SEARCH_BEAN"
            private set

        /**
         * When param is null, no arguments are set, so onViewCreated finds no bean and sends no
         * initial search.
         */
        fun newInstance(param: UrlSchemeParams?): SearchFragment {
            return SearchFragment().apply {
                param?.let {
                    val bundle = Bundle()
                    bundle.putSerializable(SEARCH_BEAN, it.searchBean)
                    arguments = bundle
                }
            }
        }
    }
}
