package jp.co.dorbetia.app.fragment.feed

import android.content.Intent
import android.net.Uri
import android.support.v4.view.ViewPager
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.bridetro.appcommon.model.cache.ModelCache
import com.bridetro.appcommon.view.widget.LineUpButton
import com.google.gson.JsonParser
import jp.co.dorbetia.R
import jp.co.dorbetia.app.activity.ItemDetailActivity
import jp.co.dorbetia.app.activity.MainActivity
import jp.co.dorbetia.app.view.CustomerToolBar
import jp.co.dorbetia.app.view.color_size_modal.ColorSizeModalView
import jp.co.dorbetia.testing.StubServerRule
import jp.co.dorbetia.testing.loginAsMember
import jp.co.dorbetia.testing.useAppWithoutLogin
import jp.co.dorbetia.testing.waitFor
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.URL

/** The feed tab, from the app's start against the stub API server. */
@RunWith(RobolectricTestRunner::class)
class FeedJobsTest {
    @get:Rule val server = StubServerRule()

    @Test
    fun feedShowsTheStubRankingOfTheChosenCustomerTypeAndLoadsThePageAfter() {
        val main = Robolectric.buildActivity(MainActivity::class.java, loginAsMember()).setup().get()
        // all holds the whole ranking: its first 20 are compared with the first page, and the
        // whole list with the screen after scrolling.
        val all = ranking("page_size=100")
        // The banner's image may fill the screen: the first product is scrolled to, not assumed in view.
        waitFor { products(main).size == 20 && shownList(main)!!.let { (it.adapter as FeedFragment.Adapter).headerCount == 1 && it.apply { scrollToPosition(1) }.findViewHolderForAdapterPosition(1) != null } }
        assertEquals("総合ランキング", main.pageTitle())
        assertEquals(all.take(20), products(main))
        val top = shownList(main)!!.findViewHolderForAdapterPosition(1)!!.itemView // 0: the member's sale banner
        top.performClick()
        // The click starts the item detail with the product id as an extra; 0 would mean the extra
        // is missing.
        assertEquals(all[0], shadowOf(main).nextStartedActivity.getLongExtra(ItemDetailActivity.EXTRA_PRODUCT_ID, 0))
        top.findViewById<View>(R.id.favoriteButton).performClick()
        // The heart opens the colour/size modal instead of favouring at once.
        waitFor { main.findViewById<ColorSizeModalView>(R.id.colorSizeModal).isOpen }
        // A scroll far past the end reaches the bottom of the list, after which more than 20
        // products must be held.
        shownList(main)!!.scrollBy(0, 100_000)
        waitFor { products(main).size > 20 }
        // Equality with all holds only if the stub's whole ranking fits in the page of 100 fetched
        // above.
        assertEquals(all, products(main))

        val toolbar = main.findViewById<CustomerToolBar>(R.id.toolbar)
        toolbar.titleView.performClick()
        // Opens the customer list from the title and picks position 2, after which the list equals
        // the customer_type_id=2 ranking and the title reads MEN.
        waitFor { toolbar.customerListView.findViewHolderForAdapterPosition(2) != null }
        toolbar.customerListView.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        val men = ranking("customer_type_id=2")
        waitFor { products(main) == men }
        assertEquals("MEN", toolbar.titleView.text)
        // Moving the pager one page to the right shows the next category page.
        main.findViewById<ViewPager>(R.id.feedViewPager).currentItem += 1
        assertEquals("トップス", main.pageTitle())
        val menTops = ranking("customer_type_id=2&category_id=1")
        waitFor { products(main) == menTops }
    }

    @Test
    fun theSaleBannerGoesFromTheTopWhenTheMemberIsNoLongerLoggedIn() {
        val main = Robolectric.buildActivity(MainActivity::class.java, loginAsMember()).setup()
        waitFor { products(main.get()).isNotEmpty() && (shownList(main.get())!!.adapter as FeedFragment.Adapter).headerCount == 1 }
        // Collects the start position of every removal the adapter reports, to show which row
        // went.
        val removed = mutableListOf<Int>()
        shownList(main.get())!!.adapter!!.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) { removed += positionStart }
        })
        // Logging out through the cache does not touch the running screen; only the resume below
        // makes it notice.
        ModelCache(RuntimeEnvironment.getApplication()).logout()
        main.pause().resume() // the sale status is asked for again: none without a login
        waitFor { (shownList(main.get())!!.adapter as FeedFragment.Adapter).headerCount == 0 }
        assertEquals(listOf(0), removed) // the banner's row, not the first product's
    }

    @Test
    fun theColumnSwitchIsKept() {
        // The same intent builds both activities, so only a kept column setting can explain the
        // second one's grid.
        val intent = useAppWithoutLogin()
        val first = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        waitFor { products(first.get()).isNotEmpty() }
        assertEquals(0, (shownList(first.get())!!.adapter as FeedFragment.Adapter).headerCount) // no sale banner without login
        // One click switches the grid to one column, which the span count then shows.
        first.get().findViewById<View>(R.id.gridLayoutChangeView).performClick()
        waitFor { spanCount(first.get()) == 1 }
        // The first activity is fully destroyed, so the second can only get the column from kept
        // state.
        first.pause().stop().destroy()

        val again = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        waitFor { products(again).isNotEmpty() }
        assertEquals(1, again.findViewById<LineUpButton>(R.id.gridLayoutChangeView).column)
        // In the new activity, both the button's column and the grid's span count are 1.
        assertEquals(1, spanCount(again))
    }

    @Test
    fun linksChooseThePageAndTheCustomerType() {
        loginAsMember()
        // In this link, gender_type_id=3 maps to the customer_type_id=3 ranking, and the toolbar
        // shows KIDS.
        val main = Robolectric.buildActivity(MainActivity::class.java, link("ranking?category_id=3&gender_type_id=3")).setup()
        val kidsDresses = ranking("customer_type_id=3&category_id=3")
        waitFor { products(main.get()) == kidsDresses }
        val toolbar = main.get().findViewById<CustomerToolBar>(R.id.toolbar)
        assertEquals("ワンピース", main.get().pageTitle())
        assertEquals("KIDS", toolbar.titleView.text)

        // On the running tab: /feed opens the ranking page of its customer type ...
        main.newIntent(link("feed?gender_type_id=1"))
        waitFor { toolbar.titleView.text == "WOMEN" }
        assertEquals("総合ランキング", main.get().pageTitle())
        // ... and a category with no page for the customer type falls back to the ranking page.
        main.newIntent(link("ranking?category_id=3&gender_type_id=2"))
        // Expected ids for the fallback: the MEN ranking with no category.
        val men = ranking("customer_type_id=2")
        waitFor { toolbar.titleView.text == "MEN" }
        assertEquals("総合ランキング", main.get().pageTitle())
        waitFor { products(main.get()) == men }
    }

    /**
     * Carries no class; each test builds MainActivity with it directly, so it need not resolve.
     */
    private fun link(pathAndQuery: String) = Intent(Intent.ACTION_VIEW, Uri.parse("coen://app/$pathAndQuery"))

    /** The stub server's ranking: the product ids of its first page of 20 (or of the page size asked first). */
    private fun ranking(query: String): List<Long> =
            JsonParser().parse(URL("http://127.0.0.1:18765/api/ranking_products.json?$query&page_size=20&page_no=1").readText())
                    .asJsonObject.getAsJsonArray("product_list").map { it.asJsonObject["product_id"].asLong }

    /** The product list of the page the feed shows (none while the tab is still being built). */
    private fun shownList(main: MainActivity): RecyclerView? = main.supportFragmentManager.fragments
            .filterIsInstance<FeedPagerFragment>().singleOrNull()?.childFragmentManager?.fragments
            ?.filterIsInstance<FeedFragment>()?.singleOrNull { it.userVisibleHint }?.view?.findViewById(R.id.list)

    /**
     * Empty while the list or its adapter is missing, so a wait comparing products stays false
     * until the page is built.
     */
    private fun products(main: MainActivity) = (shownList(main)?.adapter as FeedFragment.Adapter?)?.datas?.map { it.productId }.orEmpty()

    /**
     * Null while the list or its GridLayoutManager is missing.
     */
    private fun spanCount(main: MainActivity) = (shownList(main)?.layoutManager as GridLayoutManager?)?.spanCount

    /**
     * The title of the pager's current page, as the pager's adapter gives it.
     */
    private fun MainActivity.pageTitle() = findViewById<ViewPager>(R.id.feedViewPager).let { it.adapter!!.getPageTitle(it.currentItem) }
}
