/*
 * Shows a membership card screen: a barcode built from the member's house card number, the
 * member's name and point details, and, for provisionally logged-in users, a login form with
 * registration and password links. Two BehaviorSubjects track the resume state and the visible
 * hint. The name is fetched on every resume, while point information is fetched only when the
 * fragment is both resumed and visible; otherwise screen brightness is restored. Login first asks
 * the repository whether a confirmation alert is needed, and dialog button callbacks are bridged
 * back into an Rx Single through an id-keyed map. It then calls the repository login and
 * broadcasts LoginSuccessEvent on the RxBus. Every Rx subscription goes into one list that is
 * released when the view is destroyed.
 */
package jp.co.dorbetia.app.fragment.member

import android.content.Intent
import android.databinding.DataBindingUtil
import android.net.Uri
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bridetro.appcommon.defaultOnError
import com.bridetro.appcommon.event.LoginSuccessEvent
import com.bridetro.appcommon.ext.addTo
import com.bridetro.appcommon.ext.combineLatest
import com.bridetro.appcommon.ext.hide
import com.bridetro.appcommon.ext.hideAway
import com.bridetro.appcommon.ext.hideSoftInput
import com.bridetro.appcommon.ext.observeOnMainThread
import com.bridetro.appcommon.ext.show
import com.bridetro.appcommon.ext.unsubscribeAndClear
import com.bridetro.appcommon.manager.RxBus
import com.bridetro.appcommon.model.entity.LoginInfo
import com.bridetro.appcommon.model.entity.ResponseData
import com.bridetro.appcommon.model.repository.ModelRepository
import com.bridetro.appcommon.view.AlertDialogFragment
import com.bridetro.appcommon.view.Brightness
import com.bridetro.appcommon.view.DialogOption
import com.bridetro.appcommon.view.ViewHelper
import com.bridetro.appcommon.view.dto.MembershipDto
import jp.co.dorbetia.R
import jp.co.dorbetia.app.MainApplication
import jp.co.dorbetia.app.activity.WebViewActivity
import jp.co.dorbetia.app.databinding.FragmentMembershipBinding
import jp.co.dorbetia.app.ext.getUrl
import jp.co.dorbetia.app.util.ReproTracking
import kotlin.ranges.IntRange
import retrofit.RetrofitError
import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.Subscription
import rx.lang.kotlin.BehaviorSubject

class MembershipFragment: Fragment(), AlertDialogFragment.Callback {
    companion object {
        fun newInstance(): MembershipFragment = MembershipFragment()
    }

    @javax.inject.Inject lateinit var repository: ModelRepository

    /**
     * One mutable DTO is bound to the layout; the fetch callbacks write into its fields and then
     * call invalidateAll so the binding re-reads them.
     */
    private val dto = MembershipDto("")

    private lateinit var binding: FragmentMembershipBinding
    private lateinit var brightness: Brightness

    /**
     * BehaviorSubject replays its latest value, so both subjects always hold a value and
     * combineLatest emits as soon as it is subscribed.
     */
    private val isResumedO = BehaviorSubject(false)
    private val visibleHintO = BehaviorSubject(userVisibleHint)

    private val subscriptions = ArrayList<Subscription>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.fragment_membership, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Injection happens here, so repository can only be used from onViewCreated onward.
        MainApplication.component.inject(this)

        brightness = Brightness(activity!!.window)
        binding = DataBindingUtil.bind(view)!!

        binding?.let {
            it.barcodeView.setOnClickListener { brightness.toggle() }

            val memberInfo = repository.memberInfo
            dto.barcodeNumber = memberInfo.houseCardNumber

            it.setDto(dto)

            // The bitmap is rebuilt on every layout change because it must match the view's
            // measured width and height, which are zero before layout.
            it.barcodeView.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                val barcode = ViewHelper.createBarcodeBitmap(dto.barcodeNumber ?: "", it.barcodeView.width, it.barcodeView.height)
                it.barcodeView.setImageBitmap(barcode)
            }

            // Provisional members get the login form in place of points and validity; full members
            // keep those views as the layout defines them.
            if(repository.isLoggedInProvisionally) {
                it.possiblePointLayout.hideAway()
                it.validView.hideAway()
                it.provisionalNoticeLayout.show()
                it.hairlineAboveLoginLayout.show()
                it.loginLayout.show()

                it.registrationButton.setOnClickListener {
                    ReproTracking.Action.onRegisterFromProvisionalMembershipCard()
                    activity!!.let { startActivity(WebViewActivity.newIntent(it, it.getUrl(R.string.webview_url_member_register_old), false)) }
                }
                it.loginButton.setOnClickListener {
                    login()
                }
                it.forgetPassword.setOnClickListener {
                    activity!!.let { startActivity(WebViewActivity.newIntent(it, it.getUrl(R.string.webview_url_password_forget), false)) }
                }
            }
        }

        // Because the subject replays, this runs at once with the current value and again on each
        // onResume, so the name is refreshed on every return to the screen.
        isResumedO.subscribe { if(it) { fetchMemberName() } }.addTo(subscriptions)
        // Example: resumed=true and hint=false (page not visible) restores brightness, so
        // brightness raised by tapping the barcode does not persist off screen; resumed=true and
        // hint=true fetches points afresh.
        isResumedO.combineLatest(visibleHintO).subscribe {
            val (isResumed, visibleHint) = it

            if(isResumed && visibleHint) {
                fetchPointInformation()
            } else {
                brightness.restore()
            }
        }.addTo(subscriptions)
    }

    override fun onDestroy() {
        super.onDestroy()

        // Subscriptions are released in onDestroyView and again here, so none made since
        // onViewCreated outlives the view.
        subscriptions.unsubscribeAndClear()
    }

    override fun onResume() {
        super.onResume()

        isResumedO.onNext(true)
    }

    override fun onPause() {
        super.onPause()

        isResumedO.onNext(false)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        // If this runs before the view exists, the subject still keeps the value, and the later
        // combineLatest subscription picks it up.
        visibleHintO.onNext(isVisibleToUser)
    }

    private fun fetchMemberName() {
        repository.fetchMemberName().subscribe({
            dto.name = it ?: ""

            binding?.invalidateAll()
        }, defaultOnError).addTo(subscriptions)
    }

    private fun fetchPointInformation() {
        repository.pointInformation.subscribe({
            dto.point = it.accumulatedPoints
            dto.valid = it.pointExpirationDate
            dto.lastStage = it.lastStage
            dto.pointRate = it.pointRate

            binding?.invalidateAll()
        }, defaultOnError).addTo(subscriptions)
    }


    /**
     * Each assignment swaps the scroll view and the progress bar; login also reads it to drop
     * repeated taps while a request is pending.
     */
    private var isLoggingIn: Boolean = false
        set(value) {
            field = value

            if(value) {
                binding?.scrollView?.hide()
                binding?.progressBar?.show()
            } else {
                binding?.scrollView?.show()
                binding?.progressBar?.hideAway()
            }
        }

    /**
     * Email is checked before password, and it stops at the first empty field, marking it with an
     * error and focusing it.
     */
    private fun login() {
        if (isLoggingIn) {
            return
        }

        activity!!.hideSoftInput()
        val emailInput = binding.emailInput
        emailInput.error = null
        val email = emailInput.text.toString()
        if (email.isEmpty()) {
            emailInput.error = activity!!.getString(R.string.error_field_required)
            emailInput.requestFocus()
            return
        }
        val passwordInput = binding.passwordInput
        passwordInput.error = null
        val password = passwordInput.text.toString()
        if (password.isEmpty()) {
            passwordInput.error = activity!!.getString(R.string.error_field_required)
            passwordInput.requestFocus()
            return
        }

        isLoggingIn = true

        // The chain is ordered as follows: if an alert is needed, wait for the user's answer,
        // otherwise proceed as if the answer were yes. On yes, log in; on no, emit nothing.
        // Switching to the main thread first matters because showAlert uses the child fragment
        // manager.
        repository.shouldShowAlertForProvisionalMember()
                .observeOnMainThread()
                .flatMap<Boolean> {
                    if(it) {
                        showAlert()
                    } else {
                        Single.just(true)
                    }
                }
                .toObservable()
                .flatMap {
                    if (it) {
                        repository.login(email, password)
                    } else {
                        // A "no" completes the stream empty, so neither the success nor the error
                        // callback runs, and the flag has to be cleared here.
                        isLoggingIn = false
                        Observable.empty<LoginInfo>()
                    }
                }
                .observeOnMainThread()
                .subscribe({
                    isLoggingIn = false
                    RxBus.send(LoginSuccessEvent())
                }, {
                    defaultOnError(it)
                    isLoggingIn = false

                    // Only a RetrofitError leads to a dialog; other errors only reach
                    // defaultOnError. If the body cannot be parsed, showError receives null.
                    if (it is RetrofitError) {
                        val data = try {
                            it.getBodyAs(ResponseData::class.java) as ResponseData
                        } catch(e: RuntimeException){
                            null
                        }
                        showError(data?.responseStatus)
                    }
                })
                .addTo(subscriptions)
    }

    // Pending confirmation dialogs, keyed by the id stored in the dialog's arguments
    private var dialogId: Int = 0
    private val dialogCallbacks = mutableMapOf<Int, SingleSubscriber<in Boolean>>()

    /**
     * The body runs on subscription: the subscriber is stored under a fresh, incrementing id that
     * is also written into the dialog's arguments, so the button callback can find and complete it
     * later.
     */
    private fun showAlert(): Single<Boolean> {
        return Single.create<Boolean> {
            val fm = childFragmentManager
            val context = activity!!

            val option = DialogOption()
            option.message = context.getString(R.string.notice_before_login)
            option.positiveButtonText = context.getString(R.string.yes)
            option.negativeButtonText = context.getString(R.string.no)

            val fragment = AlertDialogFragment.newFragment(option)
            val id = dialogId++
            dialogCallbacks[id] = it
            fragment.arguments!!.putInt("MembershipFragment.dialogId", id)
            fragment.show(fm, null)
        }
    }

    override fun onPositiveButtonClick(fragment: DialogFragment) {
        // remove makes each pending Single complete at most once; a dialog whose id has no entry
        // is ignored.
        fragment.arguments?.getInt("MembershipFragment.dialogId")?.let {
            dialogCallbacks.remove(it)?.onSuccess(true)
        }
    }

    override fun onNegativeButtonClick(fragment: DialogFragment) {
        fragment.arguments?.getInt("MembershipFragment.dialogId")?.let {
            dialogCallbacks.remove(it)?.onSuccess(false)
        }
    }

    /**
     * Example: code 302 opens redirectUrl with an ACTION_VIEW intent; 401 shows the login error
     * with no title; 500, or a null code from a missing or unparseable body, shows the titled
     * server-error dialog, because contains returns false for null.
     */
    private fun showError(status: ResponseData.ResponseStatus?) {
        val activity = activity!!
        val code = status?.responseCode
        when {
            IntRange(300, 399).contains(code) -> {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(status?.redirectUrl)))
                return
            }
            else -> {
                val title: String?
                val message: String?
                if(IntRange(400, 499).contains(code)) {
                    title = null
                    message = activity.getString(R.string.error_login_error)
                } else {
                    title = activity.getString(R.string.error_title)
                    message = activity.getString(R.string.error_login_server_error)
                }

                val option = DialogOption()
                option.title = title
                option.message = message
                option.positiveButtonText = activity.getString(R.string.close)

                val fragment = AlertDialogFragment.newFragment(option)
                fragment.show(childFragmentManager, null)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        subscriptions.unsubscribeAndClear()
        // Resetting the flag means that a login dropped by the unsubscribe above does not leave
        // the guard set and block the next attempt.
        isLoggingIn = false
    }
}
