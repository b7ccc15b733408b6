/*
 * Shows product search results in a ViewPager with a toolbar, customer type selector, search box
 * and filter screen, while the search state and paging logic sit in a SearchResultPagerView
 * delegate. onCreate reads the SearchBean from the arguments and, when an 11-character product
 * code was passed, sends it once with the optional location through the repository. onViewCreated
 * hands the bound views and the adapter factories to the delegate and then calls updateAll. The
 * customer selector, keyword search, page swipes and the filter screen result all change the bean
 * held by the delegate, and most of them call updateAll afterwards.
 */
package jp.co.dorbetia.app.fragment.search.item

import android.app.Activity
import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter
import android.support.v4.view.PagerClickMoveTitleStrip
import android.support.v4.view.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.bridetro.appcommon.AutoUnSubscribable
import com.bridetro.appcommon.AutoUnSubscribableImpl
import com.bridetro.appcommon.defaultOnError
import com.bridetro.appcommon.doubleArg
import com.bridetro.appcommon.stringArg
import com.bridetro.appcommon.contract.SearchResultPagerContract
import com.bridetro.appcommon.ext.hideSoftInput
import com.bridetro.appcommon.model.cache.db.CategoryTable
import com.bridetro.appcommon.model.cache.db.SubCategoryTable
import com.bridetro.appcommon.model.entity.SearchBean
import com.bridetro.appcommon.model.entity.list.CustomerType
import com.bridetro.appcommon.model.repository.ModelRepository
import com.bridetro.appcommon.view.SearchFilterView
import com.bridetro.appcommon.view.SearchResultPagerView
import com.bridetro.appcommon.view.widget.BaseSearchBox
import com.bridetro.appcommon.view.widget.LooperPagerAdapter

import javax.inject.Inject

import jp.co.dorbetia.R
import jp.co.dorbetia.app.MainApplication
import jp.co.dorbetia.app.activity.SearchFilterActivity
import jp.co.dorbetia.app.databinding.FragmentSearchResultPagerBinding
import jp.co.dorbetia.app.ext.getGA
import jp.co.dorbetia.app.ext.onSearchProducts
import jp.co.dorbetia.app.fragment.feed.CustomerSelectAdapter
import jp.co.dorbetia.app.util.ReproTracking
import jp.co.dorbetia.app.view.adapter.SearchHistoryAdapter

/**
 * Implements the contract view by forwarding every contract member to searchResultPagerView, and
 * uses AutoUnSubscribableImpl to hold the subscriptions registered with autoUnSubscribe.
 */
class SearchResultPagerFragment : Fragment(),
        SearchResultPagerContract.View,
        AutoUnSubscribable by AutoUnSubscribableImpl() {

    private lateinit var binding: FragmentSearchResultPagerBinding

    @Inject lateinit var repository: ModelRepository

    /**
     * Owns the bean, so the bean property below reads and writes this object's state rather than a
     * field of the fragment.
     */
    private val searchResultPagerView = SearchResultPagerView()

    /**
     * Read here in onCreate; only the second newInstance sets these three values.
     */
    private val argProductCode = stringArg("product_code")
    private val argLatitude = doubleArg("latitude")
    private val argLongitude = doubleArg("longitude")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MainApplication.component.inject(this)

        // newInstance always stores a bean (an empty SearchBean when given null), so this cast
        // holds for fragments built through it.
        this.bean = arguments!!.getSerializable(SEARCH_BEAN) as SearchBean

        // Only a code of exactly 11 characters is sent; a 10-character code, for example, is
        // treated as absent and nothing is sent, though the argument is still cleared below.
        val productCode = argProductCode.valueOpt?.takeIf { it.length == 11 }
        if (productCode != null) {
            val latitude = argLatitude.valueOpt
            val longitude = argLongitude.valueOpt
            val subscription = repository.sendProductCodeAndLocationOnSearch(
                    productCode,
                    latitude,
                    longitude
            ).subscribe(
                    {},
                    {
                        defaultOnError(it)
                    }
            )

            // Registers the subscription with the AutoUnSubscribable delegate instead of keeping
            // it in a field.
            subscription.autoUnSubscribe()
        }
        // Cleared after the check, so a later onCreate that reads this argument finds null and
        // does not send the code again.
        argProductCode.setValue(null)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_search_result_pager, container, false)
        // bind returns a nullable binding, and the !! expects the inflated layout to be a data
        // binding layout.
        binding = DataBindingUtil.bind<FragmentSearchResultPagerBinding>(view)!!
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.pagerTitleStrip.changeJaTypeface()
        binding.toolbar.actionFilterView.setOnClickListener {
            val activity = activity!!
            bean?.let { bean ->
                val intent = SearchFilterActivity.createIntent(activity, bean)
                // The filter screen gets the current bean; its result is handled in
                // onActivityResult, which looks only at the result code and not at 111.
                startActivityForResult(intent, 111)
            }
        }

        val customers = arrayListOf(CustomerType.createAllCustomerType())
        customers += repository.customerTypes
        binding.toolbar.setCustomerSelectAdapter(
                CustomerSelectAdapter(activity!!, customers),
                { item, position ->
                    bean?.customerTypeId = item.customerTypeId
                    // The customer type id is written to the bean before updateAll, so the refresh
                    // uses the new customer; the toolbar display is updated afterwards.
                    updateAll()
                    binding.toolbar.setCustomer(item)
                    binding.toolbar.toggle()
                },
                {
                    binding.searchBox.clearSearchFocus()
                }
        )
        binding.toolbar.setCustomer(customers[0])

        setViews(
                activity!!,
                binding.searchBox,
                titleView = null,
                backView = binding.toolbar.actionBackView,
                pagerTitleStrip = binding.pagerTitleStrip,
                viewPager = binding.viewPager
        )

        // Factories that the delegate calls: the first builds one page per sub category from a
        // copied mutable list, the second a pager with one page for the whole bean.
        setListeners(
                createPagerAdapter = { category: CategoryTable, subCategories: List<SubCategoryTable>, bean: SearchBean ->
                    SearchResultPagerAdapter(childFragmentManager, category, subCategories.toMutableList(), bean)
                },
                createSinglePagerAdapter = { bean: SearchBean ->
                    SinglePagerAdapter(childFragmentManager, bean)
                },
                backButton = { _: View ->
                    activity!!.let {
                        it.hideSoftInput()
                        it.onBackPressed()
                    }
                },
                searchListener = { keyword: String ->
                    bean?.keyword = keyword
                    updateAll()
                }
        )
        updateAll()

        // ページャーで選択したサブカテゴリを検索条件に反映
        binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // With a SinglePagerAdapter there is no sub category to store, so the cast fails
                // and the listener returns.
                val adapter = binding.viewPager.adapter as? SearchResultPagerAdapter ?: return
                val subCategoryId = adapter.getData(position).subCategoryId
                // A negative id, such as the -1 of the "all" page, becomes null, so the bean is
                // left with no sub category filter; this listener does not call updateAll.
                bean?.subCategoryId = subCategoryId.takeIf { it >= 0L }
            }
        })

        // Search History
        val searchHistories = repository.getSearchHistories()
        // The search box suggests from the search histories read from the repository.
        binding.searchBox.setAdapter(SearchHistoryAdapter(activity!!, searchHistories))

        // Tracking calls run each time the view is created, not once per fragment instance.
        onSearchProducts(getGA())
        ReproTracking.Screen.onSearchResult()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (resultCode == Activity.RESULT_OK) {
            // The returned bean is applied to the existing bean object through update, and
            // updateAll then runs with it.
            bean?.update(intent?.getSerializableExtra(SearchFilterView.EXTRA_SEARCH_BEAN) as SearchBean)
            updateAll()
        }
    }

    /**
     * Pages over the sub categories of one category, and every page gets its own copy of the bean.
     */
    private class SearchResultPagerAdapter(
            fm: FragmentManager,
            private val category: CategoryTable,
            subCategories: List<SubCategoryTable>,
            private val bean: SearchBean
    ) : LooperPagerAdapter<SubCategoryTable>(fm, subCategories) {

        override fun getItem(position: Int): Fragment {
            val subCategory = getData(position)
            // The copy carries the page's sub category id, so later changes to the pager's bean
            // only reach a page when a new fragment is created from it.
            return SearchResultFragment.newInstance(bean.copy(subCategoryId = subCategory.subCategoryId))
        }

        override fun getPageTitle(position: Int): CharSequence? {
            val data = getData(position)
            // An id of -1 marks the "all" page, whose title is "全ての" followed by the category
            // name; other pages show the sub category name.
            return if (data.subCategoryId == -1L) "全ての" + category.categoryName else data.subCategoryName
        }
    }

    /**
     * Used when results are not split by sub category: one page holding the whole bean.
     */
    private class SinglePagerAdapter(
            fm: FragmentManager,
            private val bean: SearchBean
    ) : FragmentStatePagerAdapter(fm) {

        override fun getItem(position: Int): Fragment {
            return SearchResultFragment.newInstance(bean)
        }

        override fun getCount(): Int {
            return 1 // 単一
        }
    }

    companion object {
        val SEARCH_BEAN = "SEARCH_BEAN"

        /**
         * A null bean is replaced with an empty SearchBean, so onCreate always finds a
         * serializable bean under SEARCH_BEAN.
         */
        fun newInstance(bean: SearchBean?): SearchResultPagerFragment {
            return SearchResultPagerFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(SEARCH_BEAN, bean ?: SearchBean())
                }
            }
        }

        fun newInstance(
                bean: SearchBean?,
                productCode: String,
                latitude: Double?,
                longitude: Double?
        ): SearchResultPagerFragment {
            // The extra values are set after the first newInstance has already created the
            // arguments bundle that holds the bean.
            return newInstance(bean).apply {
                argProductCode.setValue(productCode)
                argLatitude.valueOpt = latitude
                argLongitude.valueOpt = longitude
            }
        }
    }

    // 以下は SearchResultPagerView に委譲
    override var bean: SearchBean?
        get() = searchResultPagerView.bean
        set(bean) {
            // Setting the bean replaces the delegate's reference, and the fragment's callbacks
            // then work on the new object.
            searchResultPagerView.bean = bean
        }

    override fun onCreateV(savedInstanceState: Bundle?) = searchResultPagerView.onCreateV(savedInstanceState)

    override fun onDestroyV() = searchResultPagerView.onDestroyV()

    override fun onDetachView() = searchResultPagerView.onDetachView()

    override fun onLowMemoryView() = searchResultPagerView.onLowMemoryView()

    override fun onPauseView() = searchResultPagerView.onPauseView()

    override fun onResumeView() = searchResultPagerView.onResumeView()

    override fun onSaveInstanceStateView(outState: Bundle?) = searchResultPagerView.onSaveInstanceStateView(outState)

    override fun onStartView() = searchResultPagerView.onStartView()

    override fun onStopView() = searchResultPagerView.onStopView()

    override fun setListeners(
            createPagerAdapter: (category: CategoryTable, subCategories: List<SubCategoryTable>, bean: SearchBean) -> FragmentStatePagerAdapter,
            createSinglePagerAdapter: (bean: SearchBean) -> FragmentStatePagerAdapter,
            backButton: (View) -> Unit,
            searchListener: (String) -> Unit
    ) = searchResultPagerView.setListeners(createPagerAdapter, createSinglePagerAdapter, backButton, searchListener)

    override fun setPresenter(presenter: SearchResultPagerContract.Presenter) = searchResultPagerView.setPresenter(presenter)

    override fun setViews(
            activity: FragmentActivity,
            searchBox: BaseSearchBox,
            titleView: TextView?,
            backView: View?,
            pagerTitleStrip: PagerClickMoveTitleStrip,
            viewPager: ViewPager
    ) = searchResultPagerView.setViews(activity, searchBox, titleView, backView, pagerTitleStrip, viewPager)

    /**
     * Every caller in this fragment reaches the delegate's refresh through this method, after
     * changing the bean or at the end of onViewCreated.
     */
    override fun updateAll() = searchResultPagerView.updateAll()
}
