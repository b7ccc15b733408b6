/*
 * Shows an update-required screen whose title, two messages and app link arrive as intent extras
 * packed by intent(). The reload button is relabelled to say update and opens the link, or is
 * hidden when there is no link. When the injected repository reports a login, the screen also
 * shows the member's name and house card number, both as text and as a Codabar barcode, and
 * tapping the barcode toggles screen brightness. onPause switches the brightness change off, and
 * injection must happen before the repository is read.
 */
package jp.co.dorbetia.app.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.widget.TextView

import com.bridetro.appcommon.ext.hideAway
import com.bridetro.appcommon.ext.show
import com.bridetro.appcommon.model.entity.UpdateRequest
import com.bridetro.appcommon.model.repository.ModelRepository
import com.bridetro.appcommon.view.Brightness
import com.bridetro.appcommon.view.CodabarView

import jp.co.dorbetia.R
import jp.co.dorbetia.app.MainApplication

import javax.inject.Inject

class UpdateRequiredActivity : AppCompatActivity() {

    companion object {
        private const val EXTRA_TITLE = "title"
        private const val EXTRA_MESSAGE1 = "message1"
        private const val EXTRA_MESSAGE2 = "message2"
        private const val EXTRA_APP_URL = "appUrl"

        /**
         * Packs the four UpdateRequest fields under the keys that onCreate reads back, and these
         * extras are the only source of the screen's text and link.
         */
        fun intent(context: Context, updateRequest: UpdateRequest): Intent {
            return Intent(context, UpdateRequiredActivity::class.java).apply {
                putExtra(EXTRA_TITLE, updateRequest.title)
                putExtra(EXTRA_MESSAGE1, updateRequest.message1)
                putExtra(EXTRA_MESSAGE2, updateRequest.message2)
                putExtra(EXTRA_APP_URL, updateRequest.appUrl)
            }
        }
    }

    @Inject
    lateinit var repository: ModelRepository

    private var brightness: Brightness? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before repository is read further down, or the lateinit field throws when it is
        // accessed.
        MainApplication.component.inject(this)
        // Reuses the maintenance layout, so its reload button is given the update label and a new
        // action below.
        setContentView(R.layout.activity_maintenance)

        val titleView = findViewById(R.id.titleView) as TextView
        val textView1 = findViewById(R.id.textView1) as TextView
        val textView2 = findViewById(R.id.textView2) as TextView
        val reloadButton = findViewById(R.id.reloadButton) as TextView
        val nameView = findViewById(R.id.nameView) as TextView
        val barcodeContainer = findViewById<android.view.View>(R.id.barcodeContainer)
        val barcodeImage = findViewById(R.id.barcodeImage) as CodabarView
        val memberCode = findViewById(R.id.memberCode) as TextView

        with(intent!!) {
            titleView.text = getStringExtra(EXTRA_TITLE)
            textView1.text = getStringExtra(EXTRA_MESSAGE1)
            textView2.text = getStringExtra(EXTRA_MESSAGE2)

            reloadButton.setText(R.string.update_app)
            val appUrl: String? = getStringExtra(EXTRA_APP_URL)
            // A missing or empty link hides the button, so it can never be clicked with nothing to
            // open.
            if (appUrl.isNullOrEmpty()) {
                reloadButton.hideAway()
            } else {
                reloadButton.setOnClickListener { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(appUrl))) }
            }
        }

        // Logged-out users see neither the barcode nor the name, and memberInfo is only read once
        // login is confirmed.
        if (repository.isLogin.not()) {
            barcodeContainer.hideAway()
            nameView.hideAway()
        } else {
            barcodeContainer.show()
            nameView.show()
            val memberInfo = repository.memberInfo
            nameView.text = getString(R.string.member_name, memberInfo.name)
            memberCode.text = memberInfo.houseCardNumber
            barcodeImage.code = memberInfo.houseCardNumber
            // 画面の明るさ変更を有効化する
            brightness = Brightness(window)
            barcodeImage.setOnClickListener { brightness?.toggleScreenBrightness() }
        }
    }

    override fun onPause() {
        super.onPause()
        // Switches the brightness change off when the screen is left, and does nothing when no
        // member was logged in.
        brightness?.enableScreenBrightness(false)
    }
}
