/*
 * Runs LimitedSaleActivity under Robolectric against a stub API server whose data is enlarged
 * first. The biggerSale rule copies the stub data into a temp directory, adds 31 sale pants and
 * points the stubserver.data property at the copy; the RuleChain makes this rule wrap
 * StubServerRule. The tests reach the sale from the feed banner, page through a category and
 * switch the customer type. They also check that a failure or a page request made while the
 * activity is paused or stopped shows up once it returns. Expected product ids are read straight
 * from the stub server through saleProducts and compared with the shown adapter's data through
 * products and shownList.
 */
package jp.co.dorbetia.app.activity

import android.content.Intent
import android.os.Looper
import android.support.v4.view.ViewPager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import com.bridetro.appcommon.model.entity.SaleProduct
import com.bridetro.appcommon.view.AlertDialogFragment
import com.bridetro.appcommon.view.BaseProductListAdapter
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import jp.co.dorbetia.R
import jp.co.dorbetia.app.fragment.LimitedSalePageFragment
import jp.co.dorbetia.app.fragment.feed.FeedFragment
import jp.co.dorbetia.app.fragment.feed.FeedPagerFragment
import jp.co.dorbetia.app.view.CustomerToolBar
import jp.co.dorbetia.app.view.color_size_modal.ColorSizeModalView
import jp.co.dorbetia.testing.StubServerRule
import jp.co.dorbetia.testing.loginAsMember
import jp.co.dorbetia.testing.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.Socket
import java.net.URL
import java.nio.file.Files

/** The limited sale, from the feed's sale banner, against the stub API server. */
@RunWith(RobolectricTestRunner::class)
class LimitedSaleJobsTest {
    /** The stub's data with 31 more pants (category ボトムス) on sale, so that category's sale list takes two pages. */
    private val biggerSale = object : ExternalResource() {
        // Set in before() and read again by after() to delete the copy.
        lateinit var dir: File

        override fun before() {
            dir = Files.createTempDirectory("sale").toFile()
            // Every file of the stub data is copied, so the edits below leave the files under
            // stubs/server/data untouched.
            File("stubs/server/data").listFiles()!!.forEach { it.copyTo(File(dir, it.name)) }
            val products = JsonParser().parse(File(dir, "products.json").readText()).asJsonObject
            val content = JsonParser().parse(File(dir, "content.json").readText()).asJsonObject
            // Product 1007 is the template for the added pants; first() throws if the data lacks
            // it.
            val pants = products.getAsJsonArray("products").map { it.asJsonObject }.first { it["product_id"].asLong == 1007L }
            for (id in 2001L..2031L) {
                // deepCopy gives each added product its own object; adding the same object 31
                // times and changing its id would leave every entry with the last id, 2031.
                products.getAsJsonArray("products").add(pants.deepCopy().apply { addProperty("product_id", id) })
                // Each new id is also listed in the sale with a 0.2 discount rate, which is what
                // puts it in the sale's lists.
                content.getAsJsonObject("sale").getAsJsonArray("products")
                        .add(JsonObject().apply { addProperty("product_id", id); addProperty("sale_discount_rate", 0.2) })
            }
            File(dir, "products.json").writeText(products.toString())
            File(dir, "content.json").writeText(content.toString())
            // The property is set last, once both edited files are written.
            System.setProperty("stubserver.data", dir.path)
        }

        // Clears the property and deletes the copy, so nothing read after the test points at the
        // removed directory.
        override fun after() {
            System.clearProperty("stubserver.data")
            dir.deleteRecursively()
        }
    }

    /**
     * As the outer rule, biggerSale runs before() ahead of StubServerRule's setup and after()
     * after its teardown, so the property and the data exist for the stub server's whole life.
     */
    @get:Rule val rules: RuleChain = RuleChain.outerRule(biggerSale).around(StubServerRule())

    @Test
    fun theBannerOpensTheSaleWhoseCategoryPageListsItsSaleProductsPageByPage() {
        val main = Robolectric.buildActivity(MainActivity::class.java, loginAsMember()).setup().get()
        var feed: RecyclerView? = null
        // Polls for the visible FeedFragment inside the FeedPagerFragment. The test goes on only
        // once the list has one header and its row 0, the banner clicked next, is laid out.
        waitFor {
            feed = main.supportFragmentManager.fragments.filterIsInstance<FeedPagerFragment>().singleOrNull()
                    ?.childFragmentManager?.fragments?.filterIsInstance<FeedFragment>()?.singleOrNull { it.userVisibleHint }
                    ?.view?.findViewById(R.id.list)
            (feed?.adapter as FeedFragment.Adapter?)?.headerCount == 1 && feed!!.findViewHolderForAdapterPosition(0) != null
        }
        feed!!.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // nextStartedActivity takes the started intent off Robolectric's list, so it can be read
        // only once.
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(LimitedSaleActivity::class.java.name, intent.component!!.className)

        val sale = Robolectric.buildActivity(LimitedSaleActivity::class.java, intent).setup().get()
        val pager = sale.findViewById<ViewPager>(R.id.viewPager)
        waitFor { pager.adapter!!.count > 0 }
        assertEquals("すべて", pager.adapter!!.getPageTitle(pager.currentItem))
        // Two pages past すべて is ボトムス, the category whose list takes two pages.
        pager.currentItem += 2
        assertEquals("ボトムス", pager.adapter!!.getPageTitle(pager.currentItem))
        val pants = saleProducts("category_id=2")
        // 32 is the 31 pants biggerSale added plus one already on sale in the stub's data;
        // page_size=100 in saleProducts brings them all back in one answer.
        assertEquals(32, pants.size)
        // The first page holds 30 products, which leaves 2 pants for the next page.
        waitFor { products(sale).size == 30 }
        assertEquals(pants.take(30), products(sale))
        // Scrolling far past the end makes the list ask for the next page; the full list must then
        // match the stub's order.
        shownList(sale)!!.scrollBy(0, 100_000)
        waitFor { products(sale).size > 30 }
        assertEquals(pants, products(sale))

        // item → detail, heart → the colour/size modal, add to cart → the cart tab
        val item = shownList(sale)!!.let { it.scrollToPosition(0); waitFor { it.findViewHolderForAdapterPosition(0) != null }; it.findViewHolderForAdapterPosition(0)!!.itemView }
        item.performClick()
        // The detail intent carries the first pant's id; 0 is only the getLongExtra default, so a
        // missing extra fails here.
        assertEquals(pants[0], shadowOf(sale).nextStartedActivity.getLongExtra(ItemDetailActivity.EXTRA_PRODUCT_ID, 0))
        item.findViewById<View>(R.id.favoriteButton).performClick()
        val modal = sale.findViewById<ColorSizeModalView>(R.id.colorSizeModal)
        val colours = modal.findViewById<RecyclerView>(R.id.colorSizeList)
        // The modal must be open and its first colour row bound before a size can be chosen.
        waitFor { modal.isOpen && colours.findViewHolderForAdapterPosition(0) != null }
        val sizes = colours.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<ViewGroup>(R.id.sizes)
        (0 until sizes.childCount).map { sizes.getChildAt(it).findViewById<View>(R.id.addToCart) }.first { it.isEnabled }.performClick()
        var cart: Intent? = null
        // Each poll takes one started activity off the list, so the one found is kept in cart
        // rather than read again.
        waitFor { shadowOf(sale).nextStartedActivity?.also { cart = it } != null }
        assertEquals(MainActivity::class.java.name, cart!!.component!!.className)
        // The cart opens as MainActivity with /cart as the path of its data.
        assertEquals("/cart", cart!!.data!!.path)
    }

    @Test
    fun theChosenCustomerTypeKeepsOnlyItsSaleCategories() {
        loginAsMember()
        val app = RuntimeEnvironment.getApplication()
        // This intent opens the sale on the ワンピース page, as the next assertion checks.
        val sale = Robolectric.buildActivity(LimitedSaleActivity::class.java, LimitedSaleActivity.intent(app, 3)).setup().get()
        val pager = sale.findViewById<ViewPager>(R.id.viewPager)
        waitFor { pager.adapter!!.count > 0 }
        assertEquals("ワンピース", pager.adapter!!.getPageTitle(pager.currentItem))
        val toolbar = sale.findViewById<CustomerToolBar>(R.id.customerToolBar)
        toolbar.titleView.performClick()
        waitFor { toolbar.customerListView.findViewHolderForAdapterPosition(3) != null }
        // Row 3 of the customer list is KIDS; after the tap, only that type's categories remain
        // among the page titles.
        toolbar.customerListView.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        assertEquals("KIDS", toolbar.titleView.text)
        assertEquals(listOf("すべて", "トップス", "ワンピース"), (0 until pager.adapter!!.count / 1000).map { pager.adapter!!.getPageTitle(it) })
        // One page past すべて is トップス, whose list must match the stub's sale for category 1 and
        // customer type 3.
        pager.currentItem += 1
        val kidsTops = saleProducts("category_id=1&customer_type_id=3")
        waitFor { products(sale) == kidsTops }
    }

    @Test
    fun aFailureToldWhileTheSaleIsPausedShowsWhenItResumes() {
        loginAsMember()
        val sale = Robolectric.buildActivity(LimitedSaleActivity::class.java,
                LimitedSaleActivity.intent(RuntimeEnvironment.getApplication(), 3)).setup().pause()
        // The failure is reported while the activity is paused.
        sale.get().findViewById<ColorSizeModalView>(R.id.colorSizeModal).onFailedToLoadProductStocks()
        // Idling runs any posted work first, so the missing dialog below cannot be one that is
        // merely still queued.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(sale.get().supportFragmentManager.fragments.none { it is AlertDialogFragment })
        // On resume, the held failure turns into an AlertDialogFragment.
        sale.resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(sale.get().supportFragmentManager.fragments.any { it is AlertDialogFragment })
    }

    @Test
    fun theNextPageAskedForJustBeforeTheSaleIsLeftComesOnReturn() {
        loginAsMember()
        val sale = Robolectric.buildActivity(LimitedSaleActivity::class.java,
                LimitedSaleActivity.intent(RuntimeEnvironment.getApplication(), 2)).setup()
        // 30 is the first of the two pages the pants take.
        waitFor { products(sale.get()).size == 30 }
        val pants = saleProducts("category_id=2")
        // a request left unfinished holds the stub server's one thread, so the next page's answer waits behind it
        Socket("127.0.0.1", 18765).use { holder ->
            holder.getOutputStream().write("GET /api HTTP/1.1\r\n".toByteArray())
            // The pause lets the server take the unfinished request before the scroll asks for the
            // next page.
            Thread.sleep(100)
            shownList(sale.get())!!.scrollBy(0, 100_000)
            // The activity is paused and stopped while the next page's answer is held back;
            // closing the socket at the end of use frees the server, so the answer arrives while
            // the activity is stopped.
            sale.pause().stop()
        }
        // On return the held answer must still be applied: the list ends as all 32 pants in the
        // stub's order.
        sale.restart().resume()
        waitFor { products(sale.get()) == pants }
    }

    /** The stub server's sale: the product ids it lists for [query], all on one page. */
    private fun saleProducts(query: String): List<Long> =
            JsonParser().parse(URL("http://127.0.0.1:18765/api/sale_products.json?$query&page_size=100&page_no=1").readText())
                    .asJsonObject.getAsJsonArray("product_list").map { it.asJsonObject["product_id"].asLong }

    /** The product list of the sale page shown. */
    private fun shownList(sale: LimitedSaleActivity): RecyclerView? = sale.supportFragmentManager.fragments
            .filterIsInstance<LimitedSalePageFragment>().singleOrNull { it.userVisibleHint }?.view?.findViewById(R.id.recyclerView)

    /**
     * The cast is unchecked because of erasure. orEmpty turns a missing page or adapter into an
     * empty list, so the waitFor conditions keep polling instead of throwing.
     */
    @Suppress("UNCHECKED_CAST")
    private fun products(sale: LimitedSaleActivity) =
            (shownList(sale)?.adapter as BaseProductListAdapter<SaleProduct, *>?)?.datas?.map { it.productId }.orEmpty()
}
