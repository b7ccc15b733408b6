/*
 * Shows a URL in a full-width dialog whose WebView loads it with headers from
 * repository.generateWebViewHeaders, and the dialog closes only through its close button. The
 * webView getter returns null once mIsWebViewAvailable is cleared in onDestroyView. After that,
 * the pause and resume forwarding and onCreateDialog no longer reach a WebView whose view has been
 * torn down.
 */
package jp.co.dorbetia.app.fragment

import android.app.Dialog
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.webkit.WebView
import android.widget.Button

import com.bridetro.appcommon.model.repository.ModelRepository

import javax.inject.Inject

import jp.co.dorbetia.R
import jp.co.dorbetia.app.MainApplication

class PopupDialogFragment : DialogFragment() {

    companion object {

        val URL = "URL"

        fun newInstance(url: String): PopupDialogFragment {
            return PopupDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(URL, url)
                }
            }
        }
    }

    @Inject lateinit var repository: ModelRepository

    private var mIsWebViewAvailable: Boolean = false

    var webView: WebView? = null
        get() {
            return if (mIsWebViewAvailable) {
                field
            } else {
                null
            }
        }
        private set

    private var url: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MainApplication.component.inject(this)

        // Bundleからurlプロパティーを初期化
        arguments?.apply {
            url = getString(URL)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // Destroys a WebView left from an earlier dialog while it is still marked available.
        webView?.destroy()

        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setContentView(R.layout.fragment_popup)

        webView = dialog.findViewById(R.id.webView)
        mIsWebViewAvailable = true

        val header = repository.generateWebViewHeaders()

        webView?.apply {
            loadUrl(this@PopupDialogFragment.url, header)
        }

        dialog.findViewById<Button>(R.id.closeButton).setOnClickListener {
            dismiss()
        }

        val params = dialog.window!!.attributes
        // Stretches the dialog to the full screen width in pixels.
        params.width = resources.displayMetrics.widthPixels
        dialog.window!!.attributes = params

        dialog.run {
            // Back presses and outside taps are both disabled, leaving the close button's dismiss
            // as the way out.
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }

        return dialog
    }

    override fun onPause() {
        super.onPause()
        webView?.onPause()
    }

    override fun onResume() {
        // The WebView resumes before the fragment and, in onPause, pauses after it.
        webView?.onResume()
        super.onResume()
    }

    override fun onDestroyView() {
        // Captured before the flag is cleared, because the getter returns null afterwards.
        val currentWebView = webView
        mIsWebViewAvailable = false
        super.onDestroyView()
        currentWebView?.destroy()
    }

    override fun onDestroy() {
        if (webView != null) {
            webView?.destroy()
            webView = null
        }
        super.onDestroy()
    }
}
