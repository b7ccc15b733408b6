/*
 * Declares the contract between a search result pager presenter and its view. The view holds the
 * current SearchBean, gets its widgets through setViews and its callbacks through setListeners,
 * and exposes updateAll. Pager adapters come in as factory functions, so the view can build an
 * adapter on demand from a category and its subcategory list, or from a search bean alone.
 */
package com.bridetro.appcommon.contract

import android.support.v4.app.FragmentActivity
import android.support.v4.app.FragmentStatePagerAdapter
import android.support.v4.view.PagerClickMoveTitleStrip
import android.support.v4.view.ViewPager
import android.widget.TextView

import com.bridetro.appcommon.model.cache.db.CategoryTable
import com.bridetro.appcommon.model.cache.db.SubCategoryTable
import com.bridetro.appcommon.model.entity.SearchBean
import com.bridetro.appcommon.view.widget.BaseSearchBox

interface SearchResultPagerContract {
    interface Presenter : BasePresenter

    interface View : BaseView<Presenter> {

        var bean: SearchBean?

        fun updateAll()

        /**
         * titleView and backButton are nullable, so a layout without them can still be bound; the
         * search box, strip and pager are required.
         */
        fun setViews(
                activity: FragmentActivity,
                searchBox: BaseSearchBox,
                titleView: TextView?,
                backButton: android.view.View?,
                titleStrip: PagerClickMoveTitleStrip,
                viewPager: ViewPager
        )

        /**
         * Adapters arrive as factories that take the current SearchBean.
         */
        fun setListeners(
                onCategoryAdapter: (CategoryTable, list: List<SubCategoryTable>, bean: SearchBean) -> FragmentStatePagerAdapter,
                onSearchAdapter: (SearchBean) -> FragmentStatePagerAdapter,
                onViewClick: (v: android.view.View) -> kotlin.Unit,
                onTextChange: (text: String) -> kotlin.Unit
        )
    }
}
