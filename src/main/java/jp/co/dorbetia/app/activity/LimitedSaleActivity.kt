/*
 * Shows sale categories as a horizontally looping pager with one page fragment per category,
 * filtered by a customer type picked in the toolbar. onCreate wires the views and adapter, then
 * loads categories from the repository with forceUpdate and applies them through pauseHandler,
 * which is paused in onPause and resumed in onResume. The adapter keeps the full category list and
 * a filtered copy, and setting either its categories or its customerTypeId rebuilds the copy and
 * notifies the pager. Bus events are subscribed in onStart and dropped in onStop, and callers open
 * the screen through intent() with an optional category id.
 */
package jp.co.dorbetia.app.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter
import android.support.v4.view.PagerAdapter
import android.support.v4.view.PagerClickMoveTitleStrip
import android.support.v4.view.ViewPager
import android.support.v7.app.AppCompatActivity
import android.view.View

import com.bridetro.appcommon.AutoUnSubscribable
import com.bridetro.appcommon.AutoUnSubscribableImpl
import com.bridetro.appcommon.defaultOnError
import com.bridetro.appcommon.ext.getLongExtraOpt
import com.bridetro.appcommon.ext.observeOnMainThread
import com.bridetro.appcommon.ext.prepended
import com.bridetro.appcommon.manager.RxBus
import com.bridetro.appcommon.model.entity.SaleCategoryList
import com.bridetro.appcommon.model.entity.list.CustomerType
import com.bridetro.appcommon.model.repository.ModelRepository
import com.bridetro.appcommon.model.repository.getSaleCategories
import com.bridetro.appcommon.view.AlertDialogFragment
import com.bridetro.appcommon.view.DialogOption
import com.bridetro.appcommon.view.fragment.PauseHandler

import javax.inject.Inject

import jp.co.dorbetia.R
import jp.co.dorbetia.app.MainApplication
import jp.co.dorbetia.app.fragment.LimitedSalePageFragment
import jp.co.dorbetia.app.fragment.feed.CustomerSelectAdapter
import jp.co.dorbetia.app.view.CustomerToolBar
import jp.co.dorbetia.app.view.color_size_modal.ColorSizeModalView

import com.bridetro.appcommon.event.ProductAddedToCartEvent
import com.bridetro.appcommon.event.ShowColorSizeModalEvent
import com.bridetro.appcommon.event.ShowDialogFragmentEvent
import com.bridetro.appcommon.event.StockEvent

/**
 * Subscriptions marked with autoUnSubscribe are collected by the delegated AutoUnSubscribableImpl
 * and released together by unsubscribe().
 */
class LimitedSaleActivity
    : AppCompatActivity(), AutoUnSubscribable by AutoUnSubscribableImpl() {

    @Inject
    lateinit var repository: ModelRepository

    private lateinit var colorSizeModal: ColorSizeModalView

    private lateinit var viewPager: ViewPager
    private var pagerAdapter: Adapter? = null
    // Null when no category was requested; categoryOffset then matches the prepended "all" item,
    // whose categoryId is also null.
    private var categoryId: Long? = null

    val pauseHandler = PauseHandler()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        MainApplication.component.inject(this)

        setContentView(R.layout.activity_limited_sale)

        intent?.also {
            categoryId = it.getLongExtraOpt(EXTRA_CATEGORY_ID)
        }

        viewPager = findViewById(R.id.viewPager)
        colorSizeModal = findViewById(R.id.colorSizeModal)

        pagerAdapter = Adapter(supportFragmentManager)
        viewPager.adapter = pagerAdapter

        findViewById<View>(R.id.closeButton).setOnClickListener {
            onBackPressed()
        }

        val customerToolBar = findViewById<CustomerToolBar>(R.id.customerToolBar)
        // Stays disabled until customer types arrive; setupCustomerToolBar turns it back on.
        customerToolBar.isEnabled = false

        findViewById<PagerClickMoveTitleStrip>(R.id.pagerTitleStrip).apply {
            changeJaTypeface()
            setOnPrevNextClickListener(
                    { viewPager.currentItem = viewPager.currentItem - 1 },
                    { viewPager.currentItem = viewPager.currentItem + 1 })
        }

        repository.getSaleCategories(forceUpdate = true)
                .observeOnMainThread()
                .subscribe({ pauseHandler.post {
                    // Result work runs through pauseHandler, so it can be held while the activity
                    // is paused.
                    pagerAdapter?.also { pagerAdapter ->
                        val customerTypes = repository.customerTypes.prepended(
                                CustomerType.createAllCustomerType())

                        setupCustomerToolBar(customerToolBar, customerTypes)

                        val categoryList = it.saleCategoryList
                        pagerAdapter.categories = categoryList.prepended(
                                createAllCategoryItem(
                                        this@LimitedSaleActivity.getString(R.string.category_all),
                                        customerTypes))

                        // Start in the middle of the looped pages so the pager can scroll both ways
                        val offset = categoryOffset(pagerAdapter.categories, categoryId)
                        // count is filteredCategories.size * 1000, so count / 2 is always a
                        // multiple of the size and maps to item 0; with 4 categories and offset 2
                        // this selects page 2002, which shows item 2. The adapter's customerTypeId
                        // is still null here, so the filtered list equals the list searched by
                        // categoryOffset.
                        viewPager.setCurrentItem(offset + (pagerAdapter.count / 2), false)
                    }
                } }, {
                    defaultOnError(it)
                    // The error dialog is shown through pauseHandler, the same way the success
                    // path applies its result.
                    pauseHandler.post { showError() }
                })
    }

    override fun onResume() {
        super.onResume()
        pauseHandler.resume()
    }

    override fun onPause() {
        super.onPause()
        pauseHandler.pause()
    }

    override fun onStart() {
        super.onStart()

        // Subscribed anew on every start; onStop releases it, so events are handled only between
        // onStart and onStop.
        RxBus.observableOnMainThread.subscribe { bus ->
            when (bus) {
                is ShowColorSizeModalEvent -> {
                    colorSizeModal.showWithAnimation(bus.storeId, bus.productId)
                }
                is ProductAddedToCartEvent -> {
                    startActivity(MainActivity.newIntent(this, bus))
                }
                is StockEvent -> {
                    startActivity(WebViewActivity.newIntentForStock(this, bus))
                }
                is ShowDialogFragmentEvent -> {
                    // Showing a DialogFragment after state is saved throws, so the show is routed
                    // through pauseHandler.
                    pauseHandler.post {
                        bus.dialogFragment.show(supportFragmentManager, null)
                    }
                }
            }
        }.autoUnSubscribe()
    }

    override fun onStop() {
        super.onStop()
        unsubscribe()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops anything still queued so posted UI work cannot run against a destroyed activity.
        pauseHandler.clearMessages()
    }

    // Back closes the colour/size modal first and leaves the screen only when the modal is already
    // closed.
    override fun onBackPressed() {
        when {
            colorSizeModal.isOpen -> {
                colorSizeModal.hideWithAnimation()
            }
            else -> super.onBackPressed()
        }
    }

    private fun setupCustomerToolBar(
            customerToolBar: CustomerToolBar,
            customerTypes: List<CustomerType>) {

        customerToolBar.isEnabled = true

        val listAdapter = CustomerSelectAdapter(this, customerTypes)
        // After a selection, changing the adapter's customerTypeId refilters the pages; on a real
        // change the pager jumps to count / 2, the first filtered item. The "all" category holds
        // every non-null type id, so it always stays first after filtering.
        customerToolBar.setCustomerSelectAdapter(listAdapter, { customerType, _ ->
            customerToolBar.setCustomer(customerType)
            customerToolBar.toggle()
            pagerAdapter?.apply {
                val old = customerTypeId
                customerTypeId = customerType.customerTypeId

                if (customerTypeId != old) {
                    viewPager.setCurrentItem(count / 2, false)
                }
            }
        })

        // Only marks the toolbar; the listener is not called, so the adapter's customerTypeId
        // stays null and nothing is filtered.
        customerToolBar.setCustomer(customerTypes[0])
    }

    private fun createAllCategoryItem(
            name: String, customerTypes: List<CustomerType>): SaleCategoryList.Item {
        val item = SaleCategoryList.Item()
        item.categoryId = null
        item.name = name
        // mapNotNull drops null ids, so this item passes the filter for every non-null customer
        // type in the list.
        item.customerTypes = customerTypes.mapNotNull { it.customerTypeId }
        return item
    }

    private fun showError() {
        val option = DialogOption().apply {
            title = getString(R.string.error_title)
            message = getString(R.string.error_server_error)
            positiveButtonText = getString(R.string.close)
        }

        AlertDialogFragment.newFragment(option).show(supportFragmentManager, null)
    }

    // Returns the index of the first item whose categoryId equals the argument, or 0 when none
    // matches; for ids [null, 5, 9] and 9 it returns 2.
    private fun categoryOffset(list: List<SaleCategoryList.Item>, categoryId: Long?): Int {
        val offset = list.indexOfFirst {
            it.categoryId == categoryId
        }
        return if (offset != -1) {
            offset
        } else {
            0
        }
    }

    class Adapter(
            fm: FragmentManager,
            categories: List<SaleCategoryList.Item> = emptyList())
        : FragmentStatePagerAdapter(fm) {

        /**
         * Setting categories refilters with the current customerTypeId and notifies, so the pages
         * reflect both values.
         */
        var categories: List<SaleCategoryList.Item> = categories
            set(value) {
                field = value
                filteredCategories = filterCategory(value, customerTypeId)
                notifyDataSetChanged()
            }

        private var filteredCategories: List<SaleCategoryList.Item> = emptyList()

        var customerTypeId: Long? = null
            set(value) {
                val old = field
                field = value

                // Refilters and notifies only on a real change, so picking the same type again
                // keeps the current pages.
                if (value != old) {
                    filteredCategories = filterCategory(categories, value)
                    notifyDataSetChanged()
                }
            }

        override fun getItem(position: Int): Fragment =
                filteredCategories[positionOnData(position)].let {
                    LimitedSalePageFragment.newInstance(it.categoryId, customerTypeId)
                }

        /**
         * The 1000x multiplier gives a pager long enough to scroll either way from the middle;
         * with no categories the count is 0.
         */
        override fun getCount(): Int = filteredCategories.size * LOOP_COUNT

        override fun getPageTitle(position: Int): String? =
                filteredCategories[positionOnData(position)].name

        /**
         * POSITION_NONE makes ViewPager drop and recreate every page on notifyDataSetChanged, so
         * each page gets a fragment built with the new customerTypeId.
         */
        override fun getItemPosition(obj: Any): Int = PagerAdapter.POSITION_NONE

        /**
         * Folds a looped position back onto the filtered list: with 4 items, position 2005 gives
         * 2005 % 4 = 1. The 0 branch avoids dividing by zero on an empty list.
         */
        private fun positionOnData(position: Int): Int {
            return when (filteredCategories.size) {
                0 -> 0
                else -> position % filteredCategories.size
            }
        }

        /**
         * A null customerTypeId returns the list itself unfiltered; any other id keeps, in order,
         * only the items whose customerTypes contain it.
         */
        private fun filterCategory(list: List<SaleCategoryList.Item>, customerTypeId: Long?)
                : List<SaleCategoryList.Item> {
            return when (customerTypeId) {
                null -> {
                    list
                }
                else -> {
                    list.filterTo(ArrayList(list.size)) {
                        it.customerTypes.contains(customerTypeId)
                    }
                }
            }
        }

        companion object {
            private const val LOOP_COUNT = 1000
        }
    }

    companion object {

        private const val EXTRA_CATEGORY_ID = "categoryId"

        /**
         * The extra is added only for a non-null id, so opening without a category omits it.
         */
        fun intent(context: Context, categoryId: Long?): Intent {
            return Intent(context, LimitedSaleActivity::class.java).also {
                categoryId?.also { id ->
                    it.putExtra(EXTRA_CATEGORY_ID, id)
                }
            }
        }
    }
}
