/*
 * Robolectric tests of push handling. push() broadcasts an FCM receive intent to the app's own
 * package and idles the main looper, and the tests then inspect the shadow NotificationManager,
 * follow the notification's content intent into WebViewActivity, and check what Repro recorded. A
 * separate test sends a new token through MyFirebaseMessagingService and then re-checks the
 * registration with the app.
 */
package jp.co.dorbetia.app.network

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import android.os.Looper
import com.bridetro.appcommon.event.NewNotificationEvent
import com.bridetro.appcommon.manager.RxBus
import com.google.firebase.iid.FirebaseInstanceId
import io.repro.android.Repro
import jp.co.dorbetia.app.MainApplication
import jp.co.dorbetia.app.MyFirebaseMessagingService
import jp.co.dorbetia.app.activity.WebViewActivity
import jp.co.dorbetia.testing.StubServerRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A push turned into a notification whose tap opens its url (tracked as opened), and the push token handed on. */
@RunWith(RobolectricTestRunner::class)
class PushJobsTest {
    @get:Rule val stub = StubServerRule()
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Getters, so every read asks the application for the manager again.
     */
    private val manager get() = app.getSystemService(NotificationManager::class.java)
    private val notifications get() = shadowOf(manager)

    /** A push as FCM delivers it to the manifest's receiver. */
    private fun push(vararg extras: Pair<String, String>) {
        // Uses the action and category that the manifest's FCM receiver listens for, limited to
        // this package.
        val intent = Intent("com.google.android.c2dm.intent.RECEIVE").addCategory(app.packageName).setPackage(app.packageName)
        extras.forEach { intent.putExtra(it.first, it.second) }
        app.sendBroadcast(intent)
        // Runs the receiver's posted work before the test looks at the notifications.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aPushWithTitleAndUrlPostsANotificationWhoseTapOpensTheUrlAndIsTracked() {
        val events = mutableListOf<Any>()
        // Subscribes only for the length of the push, so the list holds just the events that push
        // raised.
        val subscription = RxBus.observable.subscribe { events.add(it) }
        val page = "http://127.0.0.1:18765/web/sp/sale/default.html?sale_id=1"
        // The app link carries the page address, encoded, as its url parameter.
        val link = "coen://app/webview?url=" + Uri.encode(page)
        push("gcm.notification.title" to "セールのお知らせ", "gcm.notification.body" to "本日から", "url" to link, "repro" to "push-1")
        subscription.unsubscribe()
        assertTrue(events.any { it is NewNotificationEvent })

        val posted = notifications.allNotifications.single()
        assertEquals("セールのお知らせ", posted.extras.getString(Notification.EXTRA_TITLE))
        assertNotNull(manager.getNotificationChannel(posted.channelId))
        // The content intent must be immutable.
        assertTrue(shadowOf(posted.contentIntent).isImmutable)
        posted.contentIntent.send()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(link, opened.dataString)
        // Resolves the link through the manifest to see which screen handles it.
        val screen = app.packageManager.resolveActivity(opened, 0)!!.activityInfo.name
        assertEquals(WebViewActivity::class.java.name, screen)
        val web = Robolectric.buildActivity(WebViewActivity::class.java, opened.setClassName(app, screen)).setup().get()
        assertEquals(page, shadowOf(web.webViewFragment!!.webView!!).lastLoadedUrl)
        // Repro records the notification as opened under the push's repro id.
        assertTrue(Repro.getOpenedNotifications().contains("push-1"))
    }

    @Test
    fun aPushWithoutUrlPostsNothing() {
        push("gcm.notification.title" to "お知らせ", "gcm.notification.body" to "本文")
        // A push with a title but no url posts no notification.
        assertEquals(0, notifications.size())
    }

    @Test
    fun aNewTokenAndTheInstallsTokenReachRepro() {
        val rotated = Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName).putExtra("token", "rotated-token")
        // Checks that the manifest sends MESSAGING_EVENT to this service.
        assertEquals(MyFirebaseMessagingService::class.java.name, app.packageManager.resolveService(rotated, 0)!!.serviceInfo.name)
        Robolectric.buildService(MyFirebaseMessagingService::class.java, rotated).create().startCommand(0, 1)
        // The rotated token reaches Repro as its push registration id.
        assertEquals("rotated-token", Repro.getPushRegistrationID())

        (app as MainApplication).checkRegistrationId(true)
        shadowOf(Looper.getMainLooper()).idle()
        // After the check, Repro's id is the current Firebase instance token, replacing the
        // rotated one.
        assertEquals(FirebaseInstanceId.getInstance().instanceId.result!!.token, Repro.getPushRegistrationID())
    }
}
