/*
 * Pairs a login screen view with its presenter. The view takes its widgets through setViews and
 * its callbacks through setListeners. The presenter offers login with a username and password,
 * plus updateMaster. The view answers through onLogin, onLoginComplete and onLoginError, which
 * takes a possibly null response status. It also shows and dismisses snackbars and extends
 * AutoUnSubscribable.
 */
package com.bridetro.appcommon.contract

import android.content.Context
import android.support.design.widget.Snackbar
import android.support.v4.app.FragmentManager
import android.view.KeyEvent
import android.widget.EditText
import android.widget.TextView
import com.bridetro.appcommon.AutoUnSubscribable
import com.bridetro.appcommon.model.entity.ResponseData

interface LoginContract {
    interface View : BaseView<LoginContract.Presenter>, AutoUnSubscribable {
        fun attemptLogin()

        fun dismissSnackbar(snackbar: Snackbar)

        fun getContext(): Context

        fun onLogin()

        fun onLoginComplete()

        fun onLoginError(status: ResponseData.ResponseStatus?)

        /**
         * The first callback takes the TextView, the action ID and a possibly null KeyEvent,
         * matching TextView.OnEditorActionListener, and returns whether the event was handled.
         */
        fun setListeners(login: (TextView, Int, KeyEvent?) -> Boolean,
                         signIn: () -> Unit,
                         notUnion: () -> Unit,
                         forgot: () -> Unit,
                         notLogin: () -> Unit,
                         signUp: () -> Unit,
                         rule: () -> Unit)

        fun setViews(fragmentManager: FragmentManager,
                     view: android.view.View,
                     emailLoginForm: android.view.View,
                     emailSignInButton: android.view.View,
                     forgotIdPasswordView: android.view.View,
                     signUpButton: android.view.View,
                     progressLayout: android.view.View,
                     emailView: EditText,
                     passwordView: EditText,
                     unionButton: android.view.View,
                     notLoginUseButton: android.view.View,
                     ruleLinkView: android.view.View)

        fun showInitRetrySnackbar()

        /**
         * Returns the snackbar it shows, so the caller can later hand that same instance to
         * dismissSnackbar.
         */
        fun showInitSnackbar(): Snackbar
    }

    interface Presenter : BasePresenter {
        fun login(username: String, password: String)

        fun updateMaster()
    }
}
