/*
 * Runs login and the master-data update for a login screen. The login outcome is reported through
 * view callbacks. The master update publishes NotInitializeEvent or InitializedEvent on RxBus and
 * manages snackbars on the view. Both subscriptions are handed to view.addUnSubscribe, so the view
 * controls when they are cancelled.
 */
package com.bridetro.appcommon.presenter

import com.bridetro.appcommon.contract.LoginContract
import com.bridetro.appcommon.defaultOnError
import com.bridetro.appcommon.event.InitializedEvent
import com.bridetro.appcommon.event.NotInitializeEvent
import com.bridetro.appcommon.ext.observeOnMainThread
import com.bridetro.appcommon.manager.RxBus
import com.bridetro.appcommon.model.entity.LoginInfo
import com.bridetro.appcommon.model.entity.ResponseData
import com.bridetro.appcommon.model.repository.ModelRepository
import retrofit.RetrofitError
import rx.Observer
import rx.Subscriber
import timber.log.Timber

class LoginPresenter(
        val view: LoginContract.View,
        val repository: ModelRepository,
        val startFlag: Boolean
) : LoginContract.Presenter {

    init {
        view.setPresenter(this)
    }

    override fun login(email: String, password: String) {

        // onLogin fires for each emitted LoginInfo. onLoginComplete fires on both completion and
        // error, so the view can end its busy state either way.
        val subscription = repository.login(email, password)
                .observeOnMainThread()
                .subscribe(object : Observer<LoginInfo> {
                    override fun onCompleted() {
                        Timber.i("")
                        view.onLoginComplete()
                    }

                    override fun onError(e: Throwable) {
                        defaultOnError(e)

                        // Only a RetrofitError yields a status for onLoginError. Any other error
                        // skips it and goes straight to onLoginComplete.
                        if (e is RetrofitError) {
                            // If the body cannot be read as ResponseData, the RuntimeException is
                            // swallowed and onLoginError receives null.
                            val responseData = try {
                                e.getBodyAs(ResponseData::class.java) as ResponseData
                            } catch (e: RuntimeException) {
                                null
                            }
                            view.onLoginError(responseData?.responseStatus)
                        }
                        view.onLoginComplete()
                    }

                    override fun onNext(loginInfo: LoginInfo) {
                        Timber.i("loginInfo : %s", loginInfo)
                        view.onLogin()
                    }
                })
        view.addUnSubscribe(subscription)
    }

    override fun updateMaster() {
        // When startFlag is false, updateMaster does nothing at all, including sending no events.
        if (!startFlag) return

        // Listeners hear NotInitializeEvent before the update starts, and only when no master data
        // exists yet.
        if (!repository.isInitializedMaster) {
            RxBus.send(NotInitializeEvent())
        }

        val snackbar = view.showInitSnackbar()

        // ensureUid must finish first, because updateMasterObservable is only subscribed inside
        // flatMap after the uid emits.
        val subscription = repository.ensureUid()
                .flatMap {
                    repository.updateMasterObservable()
                }
                .observeOnMainThread()
                .subscribe(object : Subscriber<ResponseData>() {
                    override fun onCompleted() {
                        Timber.d("onCompleted")
                        view.dismissSnackbar(snackbar)
                        snackbar.dismiss()
                        RxBus.send(InitializedEvent())
                    }

                    override fun onError(e: Throwable) {
                        defaultOnError(e)
                        view.dismissSnackbar(snackbar)
                        // A failed update still counts as initialized if earlier master data
                        // exists. Only a first-time failure offers the retry snackbar.
                        if (repository.isInitializedMaster) {
                            RxBus.send(InitializedEvent())
                        } else {
                            view.showInitRetrySnackbar()
                        }
                    }

                    // Emitted data is only logged; completion is what signals success.
                    override fun onNext(responseData: ResponseData?) {
                        Timber.d("onNext $responseData")
                    }
                })
        view.addUnSubscribe(subscription)
    }
}
