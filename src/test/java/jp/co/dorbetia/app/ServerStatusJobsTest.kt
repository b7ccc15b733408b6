/*
 * Tests that start MainActivity while the stub server answers with maintenance, update-required,
 * or no knowledge of the member's token, then follow the activities the app starts. next() drains
 * the application's queue of started activities until one intent matches, discarding the others,
 * and retries through waitFor. started() additionally requires that the start clears the task. The
 * helpers useAppWithoutLogin and loginAsMember supply the intent MainActivity is built from.
 */
package jp.co.dorbetia.app

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.bridetro.appcommon.model.cache.ModelCache
import io.repro.android.Repro
import jp.co.dorbetia.R
import jp.co.dorbetia.app.activity.LoginActivity
import jp.co.dorbetia.app.activity.MainActivity
import jp.co.dorbetia.app.activity.MaintenanceActivity
import jp.co.dorbetia.app.activity.SplashActivity
import jp.co.dorbetia.app.activity.UpdateRequiredActivity
import jp.co.dorbetia.testing.StubServerRule
import jp.co.dorbetia.testing.loginAsMember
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
import stubserver.StubApiServer

/** The application's answers to the server's 503, 406 and 403, from the main screen's calls. */
@RunWith(RobolectricTestRunner::class)
class ServerStatusJobsTest {
    @get:Rule val stub = StubServerRule()

    private val app = RuntimeEnvironment.getApplication()

    /** The next started activity that [matches] (other starts before it are passed over). */
    private fun next(matches: (Intent) -> Boolean): Intent {
        var intent: Intent? = null
        // The sequence ends when nextStartedActivity returns null. Any non-matching intents it
        // passes are consumed and lost. The match is kept in a var because waitFor takes only a
        // boolean.
        waitFor { generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull(matches)?.also { intent = it } != null }
        return intent!!
    }

    /** The app's start of [screen] over the whole task (CLEAR_TASK | NEW_TASK). */
    private fun started(screen: Class<*>): Intent = next { it.component?.className == screen.name }.also {
        // Flags are compared exactly, so any extra flag fails the check.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK, it.flags)
    }

    @Test
    fun status503ShowsMaintenanceWithServerMessagesAndReloadReturnsToSplash() {
        val main = useAppWithoutLogin()
        stub.server.setMaintenance(true)
        // Setting up MainActivity makes its calls, which receive the 503.
        Robolectric.buildActivity(MainActivity::class.java, main).setup()
        val screen = Robolectric.buildActivity(MaintenanceActivity::class.java, started(MaintenanceActivity::class.java)).setup().get()
        val messages = screen.findViewById<View>(R.id.messageLayout)
        waitFor { screen.findViewById<TextView>(R.id.titleView).text.isNotEmpty() } // the layout is shown (empty) from the start
        assertEquals(listOf("メンテナンス中", "ただいまシステムメンテナンスを行っております。",
                "ご迷惑をおかけしますが、しばらくしてから再度お試しください。", "再読み込み"), visibleTexts(messages))

        screen.findViewById<View>(R.id.reloadButton).performClick() // still in maintenance: stays
        waitFor { messages.isShown }
        // A reload while maintenance is still on leaves the screen open.
        assertFalse(screen.isFinishing)
        stub.server.setMaintenance(false)
        screen.findViewById<View>(R.id.reloadButton).performClick()
        // With maintenance off, a reload starts SplashActivity and finishes this screen.
        next { it.component?.className == SplashActivity::class.java.name }
        assertTrue(screen.isFinishing)
    }

    @Test
    fun status406ShowsUpdateRequiredWhoseButtonOpensTheStore() {
        val main = useAppWithoutLogin()
        stub.server.setUpdateRequired(true)
        Robolectric.buildActivity(MainActivity::class.java, main).setup()
        val screen = Robolectric.buildActivity(UpdateRequiredActivity::class.java, started(UpdateRequiredActivity::class.java)).setup().get()
        assertEquals("アップデートのお願い", screen.findViewById<TextView>(R.id.titleView).text.toString())
        assertEquals("新しいバージョンのアプリが公開されています。", screen.findViewById<TextView>(R.id.textView1).text.toString())

        screen.findViewById<View>(R.id.reloadButton).performClick()
        val store = next { it.action == Intent.ACTION_VIEW }
        // The button opens the update page under the stub's web view URL, the same page named in
        // the 406 body.
        assertEquals("${stub.server.webviewUrl()}/sp/app/update.html", store.dataString)
    }

    @Test
    fun status403LogsOutAndShowsFullLogin() {
        val main = loginAsMember()
        stub.server.stop() // a server that no longer knows the member's token
        // The fresh server has no record of the logged-in member's token, so MainActivity's calls
        // get 403.
        stub.server = StubApiServer.start()
        Robolectric.buildActivity(MainActivity::class.java, main).setup()
        val login = Robolectric.buildActivity(LoginActivity::class.java, started(LoginActivity::class.java)).setup().get()

        // START_FLAG is set on the intent that opens the full login screen.
        assertTrue(login.intent.getBooleanExtra(LoginActivity.START_FLAG, false))
        assertTrue(login.findViewById<View>(R.id.email_view).isShown)
        assertTrue(login.findViewById<View>(R.id.not_login_use_button).isShown)
        assertEquals(Repro.getDeviceID(), Repro.getUserID()) // the Repro profile is the device's again
        // A new ModelCache reads the stored state, so this checks what the logout left behind.
        val cache = ModelCache(app)
        assertFalse(cache.isLogin() || cache.isUseUser()) // the next start is a new user's
    }
}
