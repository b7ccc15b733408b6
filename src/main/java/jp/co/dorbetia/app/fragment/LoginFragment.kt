/*
 * Shows a login screen whose view behavior is handled by a LoginView, with this fragment
 * forwarding each LoginContract.View call to it. onCreateView binds the layout and injects the
 * repository. It then passes the bound views and the action lambdas to LoginView and creates a
 * LoginPresenter with this fragment as its view. onViewCreated sets the layout from the arguments,
 * subscribes to RxBus and may send the Repro screen event. The resumed and shouldSkip flags hold
 * back the move to MainActivity on a LoggedInWithToken event until the fragment is resumed.
 */
package jp.co.dorbetia.app.fragment

import android.content.Context
import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.design.widget.Snackbar
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import com.bridetro.appcommon.contract.LoginContract
import com.bridetro.appcommon.event.LoggedInWithToken
import com.bridetro.appcommon.ext.dp2px
import com.bridetro.appcommon.ext.hideSoftInput
import com.bridetro.appcommon.ext.setPadding
import com.bridetro.appcommon.manager.RxBus
import com.bridetro.appcommon.model.entity.ResponseData
import com.bridetro.appcommon.model.repository.ModelRepository
import com.bridetro.appcommon.presenter.LoginPresenter
import com.bridetro.appcommon.view.LoginView

import jp.co.dorbetia.R
import jp.co.dorbetia.app.MainApplication
import jp.co.dorbetia.app.activity.LoginActivity
import jp.co.dorbetia.app.activity.MainActivity
import jp.co.dorbetia.app.activity.WebViewActivity
import jp.co.dorbetia.app.databinding.FragmentLoginBinding
import jp.co.dorbetia.app.ext.getUrl
import jp.co.dorbetia.app.util.ReproTracking

import javax.inject.Inject

import rx.Subscription
import rx.functions.Action1

/**
 * ログイン画面クラス
 */
class LoginFragment : Fragment(), LoginContract.View {

    // region internal variables

    private val loginView = LoginView()
    /**
     * Assigned in onCreateView; changeMode and setNotLoginMessage read it, so they are only safe
     * after onCreateView has run, which holds when they are called from onViewCreated.
     */
    private lateinit var bd: FragmentLoginBinding
    private var rxBusSubscription: Subscription? = null
    /**
     * True only between onResume and onPause; the RxBus handler reads it to choose between
     * navigating now and deferring.
     */
    private var resumed: Boolean = false
    /**
     * Set when LoggedInWithToken arrives while not resumed; onResume consumes it once and clears
     * it.
     */
    private var shouldSkip = false
    /**
     * Makes sure onViewCreated and setUserVisibleHint together send the Repro login screen event
     * at most once per fragment instance.
     */
    private var isReproScreenEventSent: Boolean = false

    // endregion

    // region active variables

    @Inject
    lateinit var repository: ModelRepository

    // end region

    // region public methods

    /**
     * FragmentのViewを初期化する
     * インスタンスの生成時に呼ばれる
     * @param inflater 対象LayoutのLayoutInflator
     * @param container Viewが attachされる親コンテナ
     * @param savedInstanceState 回転などのリカバリーデータ
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.fragment_login, container, false)
        // bind returns a nullable binding, so the !! throws if the inflated layout is not a data
        // binding layout.
        bd = DataBindingUtil.bind<FragmentLoginBinding>(rootView)!!
        // Fills repository, which LoginPresenter reads immediately below; reading the lateinit
        // field before this line throws UninitializedPropertyAccessException.
        MainApplication.component.inject(this)

        // Views
        val emailLoginFormView: View = bd.emailLoginForm
        val progressView: View = bd.progressLayout
        val emailEt: EditText = bd.emailView
        val passwordEt: EditText = bd.passwordView
        val unionButton: Button = bd.unionButton
        val notUnionLoginUseButton = bd.notLoginUseButton
        val emailSignInButton: Button = bd.emailSignInButton
        val forgotPass: TextView = bd.forgotIdPasswordView
        val ruleView: TextView = bd.ruleLinkView
        val signUpButton: Button = bd.signUpButton
        setViews(childFragmentManager,
                rootView,
                emailLoginFormView,
                emailSignInButton,
                forgotPass,
                signUpButton,
                progressView,
                emailEt,
                passwordEt,
                unionButton,
                notUnionLoginUseButton,
                ruleView
        )
        // The lambdas are matched by position to setListeners' parameters: login, signIn,
        // notUnion, forgot, notLogin, signUp, rule. Reordering them wires actions to the wrong
        // controls.
        setListeners(
                { // login
                    _, actionId, _ ->
                    when {
                        // Logs in for the R.id.login action or IME_NULL, such as an Enter key
                        // press, and returns true to consume the event. Other actions return false
                        // so default editor handling continues.
                        actionId == R.id.login || actionId == EditorInfo.IME_NULL -> {
                            attemptLogin()
                            ReproTracking.Action.onLogin()
                            true
                        }
                        else -> {
                            false
                        }
                    }
                },
                { // signin
                    attemptLogin()
                    ReproTracking.Action.onLogin()
                },
                { // unionButton
                    // activity!! throws if the fragment is detached when the button is tapped.
                    startActivity(WebViewActivity.newIntent(activity!!, context.getUrl(R.string.webview_url_member_integration), false))
                    ReproTracking.Action.onIntegrate()
                },
                { // forgotIdPasswordView
                    startActivity(WebViewActivity.newIntent(activity!!, context.getUrl(R.string.webview_url_password_forget), false))
                },
                { // notUnionLoginUseButton
                    // Calls repository.useApp() before opening MainActivity. The finish only
                    // happens when the host is a LoginActivity, so any other host stays on the
                    // back stack.
                    repository.useApp()
                    startActivity(Intent(context, MainActivity::class.java))
                    (context as? LoginActivity)?.finish()
                    ReproTracking.Action.onUseWithoutLoggingIn()
                },
                { // signUpButton
                    // context here resolves to the overridden getContext, which returns
                    // loginView.getContext(), not the Fragment's own context.
                    startActivity(WebViewActivity.newIntent(context, context.getUrl(R.string.webview_url_member_register), false))
                    ReproTracking.Action.onRegister()
                },
                { // ruleLinkView
                    startActivity(WebViewActivity.newIntent(context, context.getUrl(R.string.webview_url_terms_of_service), false))
                }
        )
        // The presenter is not stored in this class. START_FLAG falls back to false when absent,
        // as in fragments built by newInstanceMinimum.
        LoginPresenter(this, repository, arguments?.getBoolean(LoginView.START_FLAG) ?: false)
        return rootView
    }

    /**
     * Viewの生成が終わった後に呼び出される
     * @param savedInstanceState 回転などのリカバリーデータ
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 画面の表示モード変更
        changeMode(arguments?.getInt(LoginView.LOGIN_MODE) ?: LoginView.LOGIN_MODE_FULL)

        // ログインを促す画面から遷移してきた場合の対応
        setNotLoginMessage(arguments?.getInt(LoginView.SCREEN_TYPE) ?: 0)

        // ログイン通知の購読とRepro画面イベント
        handleEvents()
        // Sends the event if the fragment is already visible when its view is created;
        // setUserVisibleHint covers it becoming visible later.
        if (userVisibleHint && !isReproScreenEventSent) {
            isReproScreenEventSent = true
            ReproTracking.Screen.onLogin()
        }
    }

    /**
     * 画面表示モード変更
     * @param mode 画面表示モード
     */
    private fun changeMode(mode: Int) {
        // With no LOGIN_MODE argument, FULL is used. A mode other than FULL or MINIMUM leaves the
        // layout's own visibility untouched.
        if (mode == LoginView.LOGIN_MODE_FULL) {
            // フルログイン
            val p: Int = activity!!.dp2px(16).toInt()
            bd.notUnionViewLayout.setPadding(0, p, 0, p)
            bd.unionButton.visibility = View.VISIBLE
            bd.notLoginUseButton.visibility = View.VISIBLE
            bd.notLoginMessage.visibility = View.GONE
        } else if (mode == LoginView.LOGIN_MODE_MINIMUM) {
            // ミニマムログイン
            bd.notUnionViewLayout.setPadding(0)
            bd.unionButton.visibility = View.VISIBLE
            bd.notLoginUseButton.visibility = View.GONE
            bd.notLoginMessage.visibility = View.VISIBLE
        }
    }

    /**
     * ログインを促す画面から遷移してきた場合のメッセージを設定
     * @param screenType 画面種別
     */
    private fun setNotLoginMessage(screenType: Int) {
        // screenType defaults to 0 when not given, and unknown types set empty text. In FULL mode
        // the message view is GONE anyway.
        bd.notLoginMessage.text = when (screenType) {
            LoginView.SCREEN_TYPE_FAV -> {
                // お気に入り画面
                getString(R.string.not_login_message_fav)
            }
            LoginView.SCREEN_TYPE_MEMBER -> {
                // メンバー画面
                getString(R.string.not_login_message_member)
            }
            else -> {
                // 特定できない場合はメッセージ空白
                ""
            }
        }
    }

    /**
     * Viewが表示された際に呼び出される
     */
    override fun onStart() {
        super.onStart()
        // Forwards the start to LoginView after the framework callback.
        onStartView()
    }

    /**
     * Viewが作られたあとに呼び出される
     */
    override fun onResume() {
        super.onResume()
        onResumeView()
        // Runs the navigation that was deferred while not resumed. The flag is cleared afterwards
        // so a later resume does not navigate again.
        if (shouldSkip) {
            skip()
            shouldSkip = false
        }
        resumed = true
    }

    /**
     * Viewが画面から外れた際に呼ばれるメソッド
     */
    override fun onStop() {
        super.onStop()
        // Forwards the stop to LoginView after the framework callback.
        onStopView()
    }

    /**
     * Fragmentがデタッチされた際に呼び出される
     */
    override fun onDetach() {
        super.onDetach()
        // Forwards the detach to LoginView after the framework callback.
        onDetachView()
    }

    /**
     * 分離される際や、他にフォーカスが当たった際に処理を行う
     * アプリケーションのバックグラウンド遷移時にも呼び出される
     */
    override fun onPause() {
        super.onPause()
        // Forwards the pause to LoginView before the keyboard is hidden and resumed is cleared.
        onPauseView()
        // キーボードを閉じる
        activity?.hideSoftInput()
        // From here until the next onResume, login events set shouldSkip instead of navigating.
        resumed = false
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        // Uses the same guard as onViewCreated, so whichever path sees the fragment visible first
        // sends the event.
        if (!isReproScreenEventSent && isVisibleToUser) {
            isReproScreenEventSent = true
            ReproTracking.Screen.onLogin()
        }
    }

    /**
     * APが終了処理
     */
    override fun onDestroy() {
        super.onDestroy()
        // The subscription lives until onDestroy, not onDestroyView, so events that arrive while
        // the view is gone still update the skip flags.
        rxBusSubscription?.unsubscribe()
    }

    /**
     * イベント処理
     */
    private fun handleEvents() {
        // Drops any earlier subscription so that running onViewCreated again for a recreated view
        // does not leave two handlers.
        rxBusSubscription?.unsubscribe()
        rxBusSubscription = RxBus.observableOnMainThread
                .subscribe(Action1 {
                    // Events of any other type are ignored.
                    if (it is LoggedInWithToken) run {
                        if (resumed) {
                            skip()
                        } else {
                            shouldSkip = true
                        }
                    }
                })
    }

    /**
     * LoginActivity上にいる場合はMainActivityへ遷移し、LoginActivityを終了させる
     */
    private fun skip() {
        (activity as? LoginActivity)?.let {
            // Does nothing unless the host is a LoginActivity.
            startActivity(MainActivity.newIntent(it))
            it.finish()
        }
    }

    /* LoginContract.View Interface. */
    override fun addUnSubscribe(s: Subscription) = loginView.addUnSubscribe(s)

    /**
     * From here on, each LoginContract.View member forwards directly to loginView.
     */
    override fun attemptLogin() = loginView.attemptLogin()

    /**
     * run brings loginView into scope as the dispatch receiver, so its member extension is called
     * on this subscription.
     */
    override fun Subscription.autoUnSubscribe(): Subscription = loginView.run { this@autoUnSubscribe.autoUnSubscribe() }

    override fun composite() = loginView.composite()

    override fun dismissSnackbar(snackbar: Snackbar) = loginView.dismissSnackbar(snackbar)

    /**
     * Because of this override, every context read in the fragment, including the listeners above,
     * gets loginView's context.
     */
    override fun getContext(): Context = loginView.getContext()

    override fun onCreateV(bundle: Bundle?) = loginView.onCreateV(bundle)

    override fun onDestroyV() = loginView.onDestroyV()

    /**
     * Unlike the other lifecycle callbacks, this one does not forward to LoginView.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDetachView() = loginView.onDetachView()

    override fun onLogin() = loginView.onLogin()

    override fun onLoginComplete() = loginView.onLoginComplete()

    override fun onLoginError(status: ResponseData.ResponseStatus?) = loginView.onLoginError(status)

    override fun onLowMemoryView() = loginView.onLowMemoryView()

    override fun onPauseView() = loginView.onPauseView()

    override fun onResumeView() = loginView.onResumeView()

    override fun onSaveInstanceStateView(bundle: Bundle?) = loginView.onSaveInstanceStateView(bundle)

    override fun onStartView() = loginView.onStartView()

    override fun onStopView() = loginView.onStopView()

    override fun setListeners(login: (TextView, Int, KeyEvent?) -> Boolean,
                              signIn: () -> Unit,
                              notUnion: () -> Unit,
                              forgot: () -> Unit,
                              notLogin: () -> Unit,
                              signUp: () -> Unit,
                              rule: () -> Unit) = loginView.setListeners(login, signIn, notUnion, forgot, notLogin, signUp, rule)

    override fun setPresenter(presenter: LoginContract.Presenter) = loginView.setPresenter(presenter)

    override fun setViews(fragmentManager: FragmentManager,
                          view: View,
                          emailLoginForm: View,
                          emailSignInButton: View,
                          forgotIdPasswordView: View,
                          signUpButton: View,
                          progressLayout: View,
                          emailView: EditText,
                          passwordView: EditText,
                          unionButton: View,
                          notLoginUseButton: View,
                          ruleLinkView: View) = loginView.setViews(fragmentManager,
            view,
            emailLoginForm,
            emailSignInButton,
            forgotIdPasswordView,
            signUpButton,
            progressLayout,
            emailView,
            passwordView,
            unionButton,
            notLoginUseButton,
            ruleLinkView)

    override fun showInitRetrySnackbar() = loginView.showInitRetrySnackbar()

    override fun showInitSnackbar(): Snackbar = loginView.showInitSnackbar()

    override fun unsubscribe() = loginView.unsubscribe()
    // endregion

    companion object {

        /**
         * 生成時に使う。
         */
        fun newInstance(loginMode: Int, startFlag: Boolean) =
                LoginFragment()
                        .apply {
                            // No SCREEN_TYPE is stored, so setNotLoginMessage receives 0 and sets
                            // empty text.
                            arguments = Bundle().apply {
                                putInt(LoginView.LOGIN_MODE, loginMode)
                                putBoolean(LoginView.START_FLAG, startFlag)
                            }
                        }

        /**
         * ミニマムログインのFragment生成
         * @param screenType 画面種別
         */
        fun newInstanceMinimum(screenType: Int) =
                LoginFragment()
                        .apply {
                            arguments = Bundle().apply {
                                // ログイン画面を促す画面から遷移してきた場合はここにくる
                                putInt(LoginView.LOGIN_MODE, LoginView.LOGIN_MODE_MINIMUM)
                                // START_FLAG is left out, so the presenter is created with false.
                                putInt(LoginView.SCREEN_TYPE, screenType)
                            }
                        }
    }
}
