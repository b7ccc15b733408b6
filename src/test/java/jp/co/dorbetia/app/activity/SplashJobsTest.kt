package jp.co.dorbetia.app.activity

import android.content.Intent
import android.os.Looper
import com.bridetro.appcommon.model.cache.ModelCache
import jp.co.dorbetia.testing.StubServerRule
import jp.co.dorbetia.testing.useAppWithoutLogin
import jp.co.dorbetia.testing.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/** The launcher splash (the login screen's start on the way) hands a new user to the full login and one who chose to use the app to the main screen. */
@RunWith(RobolectricTestRunner::class)
class SplashJobsTest {
    @get:Rule val stub = StubServerRule()

    private val app = RuntimeEnvironment.getApplication()

    private fun splash(): Intent {
        val splash = Robolectric.buildActivity(SplashActivity::class.java,
                app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        waitFor { shadowOf(splash).peekNextStartedActivity() != null }
        assertTrue(splash.isFinishing) // Back from the next screen does not come back here
        return shadowOf(splash).nextStartedActivity
    }

    @Test
    fun newUserGoesToLoginAndReturningUserToMain() {
        val toLogin = splash()
        assertEquals(LoginActivity::class.java.name, toLogin.component!!.className)
        assertTrue(toLogin.getBooleanExtra(LoginActivity.START_FLAG, false))

        assertEquals(MainActivity::class.java.name, useAppWithoutLogin().component!!.className)
        // the login screen's start got the uid and the master lists from the server
        val cache = ModelCache(app)
        assertTrue(cache.getUid()!!.isNotEmpty())
        assertTrue(cache.getAllCategory().any { it.categoryName == "トップス" })

        assertEquals(MainActivity::class.java.name, splash().component!!.className)
    }

    @Test
    fun leavingTheSplashOpensNothingUntilItIsBack() {
        val controller = Robolectric.buildActivity(SplashActivity::class.java,
                app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS)
        assertNull(shadowOf(controller.get()).peekNextStartedActivity())
        controller.restart().resume()
        waitFor { shadowOf(controller.get()).peekNextStartedActivity() != null }
    }
}
