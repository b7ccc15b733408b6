/*
 * Drives the login screen's view side. It keeps the widgets the host passes in, wires their
 * listeners to callbacks supplied by the presenter, checks the email and password fields, swaps
 * the form for a progress indicator, and reports login failures by status code. While the view is
 * started it listens on RxBus for initialization events, which enable or disable sign-in. All
 * widget and presenter fields are lateinit, so setPresenter and setViews must run before
 * setListeners or any lifecycle or login method. onStartView opens the subscription set and
 * onStopView releases it.
 */
package com.bridetro.appcommon.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.support.design.widget.Snackbar
import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentManager
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView

import com.bridetro.appcommon.AutoUnSubscribable
import com.bridetro.appcommon.AutoUnSubscribableImpl
import com.bridetro.appcommon.R
import com.bridetro.appcommon.contract.LoginContract
import com.bridetro.appcommon.event.InitializedEvent
import com.bridetro.appcommon.event.LoginSuccessEvent
import com.bridetro.appcommon.event.NotInitializeEvent
import com.bridetro.appcommon.ext.getColorCompat
import com.bridetro.appcommon.manager.RxBus
import com.bridetro.appcommon.model.entity.ResponseData

import rx.Subscription

class LoginView : LoginContract.View, AutoUnSubscribable {

    /**
     * Every AutoUnSubscribable member below forwards to this helper, so subscription bookkeeping
     * lives in one object.
     */
    private val autoUnSubscribableImpl = AutoUnSubscribableImpl()

    override fun addUnSubscribe(s: Subscription) {
        autoUnSubscribableImpl.addUnSubscribe(s)
    }

    /**
     * Calling the helper's extension inside with() resolves to the helper's own implementation
     * rather than recursing into this override.
     */
    override fun Subscription.autoUnSubscribe(): Subscription =
            with(autoUnSubscribableImpl) { this@autoUnSubscribe.autoUnSubscribe() }

    override fun composite() {
        autoUnSubscribableImpl.composite()
    }

    override fun unsubscribe() {
        autoUnSubscribableImpl.unsubscribe()
    }

    /**
     * Each string key is grouped with the int values it takes, for example SCREEN_TYPE with 10 or
     * 20, and LOGIN_MODE with 1 or 2.
     */
    companion object {
        val START_FLAG = "START_FLAG"

        val SCREEN_TYPE = "SCREEN_TYPE"
        val SCREEN_TYPE_FAV = 10
        val SCREEN_TYPE_MEMBER = 20

        val LOGIN_MODE = "LOGIN_MODE"
        val LOGIN_MODE_FULL = 1
        val LOGIN_MODE_MINIMUM = 2
    }

    /**
     * Reading this before setPresenter throws UninitializedPropertyAccessException.
     */
    lateinit var mPresenter: LoginContract.Presenter

    override fun setPresenter(presenter: LoginContract.Presenter) {
        this.mPresenter = presenter
    }

    lateinit var view: View
    lateinit var fragmentManager: FragmentManager

    lateinit var emailLoginForm: View
    lateinit var emailSignInButton: View
    lateinit var forgotIdPasswordView: View
    lateinit var signUpButton: View
    lateinit var progressLayout: View
    lateinit var emailView: EditText
    lateinit var passwordView: EditText
    lateinit var notLoginUseButton: View
    lateinit var unionButton: View
    lateinit var ruleLinkView: View

    /**
     * Only stores references. Every later method reads these fields, so this must run first.
     */
    override fun setViews(
            fragmentManager: FragmentManager,
            view: View, emailLoginForm: View,
            emailSignInButton: View,
            forgotIdPasswordView: View,
            signUpButton: View,
            progressLayout: View,
            emailView: EditText,
            passwordView: EditText,
            unionButton: View,
            notLoginUseButton: View,
            ruleLinkView: View) {
        this.fragmentManager = fragmentManager
        this.view = view
        this.emailLoginForm = emailLoginForm
        this.emailSignInButton = emailSignInButton
        this.forgotIdPasswordView = forgotIdPasswordView
        this.signUpButton = signUpButton
        this.progressLayout = progressLayout
        this.emailView = emailView
        this.passwordView = passwordView
        this.unionButton = unionButton
        this.notLoginUseButton = notLoginUseButton
        this.ruleLinkView = ruleLinkView
    }

    override fun setListeners(
            login: (v: TextView, id: Int, event: KeyEvent?) -> Boolean,
            signIn: () -> Unit,
            notUnion: () -> Unit,
            forgot: () -> Unit,
            notLogin: () -> Unit,
            signUp: () -> Unit,
            rule: () -> Unit) {
        // Login runs only when imeOptions is IME_ACTION_DONE and a key event with ACTION_DOWN is
        // present. A null event fails the check, because event?.action is null. Returning false
        // leaves the action to the default handling. imeOptions becomes DONE only after an
        // InitializedEvent (see onStartView), so keyboard login stays off until initialization.
        passwordView.setOnEditorActionListener { v, id, event ->

            // 外部キーあり
            if (v.imeOptions == EditorInfo.IME_ACTION_DONE && event?.action == KeyEvent.ACTION_DOWN) {
                login(v, id, event)
            } else
                false
        }
        emailSignInButton.setOnClickListener { signIn() }
        unionButton.setOnClickListener { notUnion() }
        forgotIdPasswordView.setOnClickListener { forgot() }
        notLoginUseButton.setOnClickListener { notLogin() }
        signUpButton.setOnClickListener { signUp() }
        ruleLinkView.setOnClickListener { rule() }
    }

    override fun getContext(): Context = view.context

    override fun onStartView() {
        composite()
        // Events other than the two initialization events return early and change nothing. Until
        // one arrives, the buttons keep the enabled state they already had.
        RxBus.observableOnMainThread.subscribe { o ->
            val enable: Boolean
            when (o) {
                is NotInitializeEvent -> enable = false
                is InitializedEvent -> enable = true
                else -> return@subscribe
            }
            emailSignInButton.isEnabled = enable
            notLoginUseButton.isEnabled = enable

            // Setting imeOptions to 0 makes the editor-action check in setListeners fail, so
            // keyboard login is blocked along with the buttons.
            passwordView.setImeOptions(if (enable) EditorInfo.IME_ACTION_DONE else 0)
        }.autoUnSubscribe()
    }

    override fun onResumeView() {
        // Master data is requested again on every resume. The retry snackbar calls the same
        // method.
        mPresenter.updateMaster()
    }

    override fun onStopView() {
        unsubscribe()
    }

    override fun onLogin() {
        // Broadcast on RxBus so other subscribers can react to a successful login.
        RxBus.send(LoginSuccessEvent())
    }

    override fun onLoginComplete() {
        // Passing false reverses the swap made in attemptLogin: the progress indicator is hidden
        // and the form shown again.
        val shortAnimTime = view.resources.getInteger(android.R.integer.config_shortAnimTime)
        showProgress(emailLoginForm, progressLayout, false, shortAnimTime)
    }

    override fun onLoginError(status: ResponseData.ResponseStatus?) {

        // A null status gives a null code, which matches no branch and falls to else. Examples:
        // 303 opens redirectUrl in a viewer, 401 marks the email field, 503 shows the login server
        // error dialog, and null or 200 shows the generic server error dialog.
        when (status?.responseCode) {
            303 -> {
                // 303 see other
                getContext().startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(status?.redirectUrl)))
            }
            in 400..499 -> {
                // that is HTTP "400 error"
                // login error
                emailView.error = getContext().getString(R.string.error_login_error)
                // The error is shown on the email field only, so the user's focus lands there.
                emailView.requestFocus()
            }
            in 500..599 -> {
                val dialog: DialogFragment = AlertDialogFragment.newFragment(
                        DialogOption().apply {
                            title = getContext().getString(R.string.error_title)
                            message = getContext().getString(R.string.error_login_server_error)
                            positiveButtonText = getContext().getString(R.string.close)
                        })
                // Both dialogs share the "errordialog" tag.
                dialog.show(fragmentManager, "errordialog")
            }
            else -> {
                val dialog: DialogFragment = AlertDialogFragment.newFragment(
                        DialogOption().apply {
                            title = getContext().getString(R.string.error_title)
                            message = getContext().getString(R.string.error_server_error)
                            positiveButtonText = getContext().getString(R.string.close)
                        })
                dialog.show(fragmentManager, "errordialog")
            }
        }
    }

    override fun attemptLogin() {
        // Reset errors.
        emailView.error = null
        // Old errors are cleared first so only the current attempt's problems stay visible.
        passwordView.error = null

        // Store values at the time of the login attempt.
        val email = emailView.text.toString()
        val password = passwordView.text.toString()

        var cancel = false
        // The password is checked before the email, so when both are empty focusView ends up on
        // emailView, the first field. Both fields still show their error.
        var focusView: View? = null

        // Check for a non-empty password.
        if (TextUtils.isEmpty(password)) {
            passwordView.error = view.context.getString(R.string.error_field_required)
            focusView = passwordView
            cancel = true
        }

        // Check for a non-empty email address.
        if (TextUtils.isEmpty(email)) {
            emailView.error = view.context.getString(R.string.error_field_required)
            focusView = emailView
            cancel = true
        }

        // An empty field stops the attempt before the presenter is called.
        if (cancel) {
            // There was an error; don't attempt login and focus the first
            // form field with an error.
            focusView?.requestFocus()
        } else {
            // Show a progress spinner and perform the user login attempt.
            val shortAnimTime = view.resources.getInteger(android.R.integer.config_shortAnimTime)
            // The form is hidden before the presenter call. onLoginComplete shows it again.
            showProgress(emailLoginForm, progressLayout, true, shortAnimTime)
            mPresenter.login(email, password)
        }
    }

    /**
     * Shows the progress UI and hides the login form, or the reverse when [show] is false.
     */
    private fun showProgress(mainView: View, progressView: View, show: Boolean, duration: Int) {

        // Visibility is set right away and set again when the animation ends. With show true the
        // form is GONE at once, so its fade to 0 is not seen. With show false it is visible at
        // once and fades back to alpha 1.
        mainView.visibility = if (show) View.GONE else View.VISIBLE
        mainView.animate()
                .setDuration(duration.toLong())
                .alpha((if (show) 0 else 1).toFloat())
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        mainView.visibility = if (show) View.GONE else View.VISIBLE
                    }
                })

        // Mirror of the form's logic: the progress view shows when the form hides.
        progressView.visibility = if (show) View.VISIBLE else View.GONE
        progressView.animate()
                .setDuration(duration.toLong())
                .alpha((if (show) 1 else 0).toFloat())
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        progressView.visibility = if (show) View.VISIBLE else View.GONE
                    }
                })
    }

    override fun showInitSnackbar(): Snackbar {
        val indefinite = Snackbar.make(
                view,
                "アプリケーションの準備をしています",
                Snackbar.LENGTH_INDEFINITE)
        // The snackbar's root is cast to SnackbarLayout so a spinning ProgressBar can be appended
        // after the message.
        val snackbarLayout = indefinite.getView() as Snackbar.SnackbarLayout
        val progressBar = ProgressBar(getContext())
        snackbarLayout.addView(progressBar)
        indefinite.show()

        // Returned so the caller can close it later through dismissSnackbar. Being indefinite, it
        // does not time out.
        return indefinite
    }

    override fun dismissSnackbar(snackbar: Snackbar) {
        snackbar.dismiss()
    }

    override fun showInitRetrySnackbar() {
        val indefinite = Snackbar.make(
                view,
                "アプリケーションの準備に失敗しました。",
                Snackbar.LENGTH_INDEFINITE)
        // The retry action repeats the same master-data request that onResumeView makes.
        indefinite.setAction("retry", object : View.OnClickListener {
            override fun onClick(v: View?) {
                mPresenter.updateMaster()
            }
        })
        // The action text colour is set to white through the getColorCompat extension.
        indefinite.setActionTextColor(indefinite.context.getColorCompat(android.R.color.white))
        indefinite.show()
    }
}
