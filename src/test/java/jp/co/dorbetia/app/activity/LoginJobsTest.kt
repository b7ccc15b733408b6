/*
 * Drives the login from the splash screen against the stub server. signInFromStart builds
 * SplashActivity, follows its started intent to LoginActivity, waits for the master data, fills
 * the form and taps sign in. Each test then checks one outcome: a member landing on MainActivity
 * with the name shown in settings, a wrong password, or an empty field. The login field holds the
 * current test's activity, and the fragment, email and password getters look their views up again
 * from it on every use.
 */
package jp.co.dorbetia.app.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import jp.co.dorbetia.R
import jp.co.dorbetia.app.fragment.LoginFragment
import jp.co.dorbetia.testing.StubServerRule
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
import org.robolectric.Shadows.shadowOf

/** The full login from the start; its errors. (Use without login: SplashJobsTest; minimum logins: settings, member tab.) */
@RunWith(RobolectricTestRunner::class)
class LoginJobsTest {
    @get:Rule val stub = StubServerRule()

    private lateinit var login: LoginActivity
    private val fragment get() = login.supportFragmentManager.findFragmentById(R.id.login_container) as LoginFragment
    private val email get() = login.findViewById<EditText>(R.id.email_view)
    private val password get() = login.findViewById<EditText>(R.id.password_view)

    private fun <T : Activity> launch(cls: Class<T>, intent: Intent): T {
        // A wrong next screen fails on this assertion rather than as a crash while the activity is
        // being built.
        assertEquals(cls.name, intent.component?.className)
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /** The start (splash) hands a new user the full login screen: signs in there once the master data is in. */
    private fun signInFromStart(id: String, pass: String) {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // peek leaves the intent in place; the next line takes it.
        waitFor { shadowOf(splash).peekNextStartedActivity() != null }
        login = launch(LoginActivity::class.java, shadowOf(splash).nextStartedActivity)
        // The form is filled only once the button can take the tap, so the click below is not lost
        // on a disabled button.
        waitFor { fragment.repository.isInitializedMaster && login.findViewById<View>(R.id.email_sign_in_button).isEnabled }
        email.setText(id)
        password.setText(pass)
        login.findViewById<View>(R.id.email_sign_in_button).performClick()
    }

    @Test
    fun fullLoginLandsOnMainWithTheMembersNameInSettings() {
        signInFromStart("hanako@example.com", "hanako1234")
        waitFor { shadowOf(login).peekNextStartedActivity() != null }
        // The login finishes itself once it starts the main screen.
        assertTrue(login.isFinishing)
        launch(MainActivity::class.java, shadowOf(login).nextStartedActivity)
        // Settings is built with the login as its context; a member sees the name followed by 様,
        // and the login form is hidden.
        val settings = launch(SettingActivity::class.java, Intent(login, SettingActivity::class.java))
        assertEquals("山田 花子 様", settings.findViewById<TextView>(R.id.nameView).text.toString())
        assertEquals(View.GONE, settings.findViewById<View>(R.id.loginForm).visibility)
    }

    @Test
    fun wrongPasswordShowsTheLoginErrorAndTheFormAgain() {
        signInFromStart("hanako@example.com", "wrong")
        // The error is set only after the server's answer, so the test waits for it.
        waitFor { email.error != null }
        assertEquals(login.getString(R.string.error_login_error), email.error.toString())
        waitFor { login.findViewById<View>(R.id.email_login_form).visibility == View.VISIBLE }
        assertFalse(fragment.repository.isLogin)
        // A failed login starts no other screen.
        assertNull(shadowOf(login).nextStartedActivity)
    }

    @Test
    fun anEmptyFieldIsRequired() {
        // With an empty password, the required-field error is asserted right after the tap with no
        // wait, and the progress layout stays hidden.
        signInFromStart("hanako@example.com", "")
        assertEquals(login.getString(R.string.error_field_required), password.error.toString())
        assertEquals(View.GONE, login.findViewById<View>(R.id.progress_layout).visibility)
        assertFalse(fragment.repository.isLogin)
    }
}
