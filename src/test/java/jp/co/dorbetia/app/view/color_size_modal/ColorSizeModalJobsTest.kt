/*
 * Drives the item detail screen under Robolectric against the stub server. Each test opens the
 * detail of a store and product, presses the modal button and waits until the colour list has
 * bound rows. Rows are then read one at a time: row scrolls the RecyclerView so that the row's
 * holder exists, and sizes returns the child views of that row's sizes container. A click in the
 * modal ends in a started activity. started takes it from the detail's shadow, and the test builds
 * it itself, so it can check the URL and headers that the next screen's WebView loaded.
 */
package jp.co.dorbetia.app.view.color_size_modal

import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import com.bridetro.appcommon.view.fragment.BaseWebViewFragment
import jp.co.dorbetia.R
import jp.co.dorbetia.app.activity.ItemDetailActivity
import jp.co.dorbetia.app.activity.MainActivity
import jp.co.dorbetia.app.activity.WebViewActivity
import jp.co.dorbetia.testing.StubServerRule
import jp.co.dorbetia.testing.useAppWithoutLogin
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

/** The colour/size modal of the item detail: stock per colour and size, add to cart, store stock. */
@RunWith(RobolectricTestRunner::class)
class ColorSizeModalJobsTest {
    /**
     * Starts the stub server before each test and stops it after. On stopping, it also clears the
     * RxBus subscribers, so that this test's screens do not answer the next test's events.
     */
    @get:Rule val stub = StubServerRule()
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The cart and shop-stock URLs asserted below start with this base, so it has to match where
     * the stub serves its web pages.
     */
    private val web = "http://127.0.0.1:18765/web"

    /** The modal of the product's detail, opened with its button, once its stock is in. */
    private fun openModal(storeId: Long, productId: Long): Pair<ItemDetailActivity, RecyclerView> {
        // Passes through the login screen and chooses use without login first, so that the detail
        // opens with a uid and master data in place.
        useAppWithoutLogin()
        val detail = Robolectric.buildActivity(ItemDetailActivity::class.java, ItemDetailActivity.intent(app, storeId, productId)).setup().get()
        // A non-empty item name shows that the product has loaded; only then is the modal button
        // pressed.
        waitFor { detail.findViewById<TextView>(R.id.itemName).text.isNotEmpty() }
        detail.findViewById<View>(R.id.modalButton).performClick()
        val list = detail.findViewById<RecyclerView>(R.id.colorSizeList)
        // Both checks are needed. itemCount shows that the adapter has data, and childCount shows
        // that a layout pass has bound views, which row then looks up.
        waitFor { list.adapter!!.itemCount > 0 && list.childCount > 0 }
        return detail to list
    }

    /** The colour row at [position], scrolled into view (rows are recycled: use it before the next scroll). */
    private fun row(list: RecyclerView, position: Int): View {
        // scrollToPosition only requests a layout. The holder appears after the main looper runs
        // that layout, hence the wait.
        list.scrollToPosition(position)
        waitFor { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** The activity [activity] starts next (the modal's events reach the detail through the main looper). */
    private fun started(activity: ItemDetailActivity): Intent {
        // peek leaves the intent in the shadow's queue, and nextStartedActivity then removes it,
        // so each call consumes one started activity.
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        return shadowOf(activity).nextStartedActivity
    }

    /**
     * The children of the row's sizes container, one view per size, in layout order; for example,
     * the first colour of product 1002 gives four.
     */
    private fun sizes(row: View) = row.findViewById<ViewGroup>(R.id.sizes).let { s -> (0 until s.childCount).map { s.getChildAt(it) } }

    private fun View.text(id: Int) = findViewById<TextView>(id).text

    /**
     * Null while the fragment is absent or has no WebView yet, which lets waitFor poll it.
     */
    private fun webViewOf(fragment: BaseWebViewFragment?): WebView? = fragment?.webView

    @Test
    fun listsColoursAndSizesWithStockAndAddingASkuOpensTheCartTabOnItsPage() {
        val (detail, list) = openModal(1, 1002)
        // Calls row for every position, so that each colour name is read from a bound view even
        // when the list does not fit on screen at once.
        assertEquals(listOf("ホワイト", "ベージュ", "カーキ"), (0 until list.adapter!!.itemCount).map { row(list, it).text(R.id.colorName).toString() })
        // The first size of the second colour is the sold-out case. Its views' bounds come from
        // the layout pass that row waited for.
        val soldOut = sizes(row(list, 1))[0]
        assertEquals("S / 在庫なし", soldOut.text(R.id.sizeStockText).toString())
        // the size text reads on one line above the buttons, not squeezed beside them
        assertTrue(soldOut.findViewById<View>(R.id.sizeStockReservationText).bottom <= soldOut.findViewById<View>(R.id.addToCart).top)
        assertFalse(soldOut.findViewById<View>(R.id.addToCart).isEnabled)
        val white = sizes(row(list, 0))
        assertEquals(listOf("S / 在庫あり", "M / 残り2点", "L / 在庫あり", "XL / 在庫あり"), white.map { it.text(R.id.sizeStockText).toString() })
        // The low-stock text must be a Spanned with exactly one ForegroundColorSpan, in red;
        // single() fails on zero spans or on two.
        val low = white[1].text(R.id.sizeStockText) as Spanned
        assertEquals(app.getColor(R.color.red), low.getSpans(0, low.length, ForegroundColorSpan::class.java).single().foregroundColor)

        // Adding a SKU makes the detail start MainActivity. The test builds MainActivity from that
        // intent, since Robolectric does not launch it.
        white[1].findViewById<View>(R.id.addToCart).performClick()
        val main = Robolectric.buildActivity(MainActivity::class.java, started(detail)).setup().get()
        var cart: WebView? = null
        // Finds the cart fragment by its tag. The also keeps the WebView that the wait found, so
        // the assertions below use that same one.
        waitFor { webViewOf(main.supportFragmentManager.findFragmentByTag("cart") as BaseWebViewFragment?).also { cart = it } != null }
        assertEquals("$web/sp/_cart/default.html?sku_id=100212", shadowOf(cart).lastLoadedUrl)
        // The cart request carries the detail repository's uid as its APP-UID header.
        assertEquals(detail.repository.uid, shadowOf(cart).lastAdditionalHttpHeaders["APP-UID"])
    }

    @Test
    fun aReservationSizeShowsItsArrivalAndStoreStockOpensTheShopListPage() {
        // The first size of product 1005's first colour is a reservation size. Its view shows an
        // arrival text, and its add button carries a reservation label.
        val (detail, list) = openModal(1, 1005)
        val size = sizes(row(list, 0))[0]
        assertEquals("10月上旬頃のお届け予定", size.text(R.id.reservationText).toString())
        assertEquals("予約してカートに入れる", size.text(R.id.addToCart).toString())
        // The stock button of that size makes the detail start a WebViewActivity, which the test
        // builds next.
        size.findViewById<View>(R.id.stockButton).performClick()
        val page = Robolectric.buildActivity(WebViewActivity::class.java, started(detail)).setup().get()
        var webView: WebView? = null
        // lastLoadedUrl can still be null right after the WebView exists, so both conditions must
        // hold before the URL is compared.
        waitFor { webViewOf(page.webViewFragment).also { webView = it } != null && shadowOf(webView).lastLoadedUrl != null }
        // The URL carries the store, the size's SKU and the product id passed to openModal.
        assertEquals("$web/sp/shop_stock/default.html?store=northdeck&sku_id=100511&product_id=1005", shadowOf(webView).lastLoadedUrl)
    }
}
