/*
 * Decides at startup whether a provisional registration is needed before the main screen opens. If
 * the user is neither logged in nor provisionally logged in, it calls registerProvisionally(). On
 * success it posts ProvisionalRegistrationSucceeded on RxBus and opens MainActivity on the MEMBER
 * view. On failure it shows an alert whose OK button also opens MainActivity. In every other case
 * it goes straight to MainActivity, and the back key is ignored throughout.
 */
package jp.co.dorbetia.app.activity

import android.content.Intent
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v7.app.AppCompatActivity

import com.bridetro.appcommon.defaultOnError
import com.bridetro.appcommon.event.ProvisionalRegistrationSucceeded
import com.bridetro.appcommon.ext.observeOnMainThread
import com.bridetro.appcommon.manager.RxBus
import com.bridetro.appcommon.model.repository.ModelRepository
import com.bridetro.appcommon.view.AlertDialogFragment
import com.bridetro.appcommon.view.DialogOption
import com.bridetro.appcommon.view.NavigationView
import rx.Subscription

import javax.inject.Inject

import jp.co.dorbetia.R
import jp.co.dorbetia.app.MainApplication

/**
 * ProvisionalActivity for the case when login status is logged out at start up.
 */
class ProvisionalRegistrationActivity : AppCompatActivity(), AlertDialogFragment.Callback {

    @Inject lateinit var repository: ModelRepository

    /**
     * Pending registration request; it is unsubscribed in onDestroy so its callbacks cannot run
     * against a destroyed activity.
     */
    private var registration: Subscription? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MainApplication.component.inject(this)
        if (!repository.isLogin && !repository.isLoggedInProvisionally) {
            registration = repository.registerProvisionally().observeOnMainThread().subscribe(
                {
                    // The event is sent before MainActivity is started.
                    RxBus.send(ProvisionalRegistrationSucceeded())
                    startMainActivityAndFinish()
                },
                { defaultOnError(it)
                    val alertDialogOption = DialogOption()
                    alertDialogOption.message = getString(R.string.failed_to_register_provisionally)
                    alertDialogOption.positiveButtonText = getString(R.string.ok)
                    val fragment = AlertDialogFragment.newFragment(alertDialogOption)
                    // commitAllowingStateLoss lets the dialog be added even if the error arrives
                    // after the activity state was saved, a case where commit() would throw
                    // IllegalStateException.
                    supportFragmentManager.beginTransaction().add(fragment, null).commitAllowingStateLoss()

                })
        } else {
            startMainActivityAndFinish()
        }
    }

    override fun onDestroy() {
        registration?.unsubscribe()
        super.onDestroy()
    }

    /**
     * Only defers to the default Callback behaviour; just the positive button continues to
     * MainActivity.
     */
    override fun onNegativeButtonClick(fragment: DialogFragment) {
        super.onNegativeButtonClick(fragment)
    }

    /**
     * Even after a failed registration, pressing OK proceeds to MainActivity.
     */
    override fun onPositiveButtonClick(fragment: DialogFragment) {
        startMainActivityAndFinish()
    }

    /**
     * The empty body stops the user from leaving while registration runs or while the dialog is
     * shown.
     */
    override fun onBackPressed() {
    }

    private fun startMainActivityAndFinish() {
        startActivity(MainActivity.newIntent(this, NavigationView.MEMBER)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK))
        finish()
    }
}
