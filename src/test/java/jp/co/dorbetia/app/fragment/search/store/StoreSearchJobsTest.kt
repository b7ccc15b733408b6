/*
 * Robolectric tests of the store searches (by current location, by area and by store type) and of
 * the store detail, run through the search tab of a MainActivity held in an ActivityController.
 * searchTop() starts the app through useAppWithoutLogin() and taps the search tab, and open() and
 * tapRow() then wait until the container holds a new fragment with a view. Location tests set up
 * permissions and the shadow LocationManager before opening the screen, then find its alerts by
 * tag in the fragment's child fragment manager and answer them. After each test, closeMain() takes
 * the activity through pause, stop and destroy.
 */
package jp.co.dorbetia.app.fragment.search.store

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.provider.Settings
import android.support.v4.app.DialogFragment
import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bridetro.appcommon.view.StoreSearchByLocationView
import com.bridetro.appcommon.view.widget.BaseSearchBox
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import io.repro.android.Repro
import jp.co.dorbetia.R
import jp.co.dorbetia.app.activity.MainActivity
import jp.co.dorbetia.app.fragment.search.SearchFragment
import jp.co.dorbetia.testing.StubServerRule
import jp.co.dorbetia.testing.givePreciseAndCoarseFixes
import jp.co.dorbetia.testing.useAppWithoutLogin
import jp.co.dorbetia.testing.visibleTexts as texts
import jp.co.dorbetia.testing.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/** The store searches and the store detail, from the search tab over the tables the master sync fills. */
@RunWith(RobolectricTestRunner::class)
class StoreSearchJobsTest {

    /**
     * Serves the stub API the searches call.
     */
    @get:Rule
    val server = StubServerRule()

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Assigned only by searchTop(); activity reads it, so every helper depends on searchTop()
     * having run.
     */
    private lateinit var main: ActivityController<MainActivity>
    /**
     * A getter: each read returns the activity the controller currently holds.
     */
    private val activity get() = main.get()

    /** The bus and its subscribers outlive a test: the screen goes as the app's would. */
    @After
    fun closeMain() {
        // The guard skips teardown when a test failed before any activity was built; the lifecycle
        // steps run in the framework's order.
        if (::main.isInitialized) main.pause().stop().destroy()
    }

    @Test
    fun nearbyShopsNearestFirstWithDistancesAndPins() {
        givePreciseAndCoarseFixes()

        // The cast fails the test if the button opened any other screen.
        val fragment = open(R.id.searchByCurrentLocation) as StoreSearchByLocationFragment
        val list = fragment.view!!.findViewById<RecyclerView>(R.id.recyclerView)
        // The adapter holds three shops, but at least two rows must also be laid out before rows()
        // can read them.
        waitFor { list.adapter?.itemCount == 3 && list.childCount >= 2 }
        // within 100 km (名古屋店 is not), nearest first, as many pins as shops
        assertEquals(listOf("渋谷店", "新宿店"), rows(list, R.id.shopNameView).take(2))
        // Distances are shown in km with one decimal place.
        assertEquals(listOf("0.2km", "3.7km"), rows(list, R.id.distanceView).take(2))
        val mapView = fragment.view!!.findViewById<MapView>(R.id.mapView)
        val map = map(mapView)
        // One pin per shop, so three, including the shop that lies outside the list's range.
        assertEquals(3, map.markers.size)
        // The camera centres on latitude 35.6580, which the next tap relies on.
        assertEquals(35.6580, map.cameraPosition.target.latitude, 1e-6)

        // the map centres on the fix: a tap just above the centre hits 渋谷店's pin and opens its detail
        tap(mapView, mapView.width / 2f, mapView.height / 2f - 4)
        // The pin tap replaces the location screen with the shop's detail.
        waitFor { current() is StoreDetailFragment && current()!!.view != null }
        assertTrue(texts(current()!!.view!!).contains("東京都渋谷区道玄坂1-0-2"))

        // with the cached fix no fresh one may come: the view's stop ends the location updates with its subscription
        fragment.onStopView()
        // No listener is left registered with the shadow location manager.
        assertTrue(shadowOf(app.getSystemService(LocationManager::class.java)).locationUpdateListeners.isEmpty())
    }

    @Test
    fun withoutLastFixTimesOutAfter10sThenRetriesWithOneUpdate() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val locationManager = app.getSystemService(LocationManager::class.java)
        // GPS is on but has no last known location, so the screen has to wait for a new one.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val fragment = open(R.id.searchByCurrentLocation)
        // Moves the main looper's clock forward 10 seconds so the screen's timeout runs.
        shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.SECONDS)
        // The positive button of the timeout alert asks for a location again.
        positive(dialog(fragment, StoreSearchByLocationView.TIMEOUT_LOCATION))

        // 再取得する: the next fix the device gets fills the list
        shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 34.70; longitude = 135.50 })
        val list = fragment.view!!.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor { list.adapter?.itemCount == 3 && list.childCount >= 2 }
        // The list is filled from the simulated location's shops, nearest first.
        assertEquals(listOf("梅田店", "心斎橋店"), rows(list, R.id.shopNameView).take(2))
    }

    @Test
    fun deniedLocationPermissionShowsItsDialog() {
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val fragment = open(R.id.searchByCurrentLocation)
        // Opening the screen makes the activity request fine location; the shadow records that
        // request.
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, request.requestedPermissions.single())
        // the user denies and may be asked again: the dialog offers to allow location
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, true)
        // Delivers the denial to the activity, as the framework would after the system dialog.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        val dialog = dialog(fragment, StoreSearchByLocationView.FAILED_TO_FETCH_LOCATION)
        assertTrue(texts(dialog.window!!.decorView).contains("位置情報の利用を許可していないため、現在地を取得できませんでした。"))
    }

    @Test
    fun locationSwitchedOffOffersTheLocationSettings() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // location switched off: no provider is on
        val locationManager = shadowOf(app.getSystemService(LocationManager::class.java))
        // Switching off both the location setting and GPS leaves no provider enabled.
        locationManager.setLocationEnabled(false)
        locationManager.setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        val fragment = open(R.id.searchByCurrentLocation)
        positive(dialog(fragment, StoreSearchByLocationView.FAILED_LOCATION_ALLOWED))
        // The positive button opens the system's location settings.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).nextStartedActivity.action)
    }

    @Test
    fun areaShowsItsShopsAndTheFilterNarrowsThem() {
        val areas = open(R.id.searchByArea)
        val areaList = areas.view!!.findViewById<RecyclerView>(R.id.recyclerView)
        // The area list waits until all three area names have been laid out.
        waitFor { rows(areaList, R.id.nameView) == listOf("関東", "東海", "関西") }
        val shops = tapRow(areaList, "関東")
        assertTrue(shops is StoreSearchByAreaFragment)
        val shopList = shops.view!!.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor { rows(shopList, R.id.nameView) == listOf("新宿店", "渋谷店", "横浜店") }
        // Setting the text alone, with no search action, filters the list.
        shops.view!!.findViewById<BaseSearchBox>(R.id.searchBox).searchEditText!!.setText("渋谷")
        waitFor { rows(shopList, R.id.nameView) == listOf("渋谷店") }
        // The address row belongs to the remaining shop.
        assertEquals(listOf("東京都渋谷区道玄坂1-0-2"), rows(shopList, R.id.addressView))
    }

    @Test
    fun storeTypeGreysAreasWithoutItsShopsAndListsShopsUnderPrefectures() {
        // the search top offers the store types of the store-type table
        val entries = searchTop().findViewById<View>(R.id.searchByArea).parent as ViewGroup
        // The store-type entries are the siblings that follow the area button in its parent:
        // dropWhile skips up to the area button, and drop(1) skips the button itself.
        val types = (0 until entries.childCount).map { entries.getChildAt(it) }.dropWhile { it.id != R.id.searchByArea }.drop(1)
        assertEquals(listOf("路面店", "ショッピングセンター", "アウトレット"), types.flatMap { texts(it) })
        // The second type, ショッピングセンター.
        types[1].performClick()
        waitFor { current() is StoreAreaListFragment && current()!!.view != null }
        val areas = current()!!
        // The area list is reached here from a store type, and it carries the store-type heading.
        assertTrue(texts(areas.view!!).contains("業態から店舗をさがす"))
        val areaList = areas.view!!.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor { rows(areaList, R.id.nameView).size == 3 }
        val enabled = (0 until areaList.childCount).map { areaList.getChildAt(it).findViewById<TextView>(R.id.nameView) }
                .associate { it.text.toString() to it.isEnabled }
        // 東海 is greyed out because the chosen type has no shop there.
        assertEquals(mapOf("関東" to true, "東海" to false, "関西" to true), enabled)

        val shops = tapRow(areaList, "関東")
        // From a store type, an area opens a different fragment than the plain area search.
        assertTrue(shops is ShopSearchByStoreTypeFragment)
        val shopList = shops.view!!.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor { texts(shopList).size == 6 }
        // Each prefecture header is followed by its shops' names and addresses, so two prefectures
        // with one shop each give six texts.
        assertEquals(listOf("東京都", "渋谷店", "東京都渋谷区道玄坂1-0-2", "神奈川県", "横浜店", "神奈川県横浜市西区高島2-0-3"), texts(shopList))
    }

    @Test
    fun detailShowsTheShopAndDialsAfterConfirmation() {
        val areaList = open(R.id.searchByArea).view!!.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor { rows(areaList, R.id.nameView).isNotEmpty() }
        val shopList = tapRow(areaList, "関東").view!!.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor { rows(shopList, R.id.nameView).isNotEmpty() }
        val detail = tapRow(shopList, "新宿店")
        assertTrue(detail is StoreDetailFragment)
        val view = detail.view!!
        assertTrue(texts(view).containsAll(listOf("新宿店", "東京都新宿区新宿3-0-1", "03-0000-1001", "11:00〜21:00", "JR新宿駅東口より徒歩3分")))
        // The detail map holds one pin, at the shop's latitude, checked to four decimal places.
        assertEquals(35.6909, map(view.findViewById(R.id.mapView)).markers.single().position.latitude, 1e-4)

        view.findViewById<View>(R.id.telephoneIcon).performClick()
        // The telephone icon shows a confirmation dialog fragment in the detail's child fragment
        // manager.
        waitFor { detail.childFragmentManager.fragments.isNotEmpty() }
        val confirmation = (detail.childFragmentManager.fragments.single() as DialogFragment).dialog as AlertDialog
        assertTrue(texts(confirmation.window!!.decorView).any { it.contains("03-0000-1001") })
        // No dialling starts before the user confirms.
        assertEquals(null, shadowOf(activity).nextStartedActivity)
        confirmation.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Runs the work the button click posted before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle()
        val dial = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        // The dial number drops the hyphens of the displayed number.
        assertEquals("tel:0300001001", dial.data.toString())
        // The dial is also tracked with Repro under this event name.
        assertTrue(Repro.getTrackedEvents().contains("action.shop_detail.dial"))
    }

    /** From the app's start (a new user, master data synced, using the app without login), the search tab. */
    private fun searchTop(): View {
        main = Robolectric.buildActivity(MainActivity::class.java, useAppWithoutLogin()).setup()
        // The search tab is opened through the navigation bar, as a user would open it.
        activity.findViewById<View>(R.id.navigation_search_view).performClick()
        waitFor { current() is SearchFragment && current()!!.view != null }
        return current()!!.view!!
    }

    private fun open(buttonId: Int): Fragment {
        searchTop().findViewById<View>(buttonId).performClick()
        // Waits for any screen other than the search top to replace it.
        waitFor { current() !is SearchFragment && current()?.view != null }
        return current()!!
    }

    private fun current(): Fragment? = activity.supportFragmentManager.findFragmentById(R.id.container)

    private fun tapRow(list: RecyclerView, text: String): Fragment {
        // The identity check below (!==) waits for a new fragment instance, even one of the same
        // type.
        val before = current()
        (0 until list.childCount).map { list.getChildAt(it) }.single { texts(it).contains(text) }.performClick()
        waitFor { current() !== before && current()?.view != null }
        return current()!!
    }

    private fun rows(list: RecyclerView, textId: Int): List<String> =
            (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(textId).text.toString() }

    private fun map(mapView: MapView): GoogleMap {
        var map: GoogleMap? = null
        // The map may arrive in a later callback, so the result is stored and then awaited.
        mapView.getMapAsync { map = it }
        waitFor { map != null }
        return map!!
    }

    /** The location screen's alert of [tag], once shown. */
    private fun dialog(fragment: Fragment, tag: String): android.support.v7.app.AlertDialog {
        // Alerts are dialog fragments added to the location fragment's child manager under their
        // tag.
        waitFor { fragment.childFragmentManager.findFragmentByTag(tag) != null }
        return (fragment.childFragmentManager.findFragmentByTag(tag) as DialogFragment).dialog as android.support.v7.app.AlertDialog
    }

    private fun positive(dialog: android.support.v7.app.AlertDialog) {
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Idles so the click's posted work, such as a retry or a started activity, runs before the
        // test checks it.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun tap(view: View, x: Float, y: Float) {
        // A down at time 0 and an up at 10 ms on the same point reach the view as a tap.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0))
    }

}
