/*
 * Runs SettingActivity against the stub server. The first test opens settings as a guest, starts
 * the login for a result, signs in on that LoginActivity and feeds its RESULT_OK back; settings
 * then shows the member's name. The second test logs out through the confirmation dialog. It
 * checks that the repository's login state, the cached name, the card number and the web cookie
 * are cleared, and that the full login opens as a new task.
 */
package jp.co.dorbetia.app.activity

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.support.v7.app.AlertDialog
import android.view.View
import android.webkit.CookieManager
import android.widget.TextView
import com.bridetro.appcommon.view.AlertDialogFragment
import jp.co.dorbetia.R
import jp.co.dorbetia.testing.StubServerRule
import jp.co.dorbetia.testing.loginAsMember
import jp.co.dorbetia.testing.useAppWithoutLogin
import jp.co.dorbetia.testing.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The settings (a guest's minimum login from them) and the logout with its confirmation. */
@RunWith(RobolectricTestRunner::class)
class SettingJobsTest {
    @get:Rule val stub = StubServerRule()
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Returns the controller, so a test can fetch the activity again after a result.
     */
    private fun settings() = Robolectric.buildActivity(SettingActivity::class.java, Intent(app, SettingActivity::class.java)).setup()

    @Test
    fun guestLogsInFromSettingsAndSeesTheName() {
        useAppWithoutLogin()
        val controller = settings()
        val settings = controller.get()
        assertEquals(View.GONE, settings.findViewById<View>(R.id.nameView).visibility)
        assertEquals("バージョン 5.12.0", settings.findViewById<TextView>(R.id.appVersion).text.toString())
        settings.findViewById<View>(R.id.loginButton).performClick()
        // The login start is read as a request for a result, whose intent is fed back to settings
        // below.
        val request = shadowOf(settings).nextStartedActivityForResult
        assertEquals(101, request.requestCode)
        // This takes the same start off the plain list of started activities as well.
        shadowOf(settings).nextStartedActivity

        val login = Robolectric.buildActivity(LoginActivity::class.java, request.intent).setup().get()
        // The login opened from settings hides the use-without-login button; the one opened after
        // logout shows it.
        assertEquals(View.GONE, login.findViewById<View>(R.id.not_login_use_button).visibility)
        login.findViewById<TextView>(R.id.email_view).text = "taro@example.com"
        login.findViewById<TextView>(R.id.password_view).text = "taro5678"
        login.findViewById<View>(R.id.email_sign_in_button).performClick()
        // Signed in from settings, the login finishes with RESULT_OK and starts nothing, which
        // hands control back to settings.
        waitFor { login.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(login).resultCode)
        assertNull(shadowOf(login).nextStartedActivity)

        // The result is delivered by hand, then the looper is idled so that settings shows the
        // member.
        shadowOf(settings).receiveResult(request.intent, Activity.RESULT_OK, null)
        shadowOf(Looper.getMainLooper()).idle()
        val shown = controller.get()
        assertEquals("佐藤 太郎 様", shown.findViewById<TextView>(R.id.nameView).text.toString())
        assertEquals(View.GONE, shown.findViewById<View>(R.id.loginForm).visibility)
    }

    @Test
    fun logoutAsksThenOpensTheFullLoginWithNothingOfTheMemberLeft() {
        loginAsMember()
        val webUrl = app.getString(R.string.webview_url)
        // A web session cookie is set so that the logout's clearing of it can be checked below.
        CookieManager.getInstance().setCookie(webUrl, "Login%5FToken=web-session")
        val settings = settings().get()
        val repository = settings.repository

        settings.findViewById<View>(R.id.logoutView).performClick()
        // Idling lets the confirmation's dialog fragment be added.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = settings.supportFragmentManager.fragments.filterIsInstance<AlertDialogFragment>().single().dialog as AlertDialog
        assertEquals(app.getString(R.string.setting_logoutConfirmation), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // Nothing is cleared before the confirmation.
        assertTrue(repository.isLogin)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val next = shadowOf(settings).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, next.component!!.className)
        val flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        // Masking keeps only the two flags, so both must be set whatever other flags the intent
        // carries.
        assertEquals(flags, next.flags and flags)
        assertFalse(repository.isLogin || repository.isUseUser() || repository.isLoggedInProvisionally)
        assertTrue(repository.getCachedMemberName().isNullOrEmpty() && repository.memberInfo.houseCardNumber.isNullOrEmpty())
        assertNull(CookieManager.getInstance().getCookie(webUrl))

        val login = Robolectric.buildActivity(LoginActivity::class.java, next).setup().get()
        assertEquals(View.VISIBLE, login.findViewById<View>(R.id.not_login_use_button).visibility)
        // Signing in again after logout fills the same repository's cached name with the new
        // member's.
        loginAsMember("taro@example.com", "taro5678")
        assertEquals("佐藤 太郎", repository.getCachedMemberName())
    }
}
