/*
 * Shows shops near the user on a map and in a list, while the map, list and dialog behaviour comes
 * from StoreSearchByLocationView through interface delegation. onCreateView injects the
 * repository. onViewCreated then builds the presenter and hands the delegate its views, adapter,
 * listeners, search filter and marker-drawing hook before calling onCreateV. Choosing a shop sends
 * a SearchPageChange on RxBus that builds a StoreDetailFragment. Alert buttons retry the location
 * lookup, open the system location settings or leave the screen, and the lifecycle callbacks are
 * forwarded to the delegate.
 */
package jp.co.dorbetia.app.fragment.search.store

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.provider.Settings
import android.support.v4.app.DialogFragment
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.bridetro.appcommon.contract.StoreSearchByLocationContract
import com.bridetro.appcommon.ext.addShadow
import com.bridetro.appcommon.ext.dp2px
import com.bridetro.appcommon.ext.hideSoftInput
import com.bridetro.appcommon.ext.toBitMap
import com.bridetro.appcommon.model.entity.ShopAndDistance
import com.bridetro.appcommon.model.entity.list.Shop
import com.bridetro.appcommon.model.repository.ModelRepository
import com.bridetro.appcommon.presenter.StoreSearchByLocationPresenter
import com.bridetro.appcommon.event.SearchPageChange
import com.bridetro.appcommon.manager.RxBus
import com.bridetro.appcommon.view.AlertDialogFragment
import com.bridetro.appcommon.view.StoreSearchByLocationView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions

import javax.inject.Inject

import jp.co.dorbetia.R
import jp.co.dorbetia.app.MainApplication
import jp.co.dorbetia.app.ext.getGA
import jp.co.dorbetia.app.ext.onSearchShops
import jp.co.dorbetia.app.fragment.search.adapter.ShopDistanceAdapter
import jp.co.dorbetia.app.util.ReproTracking
import kotlinx.android.synthetic.main.fragment_store_search_by_location.*

class StoreSearchByLocationFragment :
        Fragment(), StoreSearchByLocationContract.View<ShopAndDistance> by StoreSearchByLocationView(), AlertDialogFragment.Callback {

    // Set by the injection in onCreateView, so it is ready when onViewCreated passes it to the
    // presenter.
    @Inject
    lateinit var repository: ModelRepository

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        MainApplication.component.inject(this)
        return inflater.inflate(R.layout.fragment_store_search_by_location, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The presenter receives this fragment as its view and the injected repository.
        StoreSearchByLocationPresenter(this, repository)
        // The views come from the synthetic layout, so this must run after inflation; activity!!
        // throws if the fragment is detached.
        setViews(
                activity!!,
                childFragmentManager,
                mapView,
                recyclerView,
                toolbar,
                searchBox
        )

        // The adapter starts with an empty list, and tapping a row opens the detail page for that
        // row's shop id.
        setAdapter(ShopDistanceAdapter(context!!, arrayListOf())) {
            RxBus.send(SearchPageChange { StoreDetailFragment.newFragment(it.id) })
        }

        // In order: back, which hides the keyboard before popping; open a shop's detail page; and
        // rerun the location lookup.
        setListeners(
                { activity!!.hideSoftInput(); activity!!.onBackPressed() },
                { RxBus.send(SearchPageChange { StoreDetailFragment.newFragment(it) }) },
                { initLocation() }
        )

        // A row matches when its lowercased name contains the filter, so "Ginza Store" matches
        // "ginza", and a null name becomes "".
        setSearchFilter { filter, table ->
            (table.shop.name?.toLowerCase() ?: "").contains(filter)
        }

        showMarkers = { googleMap, shops, marker2Shop ->
            showMarkersInternal(googleMap, shops, marker2Shop)
        }

        // Runs only after every hook above has been handed to the delegate.
        this.onCreateV(savedInstanceState)

        // ga / repro
        onSearchShops(getGA())
        ReproTracking.Screen.onSearchShopsByLocation()
    }

    // Builds one shadowed pin icon, adds a marker for each located shop and records marker2Shop so
    // each marker maps back to its shop.
    private fun showMarkersInternal(
            googleMap: GoogleMap, shops: List<ShopAndDistance>, marker2Shop: MutableMap<Marker, Shop>) {
        // Returns early so that no icon is built when there are no shops.
        if (shops.isEmpty()) {
            return
        }
        // If the fragment is detached, context is null and nothing is drawn.
        context?.let {
            val radius = it.dp2px(3f)
            val shadowY = it.dp2px(2f)

            val drawable = ContextCompat.getDrawable(it, R.drawable.ic_store_pin)!!
            val bmp = drawable.toBitMap()
            // A black shadow with an alpha of 80 out of 255, blurred over 3dp and offset 2dp
            // downward.
            val shadowColor = Color.argb(80, 0, 0, 0)

            val shadow = bmp.addShadow(radius, 0f, shadowY, shadowColor)
            // This single descriptor is shared by every marker.
            val descriptor = BitmapDescriptorFactory.fromBitmap(shadow)

            for (shopAndDistance in shops) {
                val shop = shopAndDistance.shop
                val lat = shop.latitude
                val lng = shop.longitude
                // Shops without coordinates are skipped, so marker2Shop can hold fewer entries
                // than shops.
                if (null == lat || null == lng) {
                    continue
                }
                val options = MarkerOptions().apply {
                    position(LatLng(lat.toDouble(), lng.toDouble()))
                    icon(descriptor)
                }
                val marker = googleMap.addMarker(options)
                marker2Shop[marker] = shop
            }
        }
    }

    override fun onPositiveButtonClick(fragment: DialogFragment) {
        val tag = fragment.tag
        // Both a failed fetch and a timeout retry the lookup, while the location-allowed failure
        // opens the location settings with request code 101.
        when {
            StoreSearchByLocationView.FAILED_TO_FETCH_LOCATION == tag -> {
                initLocation()
            }
            StoreSearchByLocationView.TIMEOUT_LOCATION == tag -> {
                initLocation()
            }
            StoreSearchByLocationView.FAILED_LOCATION_ALLOWED == tag -> {
                val intent = Intent().apply {
                    action = Settings.ACTION_LOCATION_SOURCE_SETTINGS
                }
                startActivityForResult(intent, 101)
            }
        }
        // Runs for every tag, including tags that match no branch.
        fragment.dismiss()
    }

    override fun onNegativeButtonClick(fragment: DialogFragment) {
        activity!!.onBackPressed()
    }

    // The request and result codes are ignored, so callbackMapEnable runs after any returned
    // activity, such as the settings screen.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        this.callbackMapEnable()
    }

    override fun onResume() {
        super.onResume()
        onResumeView()
    }

    override fun onPause() {
        super.onPause()
        onPauseView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        onDestroyV()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        onLowMemoryView()
    }
}
