/*
 * Shows the member page in the web view from BaseWebViewFragment and keeps it in step with
 * app-wide events. onCreate subscribes to the RxBus stream and onDestroy ends that subscription.
 * onCreateView gives the root view key focus so the back key steps back through the web history
 * before leaving the page.
 */
package jp.co.dorbetia.app.fragment.member

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView

import com.bridetro.appcommon.event.LoadUrlOnMyPage
import com.bridetro.appcommon.event.LoginSuccessEvent
import com.bridetro.appcommon.event.MyPageReloadEvent
import com.bridetro.appcommon.event.ProvisionalRegistrationSucceeded
import com.bridetro.appcommon.manager.RxBus
import com.bridetro.appcommon.view.fragment.BaseWebViewFragment

import jp.co.dorbetia.app.MainApplication

import rx.Subscription

import timber.log.Timber

class MyPageFragment : BaseWebViewFragment() {

    /**
     * Held from onCreate to onDestroy so that the bus subscription, whose lambda captures this
     * fragment, can be ended when the fragment is destroyed.
     */
    private var events: Subscription? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        MainApplication.component.inject(this)
        // Events arrive on the main thread, where WebView calls must run. Event types not matched
        // by the when are ignored.
        events = RxBus.observableOnMainThread.subscribe {
            when (it) {
                is MyPageReloadEvent -> {
                    reload()
                }
                is ProvisionalRegistrationSucceeded -> {
                    reload()
                }
                is LoadUrlOnMyPage -> {
                    webView?.loadUrl(it.url)
                }
                is LoginSuccessEvent -> {
                    reload()
                }
            }
        }
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = super.onCreateView(inflater, container, savedInstanceState)
        rootView?.run {
            // A view only gets key events while it has focus, so without these two steps the
            // listener below would never see the back key.
            isFocusableInTouchMode = true
            requestFocus()
            setOnKeyListener { _, keyCode, _ ->
                Timber.i("keycode %d", keyCode)
                // Returning true consumes the back press. Returning false leaves it to the
                // activity once the web history is empty.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (webView?.canGoBack() == true) {
                        webView?.goBack()
                        true
                    } else {
                        false
                    }
                } else {
                    false
                }
            }
        }
        return rootView
    }

    override fun onDestroy() {
        events?.unsubscribe()
        super.onDestroy()
    }

    override fun configureWebView(webView: WebView) {
        super.configureWebView(webView)
    }

    companion object {
        fun newInstance(url: String): MyPageFragment {
            val fragment = MyPageFragment()
            val args = Bundle()
            args.putString(URL, url)
            fragment.arguments = args
            return fragment
        }

        val URL = "URL"
    }

}
