/*
 * Runs MainActivity for a user who chose to use the app without login, against the stub server.
 * One test follows the screen through its controller. On the first start the popup shows and the
 * badge does not. A cart add, then a pause and resume, brings the badge without the popup again.
 * Finally, the favourite tab becomes selected and records a tracker hit.
 */
package jp.co.dorbetia.app.activity

import android.support.v4.app.DialogFragment
import android.widget.TextView
import com.bridetro.appcommon.view.MainView
import com.bridetro.appcommon.view.NavigationView
import jp.co.dorbetia.R
import jp.co.dorbetia.app.MainApplication
import jp.co.dorbetia.testing.StubServerRule
import jp.co.dorbetia.testing.useAppWithoutLogin
import jp.co.dorbetia.testing.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The main tab shell for a user who chose to use the app: cart badge from the server, tabs, the daily popup. */
@RunWith(RobolectricTestRunner::class)
class MainJobsTest {
    @get:Rule val stub = StubServerRule()

    @Test
    fun mainScreenShowsCartCountSwitchesTabsAndShowsPopupOncePerDay() {
        val controller = Robolectric.buildActivity(MainActivity::class.java, useAppWithoutLogin()).setup()
        val main = controller.get()
        val fm = main.supportFragmentManager
        val badge = main.findViewById<TextView>(R.id.cartCountView)
        // Both the main fragment and the popup arrive asynchronously, so the test waits for both.
        waitFor { fm.findFragmentByTag(MainView.TAG_MAIN) != null && fm.findFragmentByTag("popup") != null }
        assertFalse(badge.isShown) // empty cart
        (fm.findFragmentByTag("popup") as DialogFragment).dismiss()

        // toBlocking().single() waits for the server's answer, so the cart holds the item before
        // the resume.
        main.repository.addToCart(100111).toBlocking().single()
        // The resume is what brings the new count to the badge; the popup must stay away, since it
        // was already shown that day.
        controller.pause().resume()
        waitFor { badge.isShown && badge.text == "1" }
        assertNull(fm.findFragmentByTag("popup")) // once a day

        main.findViewById<TextView>(R.id.navigation_fav_view).performClick()
        waitFor { fm.findFragmentByTag(MainView.TAG_FAVORITE)?.isResumed == true }
        assertEquals(NavigationView.FAV, main.findViewById<NavigationView>(R.id.bottomNavigationView).selectedPosition)
        // The last hit sent is the one for the favourite tab.
        val hit = (RuntimeEnvironment.getApplication() as MainApplication).gaTracker.sentHits.last()
        assertEquals("お気に入り", hit["&ec"])
        assertEquals("UA-00000000-0", hit["&tid"])
    }
}
