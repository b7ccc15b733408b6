/*
 * Trampoline activity that reads the url query parameter from the launching URI and opens it with
 * ACTION_VIEW, or falls back to MainActivity when the parameter is missing or empty. It finishes
 * itself in both cases.
 */
package jp.co.dorbetia.app.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v7.app.AppCompatActivity

import com.bridetro.appcommon.util.ReproOpenTracking

class UrlSchemeJumpActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        handleIntent(intent)

        // Still runs after finish() in handleIntent, because finish only schedules the close.
        ReproOpenTracking.sendTracking(intent.extras)
    }

    private fun handleIntent(intent: Intent?) {

        val url = intent?.data?.getQueryParameter("url")
        if (url == null || url.isEmpty()) {
            startActivity(MainActivity.newIntent(this))
            finish()
            return
        }

        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        finish()
    }

}
