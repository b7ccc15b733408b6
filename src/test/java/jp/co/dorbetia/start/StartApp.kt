package jp.co.dorbetia.start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import jp.co.dorbetia.testing.useAppWithoutLogin
import stubserver.StubApiServer
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * The start (the host's part, README): starts the stub API server, lets Robolectric create the application from
 * the manifest and launch the launcher activity (or the activity that takes the `start.link` coen:// link),
 * runs the main looper through the hand-overs, then prints the resumed activity with its visible texts and saves
 * a PNG of its screen under target/. Run only on demand: `mvn test -Dtest=StartApp [-Dstart.link=coen://…]`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        val server = StubApiServer.start()
        try {
            val context = RuntimeEnvironment.getApplication()
            // a device has an id of its own; Robolectric's has none
            Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
            // -Dstart.user=returning: a user who chose "use without logging in" on an earlier start
            if (System.getProperty("start.user") == "returning") useAppWithoutLogin()
            val link = System.getProperty("start.link").orEmpty()
            var intent = if (link.isEmpty()) context.packageManager.getLaunchIntentForPackage(context.packageName)!!
            else Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(context.packageName)
            var activity: Activity? = null
            while (true) {
                val component = context.packageManager.resolveActivity(intent, 0)!!.activityInfo
                intent.setClassName(component.packageName, component.name)
                @Suppress("UNCHECKED_CAST")
                activity = Robolectric.buildActivity(Class.forName(component.name) as Class<Activity>, intent).setup().get()
                intent = runLooper(activity) ?: break
            }
            report(activity!!)
        } finally {
            server.stop()
        }
    }

    /** Runs the main looper (and gives the app's background threads time) until an activity is started or all is quiet. */
    private fun runLooper(activity: Activity): Intent? {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
            Thread.sleep(30)
            shadowOf(activity).nextStartedActivity?.let { return it }
        }
        return null
    }

    private fun report(activity: Activity) {
        val root = activity.window.decorView
        println("Resumed activity: ${activity.javaClass.name}")
        visibleTexts(root).forEach { println("  text: $it") }
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/start.png")
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen saved: ${file.absolutePath}")
    }

    private fun visibleTexts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        view is TextView && !view.text.isNullOrBlank() -> listOf(view.text.toString())
        else -> emptyList()
    }
}
