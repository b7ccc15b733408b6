package jp.co.dorbetia.app.activity

import android.content.Intent
import android.net.Uri
import android.support.v4.view.ViewPager
import android.view.ViewGroup
import android.widget.TextView
import jp.co.dorbetia.R
import jp.co.dorbetia.testing.StubServerRule
import jp.co.dorbetia.testing.visibleTexts
import jp.co.dorbetia.testing.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.StubApiServer

/** The item detail of a stub product, from the lists' intent and from a coen:// link. */
@RunWith(RobolectricTestRunner::class)
class ItemDetailJobsTest {
    @get:Rule val stub = StubServerRule()
    private val app = RuntimeEnvironment.getApplication()

    /**
     * setup() runs the activity through create, start and resume, so the detail's load has already
     * begun when the activity is returned.
     */
    private fun open(intent: Intent) = Robolectric.buildActivity(ItemDetailActivity::class.java, intent).setup().get()

    private fun ItemDetailActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun showsNamePriceDiscountAndRecommendationsThatReloadTheDetail() {
        val detail = open(ItemDetailActivity.intent(app, 1, 1002))
        waitFor { detail.text(R.id.itemName) == "リネンシャツ" }
        assertEquals("¥6,930", detail.text(R.id.price))
        assertEquals("30%OFF", detail.text(R.id.discountRate))
        val recommend = detail.findViewById<ViewPager>(R.id.recommendViewPager)
        waitFor { recommend.childCount > 0 }
        // The first page of the recommendation pager holds the cards, and its first child is the
        // card tapped below; its shown price is read before the tap changes the screen.
        val first = (recommend.getChildAt(0) as ViewGroup).getChildAt(0)
        val price = first.findViewById<TextView>(R.id.priceView).text.toString()
        first.performClick()
        // The tap reloads the same activity rather than starting a new one, so the test waits for
        // a name that is neither the old one nor empty.
        waitFor { detail.text(R.id.itemName) != "リネンシャツ" && detail.text(R.id.itemName).isNotEmpty() }
        assertEquals(price, detail.text(R.id.price))
    }

    @Test
    fun aProductLinkWithOnlyTheSkuShowsItsProductAndThenItsRecommendations() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("coen://app/product?product_sku_id=100522")).setPackage(app.packageName)
        // Checks that the manifest routes the link to ItemDetailActivity before the test builds
        // that activity directly.
        assertEquals(ItemDetailActivity::class.java.name, app.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
        val detail = open(link)
        waitFor { detail.text(R.id.itemName) == "ケーブルニット" }
        // a reservation item: its reserve message and delivery date
        assertTrue(visibleTexts(detail.window.decorView).contains("こちらは予約商品です。10月上旬お届け予定。"))
        waitFor { detail.findViewById<ViewPager>(R.id.recommendViewPager).childCount > 0 }
    }

    @Test
    fun aFailedLoadShowsTheErrorWhoseTapReloads() {
        // With the server stopped, the first load fails and the overlay's error text is shown.
        stub.server.stop()
        val detail = open(ItemDetailActivity.intent(app, 1, 1002))
        val error = detail.findViewById<TextView>(R.id.overlayText)
        waitFor { error.isShown }
        // The new server is put back into the rule's field before the tap, so the reload finds a
        // server to answer it.
        stub.server = StubApiServer.start()
        error.performClick()
        waitFor { detail.text(R.id.itemName) == "リネンシャツ" }
    }
}
