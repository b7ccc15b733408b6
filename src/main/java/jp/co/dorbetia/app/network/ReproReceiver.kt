/*
 * Extends Repro's push receiver. After the superclass has handled the broadcast, it logs the
 * extras. When a push carries both a title key and a url key, it posts a local notification whose
 * tap opens that url through ACTION_VIEW, with the original extras copied onto the intent. On
 * Android O and later it creates the channel named in the builder before notifying. It then sends
 * NewNotificationEvent on RxBus so other listeners learn a notification was shown.
 */
package jp.co.dorbetia.app.network

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.support.v4.app.NotificationCompat
import com.bridetro.appcommon.event.NewNotificationEvent
import com.bridetro.appcommon.manager.RxBus
import jp.co.dorbetia.R
import timber.log.Timber
import java.util.Date

class ReproReceiver : io.repro.android.ReproReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        // Called first so Repro's own handling runs even when this method returns early below.
        super.onReceive(context, intent)
        Timber.i("onReceive %s, %s", intent, intent?.extras)

        // Used only to log the first install time; getPackageInfo throws NameNotFoundException if
        // no package has that name.
        val pInfo = context.packageManager.getPackageInfo("jp.co.dorbetia", PackageManager.GET_META_DATA)
        Timber.i("%s", Date(pInfo.firstInstallTime))
        // Without extras there is no title or url, so no notification can be built.
        if (intent?.extras == null) {
            return
        }
        val extra = intent.extras
        extra.keySet().forEach {
            Timber.i("extra %s:%s", it, extra[it])
        }
        //タイトルやURLのない通知はここで何か出しても意味ないので処理しない
        if (!extra.containsKey("gcm.notification.title")) {
            return
        }
        if (!extra.containsKey("url")) {
            return
        }
        val contentsTitle = extra.getString("gcm.notification.title")
        // The body key is optional; getString gives null when it is absent, and the notification
        // then shows only the title.
        val contentsText = extra.getString("gcm.notification.body")
        val url = extra.getString("url")
        val builder = NotificationCompat.Builder(context, "coenPushNotification")
        builder.setContentTitle(contentsTitle)
        builder.setContentText(contentsText)
        builder.color = Color.parseColor("#000000")
        builder.setSmallIcon(R.drawable.ic_notification)
        builder.setAutoCancel(true)
        val viewIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // The whole push payload is copied, so the activity opened by the tap can read the same
        // keys this receiver saw.
        viewIntent.putExtras(extra)
        // The id is the low 32 bits of the current time in milliseconds, so each push normally
        // gets a new id (and its own tap intent) rather than replacing the last notification.
        val notificationId = Date().time.toInt()
        // The notification id doubles as the request code, so each push gets a distinct
        // PendingIntent; FLAG_UPDATE_CURRENT only matters if two ids collide.
        builder.setContentIntent(PendingIntent.getActivity(context, notificationId, viewIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        //通知出す
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel("coenPushNotification",
                    "pushNotification",
                    NotificationManager.IMPORTANCE_DEFAULT)

            channel.enableLights(true)
            channel.lightColor = Color.WHITE
            channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            manager.createNotificationChannel(channel)
        }
        manager.notify(notificationId, builder.build())
        // Reached only after a notification was posted, because every early return above skips it.
        RxBus.send(NewNotificationEvent())
    }
}
