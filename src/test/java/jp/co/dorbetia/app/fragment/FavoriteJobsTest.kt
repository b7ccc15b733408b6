/*
 * Checks the favourites tab against the repository the app reads. A SKU favoured through the item
 * detail's colour/size modal appears as the tab's first row, and its heart removes it, leaving the
 * empty message. With the stub server stopped, the tab shows its error, and after a restart its
 * reload button brings the empty message. favourites reads straight from the repository, so the
 * waits follow the server's state, not the screen's.
 */
package jp.co.dorbetia.app.fragment

import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bridetro.appcommon.view.NavigationView
import jp.co.dorbetia.R
import jp.co.dorbetia.app.activity.ItemDetailActivity
import jp.co.dorbetia.app.activity.MainActivity
import jp.co.dorbetia.app.dto.RankingDto
import jp.co.dorbetia.testing.StubServerRule
import jp.co.dorbetia.testing.useAppWithoutLogin
import jp.co.dorbetia.testing.visibleTexts
import jp.co.dorbetia.testing.waitFor
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.StubApiServer

/** The favourites tab: the SKUs favoured in the colour/size modal, removal with the heart, empty and error views. */
@RunWith(RobolectricTestRunner::class)
class FavoriteJobsTest {
    @get:Rule val stub = StubServerRule()
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The repository from RankingDto.newRanking(); reading through it gives the stored favourites
     * independent of any screen.
     */
    private val repository = RankingDto.newRanking().repository

    /**
     * Page size 20, page 1; toBlocking().first() holds the test thread until the first emission.
     */
    private fun favourites() = repository.getFavoriteProducts(20, 1).toBlocking().first().favoriteProducts

    /** The favourites tab of a new main screen, once it has loaded (a list, the empty message or the error). */
    private fun favouritesTab(): View {
        val main = Robolectric.buildActivity(MainActivity::class.java, MainActivity.newIntent(app, NavigationView.FAV)).setup().get()
        var tab: View? = null
        waitFor { main.supportFragmentManager.findFragmentByTag("favorite")?.view.also { tab = it } != null }
        // Waits until the loading view is hidden, whichever of list, empty message or error then
        // shows.
        waitFor { !tab!!.findViewById<View>(R.id.loading).isShown }
        return tab!!
    }

    @Test
    fun aSkuFavouredInTheModalShowsInTheTabAndGoesWithItsHeart() {
        useAppWithoutLogin()
        val detail = Robolectric.buildActivity(ItemDetailActivity::class.java, ItemDetailActivity.intent(app, 1, 1002)).setup().get()
        waitFor { detail.findViewById<TextView>(R.id.itemName).text.isNotEmpty() }
        detail.findViewById<View>(R.id.modalButton).performClick()
        val colours = detail.findViewById<RecyclerView>(R.id.colorSizeList)
        waitFor { colours.childCount > 0 }
        // Taps the heart of child 1 in the first colour row's sizes group, which must favour
        // exactly one SKU.
        colours.getChildAt(0).findViewById<ViewGroup>(R.id.sizes).getChildAt(1).findViewById<View>(R.id.favoriteButton).performClick()
        waitFor { favourites().size == 1 }

        val list = favouritesTab().findViewById<RecyclerView>(R.id.recyclerView)
        waitFor { list.childCount > 0 }
        val item = list.getChildAt(0)
        // Only the first four visible texts of the row are compared.
        assertEquals(listOf("リネンシャツ", "ホワイト / M", "残りわずか", "¥6,930"), visibleTexts(item).take(4))
        item.findViewById<View>(R.id.favoriteButton).performClick()
        waitFor { favourites().isEmpty() }
        // A fresh main screen is built, so the tab loads again after the removal.
        assertEquals(true, favouritesTab().findViewById<View>(R.id.emptyMessage).isShown)
    }

    @Test
    fun aFailedLoadShowsTheErrorWhoseReloadShowsTheEmptyMessage() {
        useAppWithoutLogin()
        // Stopping the server before the tab is built makes the tab's first load fail.
        stub.server.stop()
        val tab = favouritesTab()
        assertEquals(true, tab.findViewById<View>(R.id.errorMessage).isShown)
        // The new server is stored in the rule's field.
        stub.server = StubApiServer.start()
        tab.findViewById<View>(R.id.reload).performClick()
        waitFor { tab.findViewById<View>(R.id.emptyMessage).isShown }
        assertEquals("お気に入りの商品はありません", tab.findViewById<TextView>(R.id.emptyMessage).text.toString())
    }
}
