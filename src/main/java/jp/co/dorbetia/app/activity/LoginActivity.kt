/*
 * Shows the login screen by placing a LoginFragment in the layout's container, set up from the
 * login mode and start flag carried by the launching Intent. The companion object builds those
 * Intents for the minimal and full login modes. Between onStart and onStop the activity listens on
 * RxBus for LoginSuccessEvent, then returns RESULT_OK and finishes. In full mode it also opens
 * MainActivity. Subscription cleanup is handed to an AutoUnSubscribableImpl delegate.
 */
package jp.co.dorbetia.app.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import com.bridetro.appcommon.AutoUnSubscribable
import com.bridetro.appcommon.AutoUnSubscribableImpl
import com.bridetro.appcommon.event.LoginSuccessEvent
import com.bridetro.appcommon.manager.RxBus
import com.bridetro.appcommon.util.ReproOpenTracking
import com.bridetro.appcommon.view.LoginView
import jp.co.dorbetia.R
import jp.co.dorbetia.app.fragment.LoginFragment
import rx.Subscription

class LoginActivity : AppCompatActivity(), AutoUnSubscribable {

    companion object {
        /**
         * Only this class can reassign the key, but other code can read it.
         */
        var LOGIN_MODE = "LOGIN_MODE"
            private set
        var START_FLAG = "START_FLAG"
            private set

        /**
         * ログイン画面へ遷移するIntentを生成する
         * 最小構成ログイン用メソッドです
         */
        fun newIntentMinimum(context: Context): Intent {
            val intent = Intent(context, LoginActivity::class.java)
            intent.putExtra(LOGIN_MODE, LoginView.LOGIN_MODE_MINIMUM)
            return intent
        }

        /**
         * ログイン画面へ遷移するIntentを生成する
         * 通常ログイン用メソッドです
         */
        fun newIntentFull(context: Context, startFlag: Boolean): Intent {
            val intent = Intent(context, LoginActivity::class.java)
            intent.putExtra(LOGIN_MODE, LoginView.LOGIN_MODE_FULL)
            // The minimal Intent omits this extra, so onCreate reads false for it.
            intent.putExtra(START_FLAG, startFlag)
            return intent
        }
    }

    /**
     * Read again in the success handler to decide whether MainActivity opens.
     */
    private var loginMode: Int? = null

    private val autoUnSubscribableDelegate = AutoUnSubscribableImpl()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)

        // A missing extra falls back to full mode, so an Intent with no extras behaves like
        // newIntentFull(context, false).
        loginMode = intent.getIntExtra(LOGIN_MODE, LoginView.LOGIN_MODE_FULL)
        if (loginMode != null) {
            val startFlag = intent.getBooleanExtra(START_FLAG, false)
            loginMode?.let { supportFragmentManager.beginTransaction().replace(R.id.login_container, LoginFragment.newInstance(it, startFlag)).commit() }
            ReproOpenTracking.sendTracking(intent?.extras)
        }
    }

    override fun onStart() {
        super.onStart()
        // Paired with unsubscribe() in onStop, so each start prepares the delegate before the
        // subscription below is registered.
        composite()

        // On login success close this screen, and open the main screen when in full login mode
        val subs = RxBus.observableOnMainThread.subscribe { event ->
            when(event) {
                is LoginSuccessEvent -> {
                    // The result is set before finish() so the calling screen receives RESULT_OK.
                    setResult(RESULT_OK)
                    finish()
                    if (loginMode != null && loginMode == LoginView.LOGIN_MODE_FULL) {
                        // In minimal mode control just returns to the caller.
                        startActivity(MainActivity.newIntent(this))
                    }
                }
            }
        }
        subs.autoUnSubscribe()
    }

    override fun onStop() {
        super.onStop()
        unsubscribe()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent);
        // Intents delivered to the running instance are tracked as well.
        ReproOpenTracking.sendTracking(intent?.extras)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun addUnSubscribe(s: Subscription) {
        autoUnSubscribableDelegate.addUnSubscribe(s)
    }

    override fun Subscription.autoUnSubscribe(): Subscription {
        // with() brings the delegate's extension into scope, so the call goes to the delegate
        // rather than back into this override.
        return with(autoUnSubscribableDelegate) { this@autoUnSubscribe.autoUnSubscribe() }
    }

    override fun composite() {
        autoUnSubscribableDelegate.composite()
    }

    override fun unsubscribe() {
        autoUnSubscribableDelegate.unsubscribe()
    }
}
