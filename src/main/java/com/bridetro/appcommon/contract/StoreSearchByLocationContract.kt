/*
 * Declares the contract for a store search screen driven by location, combining a Google MapView
 * with a RecyclerView list. The view is generic in T, the item type that its FilterAdapter and its
 * search filter share. The presenter's loadNearbyShops turns a LocationManager into an rx
 * Observable of the location and the shops with their distances. Location failures reach the view
 * through nullable callback properties, which stay null until a caller assigns them.
 */
package com.bridetro.appcommon.contract

import android.location.LocationManager
import android.support.v4.app.FragmentActivity
import android.support.v4.app.FragmentManager
import android.support.v7.widget.RecyclerView

import com.bridetro.appcommon.model.entity.ShopAndDistance
import com.bridetro.appcommon.model.entity.list.Shop
import com.bridetro.appcommon.presenter.StoreSearchByLocationPresenter
import com.bridetro.appcommon.view.widget.BaseSearchBox
import com.bridetro.appcommon.view.widget.CenterTitleToolBar
import com.bridetro.appcommon.view.widget.adapter.FilterAdapter
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.Marker

import rx.Observable

interface StoreSearchByLocationContract {

    interface View<T> : BaseView<Presenter> {
        var onFailedLocationAllowed: (() -> kotlin.Unit)?
        var onNeverUserNotAllowed: (() -> kotlin.Unit)?
        var onFailedToFetchLocation: (() -> kotlin.Unit)?
        var showMarkers: ((googleMap: GoogleMap, list: List<ShopAndDistance>, map: MutableMap<Marker, Shop>) -> kotlin.Unit)?

        fun setViews(activity: FragmentActivity, fragmentManager: FragmentManager, mapView: MapView, recyclerView: RecyclerView, toolBar: CenterTitleToolBar, searchBox: BaseSearchBox)

        fun dismissProgress()

        fun showProgress()

        fun showTimeoutDialog()

        fun callbackMapEnable()

        fun initLocation()

        /**
         * onSearch gets the query text and one item of type T and returns a Boolean for that pair.
         */
        fun setSearchFilter(onSearch: (String, T) -> Boolean)

        fun setAdapter(adapter: FilterAdapter<out RecyclerView.ViewHolder, T>,
                       onShopSelected: (shop: Shop) -> kotlin.Unit)

        fun setListeners(
                onViewClick: (view: android.view.View) -> kotlin.Unit,
                onStoreIdClick: (id: Long) -> kotlin.Unit,
                onRefresh: () -> kotlin.Unit)
    }

    interface Presenter : BasePresenter {

        /**
         * maxDistance defaults to the presenter's DEFAULT_MAX_DISTANCE, so callers may pass only
         * the LocationManager.
         */
        fun loadNearbyShops(manager: LocationManager, maxDistance: Float = StoreSearchByLocationPresenter.DEFAULT_MAX_DISTANCE): Observable<StoreSearchByLocationPresenter.LocationAndShopsWithDistance>

    }
}
