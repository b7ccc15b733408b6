/*
 * Drives the member tab of MainActivity, opened by housecard links with a tab parameter, against
 * the stub server. It covers the membership card of a logged-in member, a provisional member's
 * login after a notice dialog, a guest's login on the tab, my page reloading on reselect, and the
 * notice list's new marks and badge. memberTab builds the activity and waits for the
 * MemberFragment's view, and page finds a child page of that fragment by type. Because pages are
 * replaced, the tests capture instances while waiting and compare them by identity. Each test
 * first sets the login state with loginAsMember or useAppWithoutLogin.
 */
package jp.co.dorbetia.app.fragment.member

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.support.design.widget.TabLayout
import android.support.v7.app.AlertDialog
import android.support.v7.widget.RecyclerView
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.bridetro.appcommon.view.AlertDialogFragment
import jp.co.dorbetia.R
import jp.co.dorbetia.app.activity.MainActivity
import jp.co.dorbetia.app.activity.ProvisionalRegistrationActivity
import jp.co.dorbetia.app.fragment.LoginFragment
import jp.co.dorbetia.testing.StubServerRule
import jp.co.dorbetia.testing.loginAsMember
import jp.co.dorbetia.testing.useAppWithoutLogin
import jp.co.dorbetia.testing.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The member tab (a guest's minimum login there), its membership card, my page and notices. */
@RunWith(RobolectricTestRunner::class)
class MemberJobsTest {
    @get:Rule val stub = StubServerRule()
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun deviceId() {
        // A device's id, which the newsfeed request names (Robolectric's settings hold none)
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
    }

    /** The app's link to a page of the member tab. */
    private fun link(tab: String) = Intent(Intent.ACTION_VIEW, Uri.parse("coen://app/housecard?tab=$tab")).setClass(app, MainActivity::class.java)

    /** The main screen [intent] opens, on the member tab. */
    private fun memberTab(intent: Intent): Pair<MainActivity, MemberFragment> {
        // setup() takes the activity to resumed; the member fragment is then found by type rather
        // than by tag.
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        var member: MemberFragment? = null
        // Waits for the fragment's view, not just the fragment, so its child pages can be looked
        // up.
        waitFor { main.supportFragmentManager.fragments.filterIsInstance<MemberFragment>().firstOrNull()?.also { member = it }?.view != null }
        return main to member!!
    }

    /**
     * The first child fragment of type T, or null while the member tab has not added one.
     */
    private inline fun <reified T> MemberFragment.page(): T? = childFragmentManager.fragments.filterIsInstance<T>().firstOrNull()

    @Test
    fun membershipCardShowsTheMembersNameCardNumberAndPoints() {
        loginAsMember()
        val (_, member) = memberTab(link("member_card"))
        var card: View? = null
        waitFor { member.page<MembershipFragment>()?.view?.also { card = it } != null }
        val text = { id: Int -> card!!.findViewById<TextView>(id).text.toString() }
        // Points and name are waited for together, since they fill in after the card's view
        // exists.
        waitFor { text(R.id.point_view) == "1,250" && text(R.id.name_view) == "山田 花子 様" }
        assertEquals("290 0000 000 018", text(R.id.memberCode))
        assertEquals(listOf("有効期限：2026/12/31", "会員ステージ：GOLD", "ポイント付与率：  3%"),
                listOf(text(R.id.valid_view), text(R.id.possible_member_info_text), text(R.id.possible_member_info_view)))
        // A logged-in member's card shows no login form.
        assertEquals(View.GONE, card!!.findViewById<View>(R.id.login_layout).visibility)
    }

    @Test
    fun provisionalMemberLogsInOnTheCardAfterTheNotice() {
        useAppWithoutLogin()
        // Built with no intent; the test waits for it to finish, then uses the screen it started
        // to open the member tab.
        val register = Robolectric.buildActivity(ProvisionalRegistrationActivity::class.java).setup().get()
        waitFor { register.isFinishing }
        val (_, member) = memberTab(shadowOf(register).nextStartedActivity)
        var page: MembershipFragment? = null
        waitFor { member.page<MembershipFragment>()?.also { page = it }?.view != null }
        val card = page!!.view!!
        // The card reached from registration shows the provisional notice.
        assertEquals(View.VISIBLE, card.findViewById<View>(R.id.provisional_notice_layout).visibility)
        card.findViewById<TextView>(R.id.email_input).text = "hanako@example.com"
        card.findViewById<TextView>(R.id.password_input).text = "hanako1234"
        card.findViewById<View>(R.id.login_button).performClick()
        var notice: AlertDialog? = null
        // The notice is an AlertDialogFragment in the card page's child manager; its dialog is
        // captured once shown.
        waitFor { (page!!.childFragmentManager.fragments.firstOrNull() as? AlertDialogFragment)?.dialog?.also { notice = it as AlertDialog } != null }
        assertEquals(app.getString(R.string.notice_before_login), notice!!.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // Confirming the notice lets the login go ahead, after which the card page is a new
        // instance.
        notice!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        var shown: View? = null
        // takeIf drops the old page instance, so this waits for a new MembershipFragment.
        waitFor { member.page<MembershipFragment>()?.takeIf { it !== page }?.view?.also { shown = it } != null }
        waitFor { shown!!.findViewById<TextView>(R.id.point_view).text.toString() == "1,250" }
        assertEquals(View.GONE, shown!!.findViewById<View>(R.id.login_layout).visibility)
        // after the login the tab strip keeps its own tab views: the notice tab's badge is still there
        assertNotNull(member.view!!.findViewById<TabLayout>(R.id.sliding_tabs).getTabAt(2)!!.customView?.findViewById<View>(R.id.notice_icon))
    }

    @Test
    fun guestLogsInOnTheMemberTabAndGetsTheCard() {
        useAppWithoutLogin()
        val (_, member) = memberTab(link("member_card"))
        var login: LoginFragment? = null
        waitFor { member.page<LoginFragment>()?.also { login = it }?.view != null }
        val form = login!!.view!!
        // A guest gets the login form with the member tab's message.
        assertEquals(app.getString(R.string.not_login_message_member), form.findViewById<TextView>(R.id.not_login_message).text.toString())
        form.findViewById<TextView>(R.id.email_view).text = "taro@example.com"
        form.findViewById<TextView>(R.id.password_view).text = "taro5678"
        form.findViewById<View>(R.id.email_sign_in_button).performClick()
        var card: View? = null
        waitFor { member.page<MembershipFragment>()?.view?.also { card = it } != null }
        // These points and this card number differ from the first member's, so the card shows the
        // account just logged in.
        waitFor { card!!.findViewById<TextView>(R.id.point_view).text.toString() == "320" }
        assertEquals("290 0000 000 025", card!!.findViewById<TextView>(R.id.memberCode).text.toString())
    }

    @Test
    fun myPageLoadsTheMembersPageAndReloadsOnReselect() {
        loginAsMember()
        val (main, member) = memberTab(link("my_page"))
        var web: WebView? = null
        waitFor { member.page<MyPageFragment>()?.webView?.also { web = it } != null }
        val page = shadowOf(web)
        // My page's url is the two string resources joined.
        val myPage = app.getString(R.string.webview_url) + app.getString(R.string.webview_url_member)
        assertEquals(myPage, page.lastLoadedUrl)
        // APP-TOKEN is checked only for presence.
        assertTrue(page.lastAdditionalHttpHeaders.containsKey("APP-TOKEN"))
        // A blank page is loaded first, so the wait below proves that my page was loaded again.
        web!!.loadUrl("about:blank")
        // Selecting tab 1 again must reload my page.
        main.findViewById<TabLayout>(R.id.sliding_tabs).getTabAt(1)!!.select()
        waitFor { page.lastLoadedUrl == myPage }
    }

    @Test
    fun noticesShowTheNewsfeedMarkedNewUntilSeenAndOpenTheLink() {
        useAppWithoutLogin()
        val (main, member) = memberTab(link("push_notice"))
        var list: RecyclerView? = null
        // The list is taken only once exactly three rows are bound.
        waitFor { member.page<NoticeFragment>()?.view?.findViewById<RecyclerView>(R.id.recyclerView)?.takeIf { it.childCount == 3 }?.also { list = it } != null }
        val rows = (0 until 3).map { list!!.getChildAt(it) }
        assertEquals("SUMMER SALE 開催中！最大50%OFF", rows[0].findViewById<TextView>(R.id.notice_title).text.toString())
        // Every row starts marked new, and the notice tab's badge is shown.
        assertTrue(rows.all { it.findViewById<View>(R.id.notice_new).visibility == View.VISIBLE })
        val badge = main.findViewById<TabLayout>(R.id.sliding_tabs).getTabAt(2)!!.customView!!.findViewById<View>(R.id.notice_icon)
        assertEquals(View.VISIBLE, badge.visibility)

        rows[0].performClick()
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        // The row's link opens as an ACTION_VIEW of the stub server's web url plus the sale page.
        assertEquals(stub.server.webviewUrl() + "/sp/sale/default.html?sale_id=2025summer", opened.dataString)

        // syncHistories is called directly; afterwards the first row's new mark must turn
        // INVISIBLE.
        member.page<NoticeFragment>()!!.syncHistories()
        waitFor { list!!.getChildAt(0)?.findViewById<View>(R.id.notice_new)?.visibility == View.INVISIBLE }
        // Marking notices seen changes their marks, not the rows: there are still three.
        assertEquals(3, list!!.adapter!!.itemCount)
        // Any state but VISIBLE passes, so GONE and INVISIBLE both count as hidden.
        assertTrue(badge.visibility != View.VISIBLE)
    }
}
