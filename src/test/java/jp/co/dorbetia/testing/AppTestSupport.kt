package jp.co.dorbetia.testing

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bridetro.appcommon.manager.RxBus
import jp.co.dorbetia.R
import jp.co.dorbetia.app.activity.LoginActivity
import jp.co.dorbetia.app.fragment.LoginFragment
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import rx.subjects.PublishSubject
import rx.subjects.SerializedSubject
import stubserver.StubApiServer
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

/** The stub API server on the app's port (api_url, webview_url, repro_url), with fresh data for each test. */
class StubServerRule : ExternalResource() {
    lateinit var server: StubApiServer

    override fun before() {
        server = StubApiServer.start()
    }

    override fun after() {
        server.stop()
        // RxBus outlives the test's app: its subscribers (the app's handler, screens never destroyed) go with the
        // test, or they would answer the next test's events with this test's state (e.g. a token unknown there: 403).
        val subject = SerializedSubject::class.java.getDeclaredField("actual").apply { isAccessible = true }.get(RxBus.observable)
        val subscribers = PublishSubject::class.java.getDeclaredField("state").apply { isAccessible = true }.get(subject) as AtomicReference<Any>
        subscribers.set(subscribers.javaClass.getDeclaredField("EMPTY").apply { isAccessible = true }.get(null))
    }
}

/** Runs the main looper and gives the app's background threads time until [done] holds. */
fun waitFor(timeoutMillis: Long = 10_000, done: () -> Boolean) = waitFor("condition", timeoutMillis, done)

/** As waitFor above; a timeout names [what] did not hold (e.g. the row of a table test). */
fun waitFor(what: String, timeoutMillis: Long = 10_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMillis
    while (!done()) {
        check(System.currentTimeMillis() < end) { "$what not reached in $timeoutMillis ms" }
        shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS)
        Thread.sleep(20)
    }
}

/** Location granted, with a precise GPS fix beside 渋谷店 and a coarse network one near 名古屋店: the precise one counts. */
fun givePreciseAndCoarseFixes() {
    val app = RuntimeEnvironment.getApplication()
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
    val locationManager = shadowOf(app.getSystemService(LocationManager::class.java))
    for ((provider, fix) in listOf(LocationManager.GPS_PROVIDER to Triple(35.6580, 139.7016, 10f),
            LocationManager.NETWORK_PROVIDER to Triple(35.17, 136.88, 3000f))) {
        locationManager.setProviderEnabled(provider, true)
        locationManager.setLastKnownLocation(provider, Location(provider).apply {
            latitude = fix.first; longitude = fix.second; accuracy = fix.third
        })
    }
}

/** A new user's start: the full login screen, once the uid and master data are in, then "use without logging in"; gives the MainActivity intent it starts. */
fun useAppWithoutLogin(): Intent {
    val app = RuntimeEnvironment.getApplication()
    val controller = Robolectric.buildActivity(LoginActivity::class.java, LoginActivity.newIntentFull(app, true)).setup()
    val login = controller.get()
    val fragment = login.supportFragmentManager.findFragmentById(R.id.login_container) as LoginFragment
    val useApp = login.findViewById<View>(R.id.not_login_use_button)
    waitFor { fragment.repository.isInitializedMaster && useApp.isEnabled }
    useApp.performClick()
    return shadowOf(login).nextStartedActivity.also { controller.closeIfFinishing() }
}

/** A new user's start: the full login screen, once the master data is in, signed in as a member of the stub's members.json; gives the MainActivity intent it starts. */
fun loginAsMember(id: String = "hanako@example.com", password: String = "hanako1234"): Intent {
    val app = RuntimeEnvironment.getApplication()
    val controller = Robolectric.buildActivity(LoginActivity::class.java, LoginActivity.newIntentFull(app, true)).setup()
    val login = controller.get()
    val fragment = login.supportFragmentManager.findFragmentById(R.id.login_container) as LoginFragment
    waitFor { fragment.repository.isInitializedMaster && login.findViewById<View>(R.id.email_sign_in_button).isEnabled }
    login.findViewById<TextView>(R.id.email_view).text = id
    login.findViewById<TextView>(R.id.password_view).text = password
    login.findViewById<View>(R.id.email_sign_in_button).performClick()
    var main: Intent? = null
    waitFor { shadowOf(login).nextStartedActivity?.also { main = it } != null }
    controller.closeIfFinishing()
    return main!!
}

/** Takes a finished activity down as the framework would (its subscriptions end), so it no longer answers the app's events. */
fun <T : Activity> ActivityController<T>.closeIfFinishing() {
    if (get().isFinishing) pause().stop().destroy()
}

/** The texts of the shown TextViews under [view], in layout order. */
fun visibleTexts(view: View): List<String> = when {
    !view.isShown -> emptyList()
    view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
    view is TextView && !view.text.isNullOrBlank() -> listOf(view.text.toString())
    else -> emptyList()
}
