/*
 * Robolectric tests that drive the search tab's product searches in MainActivity against the stub
 * server, polling with waitFor until the screens settle. Every start helper (searchTop, search,
 * productCodeScreen) builds a new MainActivity and assigns it to activity, and all other helpers
 * read that field, so one of them must run first. shown() reads the product names of the visible
 * results page and returns null while the page is still loading, so any waitFor comparing it
 * simply retries. The filter screen is built by hand from the intent MainActivity started for a
 * result, and its result is handed back through filter().
 */
package jp.co.dorbetia.app.fragment.search.item

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.SurfaceTexture
import android.hardware.Camera
import android.net.Uri
import android.os.Vibrator
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.support.v7.app.AlertDialog
import android.support.v7.widget.RecyclerView
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ExpandableListView
import com.bridetro.appcommon.model.entity.SimpleProduct
import com.bridetro.appcommon.view.BaseColorSizeModalView
import com.bridetro.appcommon.view.NavigationView
import com.bridetro.appcommon.view.RangeBar
import com.bridetro.appcommon.view.widget.BaseSearchBox
import com.bridetro.appcommon.view.widget.ItemRecyclerViewAdapter
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import jp.co.dorbetia.R
import jp.co.dorbetia.app.activity.MainActivity
import jp.co.dorbetia.app.activity.SearchFilterActivity
import jp.co.dorbetia.app.fragment.search.SearchFragment
import jp.co.dorbetia.app.view.CustomerToolBar
import jp.co.dorbetia.testing.StubServerRule
import jp.co.dorbetia.testing.givePreciseAndCoarseFixes
import jp.co.dorbetia.testing.useAppWithoutLogin
import jp.co.dorbetia.testing.visibleTexts
import jp.co.dorbetia.testing.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowDialog

/** The product searches from the search tab against the stub API server. */
@RunWith(RobolectricTestRunner::class)
class SearchJobsTest {

    /**
     * Each test reads server.server.barcodeSearches() from this rule to see which barcode requests
     * reached the stub.
     */
    @get:Rule
    val server = StubServerRule()

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Assigned by searchTop() or by the deep-link test; reading it before either has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var activity: MainActivity

    @Test
    fun keywordSearchShowsMatchingProductsKeepsHistoryAndHeartOpensModal() {
        // Runs the search from a freshly started search tab, so the search history starts out
        // empty.
        search("デニム")
        waitFor { shown() == listOf("キッズストレッチデニム", "デニムサロペット", "テーパードデニム", "セルビッジデニム") } // newest first
        // The keyword is stored in the repository's history as soon as the search runs.
        assertEquals(listOf("デニム"), activity.repository.getSearchHistories().map { it.keyword })

        // page() takes the single visible results page; child 0 is the first laid-out row,
        // キッズストレッチデニム.
        val list = page().view!!.findViewById<RecyclerView>(R.id.recyclerView)
        list.getChildAt(0).findViewById<View>(R.id.favoriteButton).performClick()
        // Tapping the heart opens the activity-level colour and size modal instead of changing the
        // row itself.
        waitFor { activity.findViewById<BaseColorSizeModalView>(R.id.colorSizeModal).isOpen }
    }

    @Test
    fun customerTypeAndNewKeywordSearchAgainFromTheResults() {
        search("デニム")
        waitFor { shown()?.size == 4 }
        // The customer-type switch lives in the results screen's toolbar, which is not the search
        // top's.
        val toolbar = current()!!.view!!.findViewById<CustomerToolBar>(R.id.toolbar)
        toolbar.titleView.performClick()
        // Tapping the title opens a list of four customer types; rows() only counts rows that have
        // been laid out.
        waitFor { rows(toolbar.customerListView).size == 4 }
        rows(toolbar.customerListView).single { visibleTexts(it).contains("WOMEN") }.performClick()
        // Choosing WOMEN narrows the four denim results to two.
        waitFor { shown() == listOf("デニムサロペット", "テーパードデニム") }

        // The results screen has its own search box; a keyword entered there searches again.
        val box = current()!!.view!!.findViewById<BaseSearchBox>(R.id.searchBox).searchEditText!!
        box.setText("スカート")
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitFor { shown() == listOf("プリーツスカート", "フレアスカート") }
        // Histories come back newest first, so the second keyword comes before the first.
        assertEquals(listOf("スカート", "デニム"), activity.repository.getSearchHistories().map { it.keyword })
    }

    @Test
    fun resultsLoadTheNextPageAtTheEndOfTheList() {
        // An empty keyword searches everything, so the results run to more than one page.
        search("")
        // The first page holds 30 products.
        waitFor { shown()?.size == 30 }
        // Scrolling to index 29, the last loaded row, requests the next page; the total grows to
        // 36, so the next page adds 6.
        page().view!!.findViewById<RecyclerView>(R.id.recyclerView).scrollToPosition(29)
        waitFor { shown()?.size == 36 }
    }

    @Test
    fun filterNarrowsToCategoryAndPriceRangeAndResetClearsIt() {
        search("デニム")
        waitFor { shown()?.size == 4 }
        filter {
            // Group 4 is the price group; its range bar is only inflated once the expanded child
            // row is laid out.
            val prices = expand(it, 4)
            waitFor { prices.findViewById<RangeBar>(R.id.price_range_bar) != null }
            prices.findViewById<RangeBar>(R.id.price_range_bar).setMinMax(10, 15) // ¥5,000〜¥10,000
            // Group 1 holds the categories; see choose().
            choose(it, "ボトムス")
        }
        // Only one denim product is both in ボトムス and inside the chosen price range.
        waitFor { shown() == listOf("テーパードデニム") }
        // The results pager's current page title shows the chosen category.
        assertEquals("全てのボトムス", current()!!.view!!.findViewById<ViewPager>(R.id.viewPager).let { it.adapter!!.getPageTitle(it.currentItem) })

        // Reset followed by submit brings back all four unfiltered results.
        filter { it.findViewById<View>(R.id.resetButton).performClick() }
        waitFor { shown()?.size == 4 }
    }

    @Test
    fun filterClosesAtOnceUnchangedAndAsksFirstWhenChanged() {
        search("デニム")
        waitFor { shown()?.size == 4 }
        val unchanged = openFilter()
        // With nothing changed, back finishes the filter at once and shows no dialog.
        unchanged.onBackPressed()
        assertTrue(unchanged.isFinishing)

        val changed = openFilter()
        choose(changed, "ボトムス")
        // After a change, back shows an alert first and leaves the activity running until the
        // positive button is pressed.
        changed.onBackPressed()
        waitFor { alert() != null }
        assertFalse(changed.isFinishing)
        alert()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { changed.isFinishing }
    }

    @Test
    fun categoryChosenInCategorySearchShowsItsProducts() {
        searchTop().findViewById<View>(R.id.searchCategory).performClick()
        waitFor { current() is CategorySearchFragment && current()!!.view != null }
        val categories = current()!!.view!!.findViewById<RecyclerView>(R.id.recyclerView)
        // The category list shows five top categories.
        waitFor { categories.childCount == 5 }
        rows(categories).single { visibleTexts(it).contains("ボトムス") }.performClick()
        // ボトムス opens a pager whose starting page lists all eight products of the category.
        waitFor { shown() == listOf("キッズショートパンツ", "キッズストレッチデニム", "プリーツスカート", "フレアスカート", "ワイドパンツ", "テーパードデニム", "セルビッジデニム", "チノパンツ") }
        val pager = current()!!.view!!.findViewById<ViewPager>(R.id.viewPager)
        // Moving one page to the right shows a sub-category; its list is a subset of the page
        // before.
        pager.currentItem = pager.currentItem + 1
        waitFor { shown() == listOf("キッズショートパンツ", "ワイドパンツ", "チノパンツ") }
        assertEquals("パンツ", pager.adapter!!.getPageTitle(pager.currentItem))
    }

    @Test
    fun productCodeTypedInShowsItsProductAndSendsTheMostAccurateFix() {
        // Puts location readings in place for the location the search sends; the request must
        // carry latitude 35.6580.
        givePreciseAndCoarseFixes()
        val view = productCodeScreen()
        // The product code screen opens with an alert; the positive button allows sending the
        // location, which the repository records as checked at the end.
        alert()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        val input = view.findViewById<EditText>(R.id.productCodeInput)
        "41111021001".forEach { input.text.append(it) }
        assertEquals("4111-102-1001", input.text.toString())
        view.findViewById<View>(R.id.nextButton).performClick()
        waitFor { shown() == listOf("オックスフォードシャツ") }
        // The stub records exactly one barcode search, and its product_no holds the digits without
        // hyphens.
        val sent = server.server.barcodeSearches().single()
        assertEquals("41111021001", sent.get("product_no").asString)
        assertEquals(35.6580, sent.get("latitude").asDouble, 1e-6)
        assertEquals(true, activity.repository.getIsAllowedToSendLocationForSearch())
    }

    @Test
    fun productCodeTooShortIsNotSent() {
        val view = productCodeScreen()
        // The negative button refuses location for this search.
        alert()!!.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        val input = view.findViewById<EditText>(R.id.productCodeInput)
        "4111102".forEach { input.text.append(it) }
        // Seven digits are typed, and the search action is taken from the keyboard rather than the
        // next button.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitFor { shown() == listOf("リネンシャツ", "オックスフォードシャツ") }
        // Two shirts are shown, yet the stub received no barcode search.
        assertEquals(emptyList<Any>(), server.server.barcodeSearches())
    }

    @Test
    fun codabarFrameDecodesToTheCodeAndOpensItsResults() {
        // the camera is the host's: a back camera whose preview surface and frame the test hands over
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // Registers a back camera with id 0 and orientation 90 with the shadow camera, for the
        // scan screen to open.
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK; orientation = 90 })
        // Sets the preview size and focus mode on the shadow camera's parameters, then releases it
        // so the scan screen can open the camera itself.
        Camera.open(0).apply {
            parameters.set("preview-size-values", "640x480")
            shadowOf(parameters).setSupportedFocusModes(Camera.Parameters.FOCUS_MODE_AUTO)
            release()
        }
        productCodeScreen().findViewById<View>(R.id.launchCamera).performClick()
        // Waits until the scan screen has been laid out, so the preview has a real width and
        // height.
        waitFor { (current() as? BarcodeScanFragment)?.view?.height ?: 0 > 0 }
        val scan = current()!!
        val preview = scan.view!!.findViewById<TextureView>(R.id.preview)
        // Robolectric creates no surface, so the test calls the listener by hand with the
        // preview's size, as the host does when the surface appears.
        preview.surfaceTextureListener!!.onSurfaceTextureAvailable(SurfaceTexture(0), preview.width, preview.height)

        // a 15-character tag code (product code first) seen turned by 90°: sensor rows are the screen's columns
        val bars = MultiFormatWriter().encode("411110210010042", BarcodeFormat.CODABAR, 480, 640)
        // The frame has a 640×480 luminance plane followed by half as many chroma bytes, hence
        // 640*480*3/2. Pixel i sits in sensor row i/640 and column i%640, and it reads matrix cell
        // (479 - row, column), turning the 480×640 barcode by 90°. Cells without a bar become -1
        // (0xFF, white), bars and all chroma bytes become 0. For example, i = 640 is row 1, column
        // 0 and reads bars[478, 0].
        val frame = ByteArray(640 * 480 * 3 / 2) { i -> if (i < 640 * 480 && !bars[479 - i / 640, i % 640]) -1 else 0 }
        // The camera is reached by reflection, through the fragment's presenter field and then
        // that object's camera field.
        val camera = field(field(scan, "presenter"), "camera") as Camera
        // Feeds the frame to the preview callback the scan screen registered, which starts the
        // decoding.
        shadowOf(camera).invokePreviewCallback(frame)

        waitFor { shown() == listOf("オックスフォードシャツ") }
        // The box shows only the first 11 digits of the 15-character code, with hyphens.
        assertEquals("4111-102-1001", current()!!.view!!.findViewById<BaseSearchBox>(R.id.searchBox).text)
        assertEquals("41111021001", server.server.barcodeSearches().single().get("product_no").asString)
        // The scan ends with a 100 ms vibration, read from the shadow vibrator.
        assertEquals(100L, shadowOf(activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).milliseconds)
    }

    @Test
    fun aLinkToACategoryTheAppDoesNotKnowShowsItsResultsOnOnePageAndOpensTheFilter() {
        // Opens the link the way a user who skipped login would.
        useAppWithoutLogin()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("coen://app/search?view=product_result&keyword=デニム&category_id=999"))
        // setClassName aims the VIEW intent directly at MainActivity, so no resolution against the
        // manifest takes place.
        activity = Robolectric.buildActivity(MainActivity::class.java, link.setClassName(app, MainActivity::class.java.name)).setup().get()
        waitFor { shown() != null }
        // With a category the app does not know, the pager holds a single page.
        assertEquals(1, current()!!.view!!.findViewById<ViewPager>(R.id.viewPager).adapter!!.count)
        val filter = openFilter()
        waitFor { rows(filter.findViewById(R.id.expandableListView)).size > 2 } // the sub-category row included
    }

    private fun searchTop(): View {
        // Opens MainActivity straight on the search tab of the navigation.
        activity = Robolectric.buildActivity(MainActivity::class.java, MainActivity.newIntent(app, NavigationView.SEARCH)).setup().get()
        // Also waits for the category sync to fill the repository, since the category screens and
        // the filter need it.
        waitFor { activity.repository.getAllCategory().isNotEmpty() && current() is SearchFragment && current()!!.view != null }
        return current()!!.view!!
    }

    private fun search(keyword: String) {
        val box = searchTop().findViewById<BaseSearchBox>(R.id.searchBox).searchEditText!!
        // setText followed by IME_ACTION_SEARCH behaves as if the keyboard's search key were
        // pressed.
        box.setText(keyword)
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    }

    private fun productCodeScreen(): View {
        searchTop().findViewById<View>(R.id.searchByProductCode).performClick()
        waitFor { current() is SearchByProductCodeFragment && current()!!.view != null }
        return current()!!.view!!
    }

    /** Opens the filter from the results, lets [edit] change it, submits and hands the result back. */
    private fun filter(edit: (Activity) -> Unit) {
        // Robolectric does not start the filter activity for MainActivity, so openFilter() builds
        // it.
        val filter = openFilter()
        edit(filter)
        filter.findViewById<View>(R.id.submitButton).performClick()
        // Hands the filter's result code and intent back to MainActivity, as the framework would
        // once the filter finishes.
        shadowOf(activity).receiveResult(filter.intent, shadowOf(filter).resultCode, shadowOf(filter).resultIntent)
    }

    /** The filter screen the results' filter icon starts for a result. */
    private fun openFilter(): Activity {
        // The filter icon sits in the results screen's toolbar, so a results page must be current.
        current()!!.view!!.findViewById<CustomerToolBar>(R.id.toolbar).actionFilterView.performClick()
        // nextStartedActivityForResult takes the recorded intent off the queue, so each call to
        // openFilter uses a new intent.
        return Robolectric.buildActivity(SearchFilterActivity::class.java, shadowOf(activity).nextStartedActivityForResult.intent).setup().get()
    }

    private fun choose(filter: Activity, category: String) {
        val list = expand(filter, 1)
        // Category rows may arrive after the group expands, so this waits until a row reads
        // exactly the category.
        waitFor { rows(list).any { visibleTexts(it) == listOf(category) } }
        rows(list).single { visibleTexts(it) == listOf(category) }.performClick()
    }

    /** The filter's list with only [group] expanded. */
    private fun expand(filter: Activity, group: Int): ExpandableListView {
        val list = filter.findViewById<ExpandableListView>(R.id.expandableListView)
        (0 until 6).forEach { list.collapseGroup(it) }
        list.expandGroup(group)
        return list
    }

    /**
     * Only children that have been laid out, not every item the adapter holds.
     */
    private fun rows(list: ViewGroup): List<View> = (0 until list.childCount).map { list.getChildAt(it) }

    private fun current(): Fragment? = activity.supportFragmentManager.findFragmentById(R.id.container)

    /**
     * single() throws unless exactly one child page is the visible one.
     */
    private fun page(): SearchResultFragment =
            current()!!.childFragmentManager.fragments.filterIsInstance<SearchResultFragment>().single { it.userVisibleHint }

    /** The product names of the results page in view once it has loaded, else null. */
    private fun shown(): List<String>? {
        // Null when the container does not hold the results pager, or when no single visible page
        // has a view yet.
        val page = (current() as? SearchResultPagerFragment)?.childFragmentManager?.fragments
                ?.filterIsInstance<SearchResultFragment>()?.singleOrNull { it.userVisibleHint && it.view != null } ?: return null
        // While the loading view is visible, the adapter still holds the previous data.
        if (page.view!!.findViewById<View>(R.id.loading).visibility == View.VISIBLE) return null
        @Suppress("UNCHECKED_CAST")
        return (page.view!!.findViewById<RecyclerView>(R.id.recyclerView).adapter as ItemRecyclerViewAdapter<*, SimpleProduct>).datas.map { it.productName }
    }


    /** The app's own alert on screen (the daily popup is a plain dialog). */
    private fun alert(): AlertDialog? = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().lastOrNull { it.isShowing }

    /**
     * getDeclaredField only finds fields declared on the object's own runtime class, not those of
     * its superclasses.
     */
    private fun field(o: Any, name: String): Any = o.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(o)
}
