/*
 * Shows a swipeable ViewPager of ranking and category feeds for one customer type, with a toolbar
 * that switches the customer type and a button that sets the grid column count. onViewCreated
 * picks the starting customer from the arguments or the stored selection, builds the adapter
 * through createFeedPagerAdapter, and restores the page last shown. Each later customer change,
 * from the toolbar or from updateView, builds a new adapter, because the category list depends on
 * the customer type. Between onStart and onStop, grid events from RxBus update the column count,
 * and onResume publishes the sale banner URL through saleStatus.
 */
package jp.co.dorbetia.app.fragment.feed

import android.content.Context
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.view.PagerClickMoveTitleStrip
import android.support.v4.view.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bridetro.appcommon.AutoUnSubscribable
import com.bridetro.appcommon.AutoUnSubscribableImpl
import com.bridetro.appcommon.UrlSchemable
import com.bridetro.appcommon.UrlSchemeParams
import com.bridetro.appcommon.defaultOnError
import com.bridetro.appcommon.event.GridlayoutEvent
import com.bridetro.appcommon.ext.observeOnMainThread
import com.bridetro.appcommon.ext.requireView
import com.bridetro.appcommon.manager.RxBus
import com.bridetro.appcommon.model.entity.SaleStoreList
import com.bridetro.appcommon.model.entity.list.CustomerType
import com.bridetro.appcommon.model.repository.ModelRepository
import com.bridetro.appcommon.model.repository.getSaleStoreBrandList
import com.bridetro.appcommon.view.widget.LineUpButton
import com.bridetro.appcommon.view.widget.LooperPagerAdapter
import jp.co.dorbetia.app.MainApplication
import jp.co.dorbetia.app.R
import jp.co.dorbetia.app.activity.MainActivity
import jp.co.dorbetia.app.databinding.FragmentFeedPagerBinding
import jp.co.dorbetia.app.dto.RankingDto
import jp.co.dorbetia.app.ext.getGA
import jp.co.dorbetia.app.ext.onRanking
import jp.co.dorbetia.app.ext.onRankingTop
import jp.co.dorbetia.app.util.ReproTracking
import jp.co.dorbetia.app.view.CustomerToolBar
import rx.Observable
import rx.lang.kotlin.BehaviorSubject
import rx.subjects.BehaviorSubject
import javax.inject.Inject

class FeedPagerFragment : Fragment(), AutoUnSubscribable by AutoUnSubscribableImpl(), UrlSchemable {
    companion object {
        /**
         * A null params leaves arguments null, so onViewCreated reads the stored customer
         * selection. A non-null params always writes both keys, even when their values are null.
         */
        fun newInstance(params: UrlSchemeParams?): FeedPagerFragment =
                FeedPagerFragment().also { f ->
                    params?.also { p ->
                        f.arguments = Bundle().apply {
                            putString(UrlSchemeParams.QUERY_CATEGORY_ID, p.categoryId)
                            putString(UrlSchemeParams.QUERY_GENDER_TYPE_ID, p.genderTypeId)
                        }
                    }
                }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before onViewCreated, which reads the lateinit repository.
        MainApplication.component.inject(this)
    }

    private class FeedPagerAdapter(context: Context, fm: FragmentManager, categories: List<RankingDto>,
                                   var gridColumnCount: Int, val customerType: CustomerType)
        : LooperPagerAdapter<RankingDto>(fm, categories) {
        override fun getItem(position: Int): Fragment {
            // The ranking page passes a null category id to FeedFragment, and every other page
            // passes its own category id.
            val id = getData(position).id.run { if (this == RankingDto.RANKING) null else this }
            return FeedFragment.newInstance(gridColumnCount, id, customerType.customerTypeId)
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return getData(position).name
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(jp.co.dorbetia.R.layout.fragment_feed_pager, container, false)
                .also {
                    binding = DataBindingUtil.bind(it)!!
                }
    }

    /**レイアウトバインド*/
    private lateinit var binding: FragmentFeedPagerBinding

    private lateinit var adapter: FeedPagerAdapter

    @Inject
    lateinit var repository: ModelRepository

    /**
     * Starts at null, so subscribers to saleStatus get null at once and later the latest banner
     * URL. It is also null while logged out or when no store exists.
     */
    private val saleStatusSubject: BehaviorSubject<String?> = BehaviorSubject<String?>(null)

    val saleStatus: Observable<String?> = saleStatusSubject.asObservable()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<PagerClickMoveTitleStrip>(R.id.pagerTitleStrip).changeJaTypeface()
        val customerTypes = arrayListOf<CustomerType>().also { list ->
            list.add(CustomerType.createAllCustomerType())
            list.addAll(repository.customerTypes)
        }
        view.findViewById<CustomerToolBar>(R.id.toolbar).run {
            // Selecting a customer rebuilds the adapter and jumps to basePosition, so the current
            // category is not kept. The choice is also stored for the next launch.
            setCustomerSelectAdapter(CustomerSelectAdapter(activity!!, customerTypes), { moveCustomer, _ ->
                this@FeedPagerFragment.context?.also { context ->
                    adapter = createFeedPagerAdapter(context, moveCustomer)
                    requireView().findViewById<ViewPager>(R.id.feedViewPager).adapter = adapter
                    requireView().findViewById<ViewPager>(R.id.feedViewPager).currentItem = adapter.basePosition
                    requireView().findViewById<CustomerToolBar>(R.id.toolbar).setCustomer(moveCustomer)
                    requireView().findViewById<CustomerToolBar>(R.id.toolbar).toggle()
                    repository.putSelectCustomer(moveCustomer.customerTypeId)
                    ReproTracking.Action.onChangeCustomerType(moveCustomer.customerTypeName)
                }
            })
        }

        // If arguments exist but carry no gender id, or a non-numeric one, this yields null and
        // falls to the "all" entry, not the stored selection.
        val baseCustomer = if (arguments != null) {
            // Example: the gender id "3" is stored and then read back as a CustomerType, while "x"
            // gives null.
            arguments?.getString(UrlSchemeParams.QUERY_GENDER_TYPE_ID)
                    ?.toLongOrNull()
                    ?.let {
                        repository.putSelectCustomer(it)
                        repository.getSelectCustomer()
                    }
        } else {
            repository.getSelectCustomer()
        } ?: customerTypes[0]

        // toolbar init
        requireView().findViewById<CustomerToolBar>(R.id.toolbar).setCustomer(baseCustomer)

        // gridlayout toggle init
        requireView().findViewById<LineUpButton>(R.id.gridLayoutChangeView).run {
            column = repository.columnCount
        }

        // fragment init
        adapter = createFeedPagerAdapter(context!!, baseCustomer)
        requireView().findViewById<ViewPager>(R.id.feedViewPager).adapter = adapter

        // The cast throws if the host is not MainActivity. A saved position of 0 counts as unset
        // and falls back to basePosition.
        val headIndex = (activity as MainActivity).defaultFeedPagerPosition
        view.findViewById<ViewPager>(R.id.feedViewPager).setCurrentItem(if (headIndex > 0) headIndex else adapter.basePosition, false)

        // A category id from the arguments, if present, overrides the restored page.
        updateCategory(arguments?.getString(UrlSchemeParams.QUERY_CATEGORY_ID)?.toLongOrNull())

        // The previous and next buttons move one page, using the smooth-scroll default.
        view.findViewById<PagerClickMoveTitleStrip>(R.id.pagerTitleStrip).setOnPrevNextClickListener(
                prev = { binding.feedViewPager.setCurrentItem(binding.feedViewPager.currentItem - 1) },
                next = { binding.feedViewPager.setCurrentItem(binding.feedViewPager.currentItem + 1) }
        )
        // firstSend is true, so the initial page logs screen events but no category-change action.
        sendEvent(view.findViewById<ViewPager>(R.id.feedViewPager).currentItem, firstSend = true)
        // The listener is added after the initial positioning, so the setCurrentItem calls above
        // do not record positions or send change events.
        view.findViewById<ViewPager>(R.id.feedViewPager).addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                (activity as MainActivity).defaultFeedPagerPosition = position
                sendEvent(position, firstSend = false)
            }
        })
        ReproTracking.Screen.onRanking()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the banner reflects the current login state.
        fetchSaleStatus()
    }

    override fun onStart() {
        super.onStart()
        // This subscription and the one in fetchSaleStatus both register through autoUnSubscribe,
        // and onStop calls unsubscribe.
        RxBus.observableOnMainThread.subscribe {
            it.apply {
                when (this) {
                    is GridlayoutEvent -> {
                        // Only the live adapter field and the stored preference are updated. Pages
                        // already created keep the count they got.
                        adapter.gridColumnCount = columnCount
                        repository.columnCount = columnCount
                        ReproTracking.Action.onChangeColumn(columnCount)
                    }
                }
            }
        }.autoUnSubscribe()
    }

    override fun onStop() {
        super.onStop()
        unsubscribe()
    }

    class CustomerTypeChange {
        val customerType: CustomerType? = null
    }

    /**
     * The order matters: updateCategory reads pager.adapter, so the adapter is rebuilt first.
     * Unlike onViewCreated, a null genderTypeId is still passed to putSelectCustomer, and the
     * adapter is rebuilt only when a selection reads back non-null.
     */
    override fun updateView(urlScheme: UrlSchemeParams) {
        val categoryId = urlScheme.categoryId?.toLongOrNull()
        val genderTypeId = urlScheme.genderTypeId?.toLongOrNull()
        repository.putSelectCustomer(genderTypeId)
        repository.getSelectCustomer()?.also {
            adapter = createFeedPagerAdapter(context!!, it)
            requireView().findViewById<ViewPager>(R.id.feedViewPager).adapter = adapter
            requireView().findViewById<ViewPager>(R.id.feedViewPager).currentItem = adapter.basePosition
        }
        updateGender(genderTypeId)
        updateCategory(categoryId)
    }

    /**
     * A null id, or an id the repository does not resolve, leaves the toolbar unchanged.
     */
    private fun updateGender(customerTypeId: Long?) {
        customerTypeId?.also {
            repository.getCustomer(it)?.let {
                requireView().findViewById<CustomerToolBar>(R.id.toolbar).setCustomer(it)
            }
        }
    }

    /**
     * A null id keeps the current page.
     */
    private fun updateCategory(categoryId: Long?) {
        categoryId ?: return
        val pager = requireView().findViewById<ViewPager>(R.id.feedViewPager)
        with(pager.adapter as FeedPagerAdapter) {
            // Ids of 0 or below, and ids with no page, select offset 0, the ranking page, which
            // createFeedPagerAdapter always puts first.
            val newCategoryPosition = if (0 < categoryId) {
                // Example: with datas [ranking, 12, 7] and categoryId 7, the index is 2, so the
                // pager moves to basePosition + 2.
                datas.indexOfFirst { it.id == categoryId }.coerceAtLeast(0)
            } else {
                0
            }
            pager.currentItem = basePosition + newCategoryPosition
        }
    }

    private fun createFeedPagerAdapter(context: Context, customerType: CustomerType): FeedPagerAdapter {
        // Example: the filtered categories [A, B] become [ranking, A, B], so position offset 0 is
        // always the ranking page.
        val categories = repository.getCategoriesFilteredCustomer(customerType.customerTypeId)
                .map { RankingDto.newInstance(it.categoryId, it) }
                .toMutableList()
                .apply { add(0, RankingDto.newRanking()) }
                .toMutableList()
        // The column count is read from the toolbar button. This needs the view to exist, so the
        // method is only valid after onCreateView.
        return FeedPagerAdapter(context, childFragmentManager, categories,
                requireView().findViewById<LineUpButton>(R.id.gridLayoutChangeView).column, customerType)
    }

    private fun fetchSaleStatus() {
        // When logged out, null is emitted without making a request.
        if (!repository.isLogin) {
            saleStatusSubject.onNext(null)
            return
        }
        repository.getSaleStoreBrandList()
                        .observeOnMainThread()
                        .subscribe({ obj: SaleStoreList ->
                            val saleStore = obj.saleStoreList.firstOrNull()
                            val url = saleStore?.bannerImageUrl
                            saleStatusSubject.onNext(url)
                        }, defaultOnError).autoUnSubscribe()
    }

    private fun sendEvent(position: Int, firstSend: Boolean) {
        // position is a raw pager position, which getData maps to an entry in the category list.
        val ranking = adapter.getData(position)
        // A null customer type name is sent as an empty string.
        val customerTypeName = adapter.customerType.customerTypeName ?: ""
        if (ranking.id == RankingDto.RANKING) {
            onRankingTop(getGA(), customerTypeName)
        } else {
            onRanking(getGA(), ranking.name ?: "", customerTypeName)
        }
        if (!firstSend) ReproTracking.Action.onChangeCategory(ranking.name)
    }
}
