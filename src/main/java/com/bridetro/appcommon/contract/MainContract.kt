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
         * Factories 1 to 5 build a Fragment from URL scheme parameters, and factory 6 builds one
         * from a SearchBean instead.
         */
        fun setListeners(onCreateFragment1: (UrlSchemeParams?) -> Fragment,
                         onCreateFragment2: (UrlSchemeParams?) -> Fragment,
                         onCreateFragment3: (UrlSchemeParams?) -> Fragment,
                         onCreateFragment4: (UrlSchemeParams?) -> Fragment,
                         onCreateFragment5: (UrlSchemeParams?) -> Fragment,
                         onCreateFragment6: (SearchBean?) -> Fragment,
                         onUpdate: (StockEvent) -> Unit,
                         onError: (String) -> Unit)

        fun setViews(activity: Activity, fragmentManager: FragmentManager, navigationView: NavigationView,
                     navigationDrawer: BaseColorSizeModalView, updateErrorRefCode: Int)

        /**
         * Overloads selectNavigation, which can select either by tab index or by URL scheme
         * parameters.
         */
        fun selectNavigation(urlSchemeParams: UrlSchemeParams)

        fun showPopup(page: String?)
    }

    interface Presenter : BasePresenter {
        fun checkPopup()

        /**
         * Emits Unit, so only the emission itself matters and no value is carried.
         */
        fun keepSession(): Observable<Unit>

        fun updateCartCount()

        fun updateMaster()
    }
}
