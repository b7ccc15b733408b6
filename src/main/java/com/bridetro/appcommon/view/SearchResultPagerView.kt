/*
 * Connects a search-result screen to its presenter contract. setViews stores the widgets, and
 * setListeners stores two adapter factories and wires the back and search callbacks. updateAll
 * then pushes the current SearchBean into the search box, the pager and the title. setViews must
 * run before setListeners and before any update, because the lateinit views are read there and
 * throw if they are still unset. A known category gives a paged adapter with a title strip; any
 * other bean gets a single adapter and the strip is hidden.
 */
package com.bridetro.appcommon.view

import android.support.v4.app.FragmentActivity
import android.support.v4.app.FragmentStatePagerAdapter
import android.support.v4.view.PagerClickMoveTitleStrip
import android.support.v4.view.ViewPager
import android.view.View
import android.widget.TextView

import com.bridetro.appcommon.contract.SearchResultPagerContract
import com.bridetro.appcommon.model.cache.db.CategoryTable
import com.bridetro.appcommon.model.cache.db.StoreTable
import com.bridetro.appcommon.model.cache.db.SubCategoryTable
import com.bridetro.appcommon.model.entity.SearchBean
import com.bridetro.appcommon.view.widget.BaseSearchBox
import com.bridetro.appcommon.view.widget.LooperPagerAdapter

class SearchResultPagerView : SearchResultPagerContract.View {

    // Variables
    // Presenter
    lateinit var mPresenter: SearchResultPagerContract.Presenter

    // Activity
    lateinit var activity: FragmentActivity

    // SearchBox
    lateinit var searchBox: BaseSearchBox

    // Title
    var titleView: TextView? = null

    // Back Button
    var backButton: View? = null

    // PagerTitleStrip
    lateinit var pagerTitleStrip: PagerClickMoveTitleStrip

    // ViewPager
    lateinit var viewPager: ViewPager

    /**
     * Every update method reads this bean. When it is null, updateAdapter does nothing, and
     * updateTitle falls through to the blank-keyword branch and shows the fixed fallback title.
     */
    override var bean: SearchBean? = null

    // Init
    override fun setPresenter(presenter: SearchResultPagerContract.Presenter) {
        mPresenter = presenter
    }

    // Subscribe
    override fun setViews(activity:FragmentActivity, searchBox: BaseSearchBox, titleView: TextView?, backButton: View?, pagerTitleStrip: PagerClickMoveTitleStrip, viewPager: ViewPager) {
        this.activity = activity
        this.searchBox = searchBox
        this.titleView = titleView
        this.backButton = backButton
        this.pagerTitleStrip = pagerTitleStrip
        this.viewPager = viewPager
    }

    var createPagerAdapter: ((CategoryTable, List<SubCategoryTable>, SearchBean) -> FragmentStatePagerAdapter)? = null
    var createSinglePagerAdapter: ((SearchBean) -> FragmentStatePagerAdapter)? = null

    /**
     * The click handler is attached only when setViews received a back view. searchBox must
     * already be set here.
     */
    override fun setListeners(createPagerAdapter: (CategoryTable, List<SubCategoryTable>, SearchBean) -> FragmentStatePagerAdapter, createSinglePagerAdapter: (SearchBean) -> FragmentStatePagerAdapter, backButton: (View) -> Unit, searchListener: (String) -> Unit) {
        this.createPagerAdapter = createPagerAdapter
        this.createSinglePagerAdapter = createSinglePagerAdapter
        this.backButton?.setOnClickListener(backButton)
        searchBox.searchListener = searchListener
    }

    // Layout Method
    override fun updateAll() {
        updateSearchBox()
        updateAdapter()
        updateTitle()
    }

    fun updateAdapter() {
        bean?.let {
            // Returns before any pager work once the activity's fragment manager is destroyed,
            // since the adapters built here are fragment-state adapters.
            if (activity.supportFragmentManager.isDestroyed) return

            val category = CategoryTable.getCategory(bean?.categoryId)
            if (category != null) {
                pagerTitleStrip.visibility = View.VISIBLE
                // The current page is read before the adapter is replaced, so that an update that
                // changes neither category nor subcategory keeps the user on the same page.
                val initialItem = viewPager.currentItem
                val subCategories = category.subCategories.toMutableList()
                // A placeholder with id -1 is put at index 0, which shifts every real subcategory
                // by one page. For example, [A, B] becomes [-1, A, B].
                subCategories.add(0, SubCategoryTable(-1L))
                val adapter = createPagerAdapter?.invoke(category, subCategories, bean!!)
                viewPager.adapter = adapter
                if (adapter is LooperPagerAdapter<*>) {
                    // Chooses the start page: a changed subcategory jumps to its page, a changed
                    // category alone goes to the placeholder page, and no change keeps the earlier
                    // page. With basePosition 300 and subcategory B at index 2, this gives 302. A
                    // null subCategoryId gives index 0, the placeholder.
                    val initialPosition =
                            if (bean?.isCategoryChanged() == true || bean?.isSubCategoryChanged() == true) {
                                if (bean?.isSubCategoryChanged() == true) {
                                    var index = 0
                                    if (bean?.subCategoryId != null) {
                                        index = subCategories.indexOfFirst { it.subCategoryId == bean?.subCategoryId }
                                    }
                                    adapter.basePosition + index
                                } else {
                                    adapter.basePosition
                                }
                            } else {
                                initialItem
                            }
                    viewPager.currentItem = initialPosition
                }
            } else {
                // Without a known category the strip is hidden and one adapter built from the whole
                // bean is shown.
                pagerTitleStrip.visibility = View.GONE
                val adapter = createSinglePagerAdapter?.invoke(bean!!)
                viewPager.adapter = adapter
            }

            // The previous and next clicks step the pager by one page. This runs on both branches,
            // so the single adapter gets them too.
            pagerTitleStrip.setOnPrevNextClickListener(
                    { viewPager.currentItem = viewPager.currentItem - 1 },
                    { viewPager.currentItem = viewPager.currentItem + 1 })
        }
    }

    fun updateTitle() {
        titleView?.let {
            var title: String? = null
            // The title comes from the category name first, then the store name, then the keyword.
            // A categoryId with no matching category leaves the title null and does not fall back
            // to the store.
            if (bean?.categoryId != null) {
                val category = CategoryTable.getCategory(bean?.categoryId)
                if (category != null) {
                    title = category.categoryName
                }
            } else if (bean?.storeId != null) {
                val store = StoreTable.getStore(bean?.storeId)
                if (store != null) {
                    title = store.storeName
                }
            } else if (bean?.keyword.isNullOrBlank()) {
                title = "検索結果"
            } else {
                title = bean?.keyword
            }
            it.text = title
        }
    }

    fun updateSearchBox() {
        // The box always mirrors the bean's keyword and is given null when there is no bean.
        searchBox.setText(bean?.keyword)
    }
}
