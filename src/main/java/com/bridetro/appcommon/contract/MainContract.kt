/*
 * Contract between the main tabbed screen and its presenter. The view gets its activity, fragment
 * manager, bottom navigation, color-size modal and container id through setViews, and its fragment
 * factories through setListeners. It swaps pages with changePage or replaceSearchResult. The
 * presenter drives it through cart count updates, popup checks, master updates and keepSession.
 */
package com.bridetro.appcommon.contract

import android.app.Activity
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import com.bridetro.appcommon.UrlSchemeParams
import com.bridetro.appcommon.event.StockEvent
import com.bridetro.appcommon.model.entity.SearchBean
import com.bridetro.appcommon.view.BaseColorSizeModalView
import com.bridetro.appcommon.view.NavigationView
import rx.Observable

interface MainContract {
    interface View : BaseView<MainContract.Presenter> {
        fun changePage(fragment: Fragment)

        fun removeFragmentByTagAndSelectTab(tag: String, index: Int)

        fun replaceSearchResult(searchBean: SearchBean?)

        fun selectNavigation(index: Int)

        fun setCartCount(count: Int)

        /**
         * The tabs' factories, main to member, build a Fragment from URL scheme parameters, and
         * searchResult builds one from a SearchBean instead.
         */
        fun setListeners(main: (UrlSchemeParams?) -> Fragment,
                         fav: (UrlSchemeParams?) -> Fragment,
                         search: (UrlSchemeParams?) -> Fragment,
                         cart: (UrlSchemeParams?) -> Fragment,
                         member: (UrlSchemeParams?) -> Fragment,
                         searchResult: (SearchBean?) -> Fragment,
                         stock: (StockEvent) -> Unit,
                         popup: (String) -> Unit)

        fun setViews(activity: Activity, fragmentManager: FragmentManager, bottomNavigationView: NavigationView,
                     colorSizeModal: BaseColorSizeModalView, containerViewId: Int)

        /**
         * Overload of selectNavigation that picks the tab from URL scheme parameters rather than
         * from an index.
         */
        fun selectNavigation(urlSchemeParams: UrlSchemeParams)

        fun showPopup(page: String?)
    }

    interface Presenter : BasePresenter {
        fun checkPopup()

        /**
         * Unit carries no data, so subscribers learn only that the Observable emitted, failed or
         * completed.
         */
        fun keepSession(): Observable<Unit>

        fun updateCartCount()

        fun updateMaster()
    }
}
