/*
 * Drives a store-finder screen: it asks for the fine-location permission, loads nearby shops
 * through the presenter, centres a Google map on the device location and lists the shops in a
 * filterable RecyclerView. setViews, setListeners and setAdapter must all run before onCreateV,
 * because onCreateV and initLocation read the lateinit fields they fill. Location failures, a
 * timeout and the map-enabled callback are never handled inline. Each one posts a message to
 * DialogFragmentHandler with a companion arg1 code and a 200 ms delay, and the handler then shows
 * an alert or runs the location callback. Typing in the search box runs filter, which narrows the
 * list and hides the markers of shops that dropped out; markerToShop ties each marker to its shop
 * for both filtering and clicks.
 */
package com.bridetro.appcommon.view

import android.Manifest
import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.os.Message
import android.provider.Settings
import android.support.v4.app.FragmentActivity
import android.support.v4.app.FragmentManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import com.bridetro.appcommon.AutoUnSubscribable
import com.bridetro.appcommon.AutoUnSubscribableImpl
import com.bridetro.appcommon.contract.StoreSearchByLocationContract
import com.bridetro.appcommon.ext.getMapObservable
import com.bridetro.appcommon.manager.PermissionHelper
import com.bridetro.appcommon.model.entity.ShopAndDistance
import com.bridetro.appcommon.model.entity.list.Shop
import com.bridetro.appcommon.presenter.StoreSearchByLocationPresenter
import com.bridetro.appcommon.view.fragment.PauseHandler
import com.bridetro.appcommon.view.widget.BaseSearchBox
import com.bridetro.appcommon.view.widget.CenterTitleToolBar
import com.bridetro.appcommon.view.widget.DividerItemDecoration
import com.bridetro.appcommon.view.widget.ItemRecyclerViewAdapter
import com.bridetro.appcommon.view.widget.adapter.FilterAdapter
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker

import rx.Observable

import timber.log.Timber

class StoreSearchByLocationView : StoreSearchByLocationContract.View<ShopAndDistance>,
        AutoUnSubscribable by AutoUnSubscribableImpl() {

    lateinit var fm: FragmentManager
    lateinit var activity: FragmentActivity
    lateinit var mPresenter: StoreSearchByLocationContract.Presenter
    lateinit var mapView: MapView
    lateinit var recyclerView: RecyclerView
    lateinit var toolbar: CenterTitleToolBar
    lateinit var searchBox: BaseSearchBox
    /**
     * Created in setListeners. Its fm is set on every resume and cleared in onDestroyV, so dialogs
     * need a live FragmentManager.
     */
    lateinit var handler: DialogFragmentHandler
    /**
     * Receives the id of the shop whose marker was tapped; set in setListeners.
     */
    lateinit var markerClick: (Long) -> Unit
    lateinit var mAdapter: FilterAdapter<out RecyclerView.ViewHolder, ShopAndDistance>

    override var onFailedToFetchLocation: (() -> Unit)? = null
    override var onFailedLocationAllowed: (() -> Unit)? = null
    override var onNeverUserNotAllowed: (() -> Unit)? = null
    /**
     * Gets markerToShop along with the map and shops, so markers recorded there become clickable
     * and follow filter's visibility rule.
     */
    override var showMarkers: ((GoogleMap, List<ShopAndDistance>, MutableMap<Marker, Shop>) -> Unit)? = null
    /**
     * Marker-to-shop links read by filter and the marker click listener; LinkedHashMap keeps
     * insertion order.
     */
    internal val markerToShop: MutableMap<Marker, Shop> = LinkedHashMap()
    /**
     * The default rejects every shop, so until setSearchFilter is called any non-empty query
     * empties the list and hides all markers.
     */
    var mSearchFilter: (String, ShopAndDistance) -> Boolean = { _, _ -> false }
    private var progress: ProgressDialog? = null

    override fun setPresenter(presenter: StoreSearchByLocationContract.Presenter) {
        mPresenter = presenter
    }

    /**
     * Must run before setListeners, which attaches a listener to toolbar.
     */
    override fun setViews(activity: FragmentActivity, fm: FragmentManager, mapView: MapView, recyclerView: RecyclerView, toolbar: CenterTitleToolBar, searchBox: BaseSearchBox) {
        this.activity = activity
        this.fm = fm
        this.mapView = mapView
        this.recyclerView = recyclerView
        this.toolbar = toolbar
        this.searchBox = searchBox
    }

    override fun setListeners(toolbarListener: (View) -> Unit, onStoreIdClick: (Long) -> Unit, locationCallback: () -> Unit) {
        toolbar.setNavigationOnClickListener { toolbarListener(it) }
        markerClick = onStoreIdClick
        handler = DialogFragmentHandler(locationCallback)
    }

    override fun setAdapter(adapter: FilterAdapter<out RecyclerView.ViewHolder, ShopAndDistance>, itemClick: (Shop) -> Unit) {
        mAdapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.addItemDecoration(DividerItemDecoration(activity))
        recyclerView.adapter = adapter
        adapter.onItemClickListener = object : ItemRecyclerViewAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // A negative position, such as -1 for a row no longer bound, is ignored rather
                // than passed to getItem.
                if (position < 0) return
                itemClick(adapter.getItem(position).shop)
            }
        }
    }

    override fun setSearchFilter(search: (String, ShopAndDistance) -> Boolean) {
        mSearchFilter = search
    }

    override fun onCreateV(bundle: Bundle?) {
        searchBox.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {}

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            // Filters on every keystroke; filter also runs once data arrives in initLocation.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                Timber.d("onTextChanged %s", s)
                filter(s)
            }
        })

        // Restores map state from the nested bundle under "mapState"; with no saved bundle the map
        // gets null and starts fresh.
        mapView.onCreate(bundle?.getBundle(BUNDLE_KEY_MAP_STATE))
        // The three failure callbacks are assigned before initLocation runs below, so the
        // permission result can find them.
        onFailedToFetchLocation = {
            val msg = handler.obtainMessage(MSG_WHAT, FAILED_TO_FETCH_LOCATION_ARG, 0)
            handler.sendMessageDelayed(msg, 200)
        }
        onFailedLocationAllowed = {
            val msg = handler.obtainMessage(MSG_WHAT, FAILED_LOCATION_ALLOWED_ARG, 0)
            handler.sendMessageDelayed(msg, 200)
        }
        onNeverUserNotAllowed = {
            val msg = handler.obtainMessage(MSG_WHAT, FAILED_NEVER_USER_NOT_ALLOWED_ARG, 0)
            handler.sendMessageDelayed(msg, 200)
        }

        initLocation()
    }

    override fun showProgress() {
        // The dialog is indeterminate and cancelable, and cancelling it calls onBackPressed to
        // leave the screen.
        progress = ProgressDialog.show(activity, "位置情報取得中",
                "現在地を取得しています...", true, true, { activity.onBackPressed() })
    }

    override fun dismissProgress() {
        progress?.dismiss()
    }

    /**
     * Delayed like the other messages so the dialog is shown from the handler with its current
     * FragmentManager.
     */
    override fun showTimeoutDialog() {
        val msg = handler.obtainMessage(MSG_WHAT, TIMEOUT_LOCATION_ARG, 0)
        handler.sendMessageDelayed(msg, 200)
    }

    /**
     * INIT_LOCATION_ARG makes the handler run the locationCallback passed to setListeners.
     */
    override fun callbackMapEnable() {
        val msg = handler.obtainMessage(MSG_WHAT, INIT_LOCATION_ARG, 0)
        handler.sendMessageDelayed(msg, 200)
    }

    override fun initLocation() {
        val mapObservable = mapView.getMapObservable()

        // Only GRANTED with location providers enabled yields shops. Every other status invokes
        // its failure callback and falls through to an empty observable.
        val distanceObservable = PermissionHelper.requestPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)
                .flatMap { status: PermissionHelper.PermissionStatus? ->
                    when (status) {
                        PermissionHelper.PermissionStatus.GRANTED -> {
                            val allow = Settings.Secure.getString(activity.contentResolver, Settings.Secure.LOCATION_PROVIDERS_ALLOWED)
                            // A null, blank or "0" providers setting counts as location disabled,
                            // even though the permission was granted.
                            if (allow == null || allow.isBlank() || allow == "0") onFailedLocationAllowed?.invoke()
                            else {
                                val locationManager = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
                                showProgress()
                                return@flatMap mPresenter.loadNearbyShops(locationManager)
                            }
                        }
                        PermissionHelper.PermissionStatus.USER_ALWAYS_IGNORE -> onNeverUserNotAllowed?.invoke()
                        PermissionHelper.PermissionStatus.DENIED -> onFailedToFetchLocation?.invoke()
                        null -> {}
                    }
                    // Reached by every branch that does not return early, so distanceObservable
                    // completes without emitting.
                    Observable.empty<StoreSearchByLocationPresenter.LocationAndShopsWithDistance>()
                }

        composite()
        // combineLatest emits only after both the map and the distance result have emitted. On a
        // denied permission distanceObservable is empty, so the subscriber below never runs.
        Observable.combineLatest(mapObservable, distanceObservable, { map: GoogleMap, distance: StoreSearchByLocationPresenter.LocationAndShopsWithDistance ->
            return@combineLatest Pair(map, distance)
        })
                .subscribe { t: Pair<GoogleMap, StoreSearchByLocationPresenter.LocationAndShopsWithDistance> ->
                    val (map, distance) = t
                    val (myLocation, shops) = distance
                    moveCamera(map, myLocation, DEFAULT_ZOOM)
                    showMarkers?.invoke(map, shops, markerToShop)

                    // The whole result replaces the adapter's source list. The filter call at the
                    // end then reapplies whatever query is already in the box.
                    mAdapter.orignDatas = shops
                    mAdapter.notifyDataSetChanged()
                    // Returning true for a known marker consumes the tap, so the map's default
                    // marker behaviour is skipped; unknown markers return false and keep it.
                    map.setOnMarkerClickListener {
                        markerToShop[it]?.let {
                            markerClick(it.id)
                            return@setOnMarkerClickListener true
                        }
                        return@setOnMarkerClickListener false
                    }
                    filter()
                }
                .autoUnSubscribe()
    }

    override fun onResumeView() {
        mapView.onResume()
        // Resupplies fm on every resume, because onDestroyV nulls it.
        handler.fm = fm
        handler.resume()
    }

    override fun onPauseView() {
        mapView.onPause()
        handler.pause()
    }

    /**
     * Ends the subscription registered through autoUnSubscribe, so a late location result cannot
     * touch the views.
     */
    override fun onStopView() {
        unsubscribe()
    }

    override fun onDestroyV() {
        mapView.onDestroy()
        handler.fm = null
    }

    override fun onLowMemoryView() {
        mapView.onLowMemory()
    }

    internal fun moveCamera(map: GoogleMap, location: Location, zoom: Float) {
        map.moveCamera(CameraUpdateFactory
                .newLatLngZoom(LatLng(location.latitude, location.longitude), zoom))
    }

    /**
     * The default query is read at call time from the search box. A null or empty query restores
     * the full orignDatas; otherwise mSearchFilter decides each shop.
     */
    private fun filter(s: CharSequence? = searchBox.searchEditText?.text) {
        val filteredModelList = if (s == null || s.isEmpty()) {
            mAdapter.orignDatas
        } else {
            mAdapter.orignDatas.filterTo(ArrayList<ShopAndDistance>()) {
                mSearchFilter(s.toString(), it)
            }
        }
        Timber.d("mAdapter.datas %s", mAdapter.datas)
        Timber.d("filteredModelList %s", filteredModelList)
        mAdapter.animateTo(filteredModelList)
        // Jumps back to the first row so a narrowed list is not left scrolled past its end.
        recyclerView.scrollToPosition(0)
        // Collects the surviving shops for marker visibility. For example, with markers for shops
        // A, B and C and a query that keeps only A, only A's marker stays visible.
        val filtered = LinkedHashSet<Shop>()
        filteredModelList.mapTo(filtered) {
            it.shop
        }
        // only markers of shops still in the list stay visible
        markerToShop.forEach { (t, s) ->
            t.isVisible = filtered.contains(s)
        }
    }

    companion object {
        /**
         * Zoom level used by moveCamera when the shop results arrive.
         */
        val DEFAULT_ZOOM = 8.0f
        val BUNDLE_KEY_MAP_STATE = "mapState"
        /**
         * arg1 codes that tell DialogFragmentHandler which dialog to show or whether to run the
         * callback.
         */
        val FAILED_TO_FETCH_LOCATION_ARG = 1
        val FAILED_LOCATION_ALLOWED_ARG = 2
        val FAILED_NEVER_USER_NOT_ALLOWED_ARG = 3
        val INIT_LOCATION_ARG = 4
        val TIMEOUT_LOCATION_ARG = 5
        /**
         * Fragment tags used when showing the matching alert dialogs.
         */
        val FAILED_TO_FETCH_LOCATION = "onFailedToFetchLocation"
        val FAILED_LOCATION_ALLOWED = "onFailedLocationAllowed"
        val FAILED_NEVER_USER_NOT_ALLOWED = "onNeverUserNotAllowed"
        val TIMEOUT_LOCATION = "onTimeoutLocation"

        /**
         * Shared what value for all messages; the handler ignores any other value.
         */
        val MSG_WHAT = 1
    }

    /**
     * Turns the coded messages into alert dialogs, or into the location callback for
     * INIT_LOCATION_ARG. Its FragmentManager is supplied and cleared by the owning view's
     * lifecycle methods.
     */
    class DialogFragmentHandler(val callback: () -> Unit) : PauseHandler() {

        var fm: FragmentManager? = null

        /**
         * Answers true for every message, whatever its what or arg1.
         */
        override fun storeMessage(message: Message): Boolean {
            return true
        }

        override fun processMessage(msg: Message) {
            // Drops the message when no FragmentManager is attached, for example after onDestroyV.
            val fm = fm ?: return
            if (msg.what == StoreSearchByLocationView.Companion.MSG_WHAT) {
                val type = msg.arg1
                if (type == StoreSearchByLocationView.FAILED_TO_FETCH_LOCATION_ARG) {
                    val dialog = DialogOption()
                    dialog.title = "位置情報エラー"
                    dialog.message = "位置情報の利用を許可していないため、現在地を取得できませんでした。"
                    dialog.positiveButtonText = "位置情報の許可を有効にする"
                    dialog.negativeButtonText = "閉じる"
                    AlertDialogFragment.newFragment(dialog)
                            .show(fm, StoreSearchByLocationView.FAILED_TO_FETCH_LOCATION)
                } else if (type == StoreSearchByLocationView.FAILED_LOCATION_ALLOWED_ARG) {
                    val dialog = DialogOption()
                    dialog.title = "位置情報エラー"
                    dialog.message = "位置情報が無効になっているため、現在地を取得できませんでした。"
                    dialog.positiveButtonText = "位置情報を有効にする"
                    dialog.negativeButtonText = "閉じる"
                    AlertDialogFragment.newFragment(dialog)
                            .show(fm, StoreSearchByLocationView.FAILED_LOCATION_ALLOWED)
                } else if (type == StoreSearchByLocationView.FAILED_NEVER_USER_NOT_ALLOWED_ARG) {
                    val dialog = DialogOption()
                    dialog.title = "位置情報エラー"
                    dialog.message = "位置情報の利用を停止しているため、この機能は利用できません。"
                    // This dialog has no positive button, unlike the others, because it follows a
                    // USER_ALWAYS_IGNORE permission status.
                    dialog.negativeButtonText = "閉じる"
                    AlertDialogFragment.newFragment(dialog)
                            .show(fm, StoreSearchByLocationView.FAILED_NEVER_USER_NOT_ALLOWED)
                } else if (type == StoreSearchByLocationView.INIT_LOCATION_ARG) {
                    // Shows no dialog; it runs the callback given to setListeners in response to
                    // callbackMapEnable.
                    callback()
                } else if (type == StoreSearchByLocationView.TIMEOUT_LOCATION_ARG) {
                    val dialog = DialogOption()
                    dialog.title = "位置情報エラー"
                    dialog.message = "位置情報の取得に時間がかかっています。屋外や電波の良い所で改めてお試しください。"
                    dialog.positiveButtonText = "再取得する"
                    dialog.negativeButtonText = "閉じる"
                    AlertDialogFragment.newFragment(dialog)
                            .show(fm, StoreSearchByLocationView.TIMEOUT_LOCATION)
                }
            }
        }

    }
}
