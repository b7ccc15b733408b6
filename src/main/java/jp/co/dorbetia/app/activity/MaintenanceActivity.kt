/*
 * Shows a maintenance screen and leaves it once the service answers normally. On creation it asks
 * the injected repository for the maintenance status. If the response code equals
 * StatusCodes.SERVICE_UNAVAILABLE, it fills a title and two message views; any other code opens
 * SplashActivity and closes this screen. A failing request that is a RetrofitError has its body
 * read as Maintenance for the same check, and other errors are rethrown. A reload button repeats
 * the request, and a logged-in member also sees their name and a tappable Codabar barcode.
 */
package jp.co.dorbetia.app.activity

import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.widget.TextView

import com.bridetro.appcommon.constant.StatusCodes
import com.bridetro.appcommon.ext.hideAway
import com.bridetro.appcommon.ext.observeOnMainThread
import com.bridetro.appcommon.ext.show
import com.bridetro.appcommon.model.entity.Maintenance
import com.bridetro.appcommon.model.repository.ModelRepository
import com.bridetro.appcommon.view.Brightness
import com.bridetro.appcommon.view.CodabarView
import com.bridetro.appcommon.view.ViewHelper

import javax.inject.Inject

import jp.co.dorbetia.R
import jp.co.dorbetia.app.MainApplication

import retrofit.RetrofitError
import rx.Subscription

class MaintenanceActivity : AppCompatActivity() {

    @Inject
    lateinit var repository: ModelRepository

    private lateinit var messageLayout: View
    private lateinit var titleView: TextView
    private lateinit var textView1: TextView
    private lateinit var textView2: TextView
    private lateinit var reloadButton: View
    private lateinit var progressBar: View
    private lateinit var nameView: TextView
    private lateinit var barcodeContainer: View
    private lateinit var codabarView: CodabarView
    private lateinit var memberCodeView: TextView
    private lateinit var brightness: Brightness
    /**
     * Holds the current maintenance request; maintenance() unsubscribes it before replacing it, so
     * a reload never leaves two callbacks updating the views or starting SplashActivity.
     */
    private var subscription: Subscription? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_maintenance)
        // Injection must come before maintenance() and showMembershipInfo() at the end of
        // onCreate, since both read the lateinit repository.
        MainApplication.component.inject(this)

        messageLayout = findViewById(R.id.messageLayout)
        titleView = findViewById(R.id.titleView)
        textView1 = findViewById(R.id.textView1)
        textView2 = findViewById(R.id.textView2)
        reloadButton = findViewById(R.id.reloadButton)
        nameView = findViewById(R.id.nameView)
        barcodeContainer = findViewById(R.id.barcodeContainer)
        codabarView = findViewById(R.id.barcodeImage)
        memberCodeView = findViewById(R.id.memberCode)
        progressBar = findViewById(R.id.progressBar)

        brightness = Brightness(window!!)

        reloadButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                messageLayout.hideAway()
                progressBar.show()
                // Makes the same enableScreenBrightness(false) call as onPause before the request
                // is sent again.
                brightness.enableScreenBrightness(false)
                maintenance()
            }
        })

        codabarView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                brightness.toggleScreenBrightness()
            }
        })

        maintenance()
        showMembershipInfo()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
        brightness.enableScreenBrightness(false)
    }

    override fun onDestroy() {
        // Releasing the subscription keeps a late response from writing to views or starting
        // SplashActivity after the activity is gone.
        subscription?.unsubscribe()
        subscription = null
        super.onDestroy()
    }

    fun maintenance() {
        // Used only by the callbacks below; the SplashActivity branch skips it because that path
        // finishes the activity.
        fun hideProgress() {
            progressBar.hideAway()
            messageLayout.show()
        }
        subscription?.unsubscribe()
        subscription = repository.maintenance.observeOnMainThread().subscribe(
            { maintenance ->
                val status : Int = maintenance.responseStatus?.responseCode ?: 0
                // 503 - サービスが利用不可になっている
                if (status == StatusCodes.SERVICE_UNAVAILABLE) {
                    titleView.text = maintenance.title
                    textView1.text = maintenance.message1
                    textView2.text = maintenance.message2

                    hideProgress()
                } else {
                    // Any status other than SERVICE_UNAVAILABLE is treated as the end of
                    // maintenance: the app restarts from SplashActivity and this screen is closed.
                    startActivity(Intent(this@MaintenanceActivity, SplashActivity::class.java))
                    finish()
                }
            },
            { error ->
                if (error is RetrofitError) {
                    // If converting the error body throws a RuntimeException, maintenance is null,
                    // so status is null and the texts below are left unchanged.
                    val maintenance = try {
                        error.getBodyAs(Maintenance::class.java) as Maintenance?
                    } catch (e: RuntimeException) {
                        null
                    }
                    // Nullable here, unlike the success path; a null status never equals the
                    // constant.
                    val status : Int? = maintenance?.responseStatus?.responseCode
                    // 503 - サービスが利用不可になっている
                    if (status == StatusCodes.SERVICE_UNAVAILABLE) {
                        titleView.text = maintenance?.title
                        textView1.text = maintenance?.message1
                        textView2.text = maintenance?.message2
                    }
                    // Runs for every RetrofitError, even when the texts were not updated, so the
                    // message layout and reload button come back with whatever text the views
                    // already held.
                    hideProgress()
                } else {
                    // Errors that are not RetrofitError are not handled here and are thrown again
                    // from the error callback.
                    throw error
                }
            }
        )
    }

    private fun showMembershipInfo() {
        // For a logged-out user, nameView and barcodeContainer are not shown by this method.
        if (!repository.isLogin) return
        val memberInfo = repository.memberInfo
        nameView.show()
        barcodeContainer.show()
        nameView.text = getString(R.string.member_name, memberInfo.name)
        // The same house card number feeds both the drawn barcode and the formatted digits under
        // it.
        codabarView.code = memberInfo.houseCardNumber
        memberCodeView.text = ViewHelper.formatBarcodeNumber(memberInfo.houseCardNumber)
    }


}
