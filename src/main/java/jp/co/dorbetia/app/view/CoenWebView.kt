package jp.co.dorbetia.app.view

import android.content.Context
import android.util.AttributeSet

import com.bridetro.appcommon.view.widget.BaseWebView

import jp.co.dorbetia.app.MainApplication

/**
 * The web view of fragment_cart_webview. Being inflated from the layout, it takes its repository
 * from the app's component rather than from the fragment.
 */
class CoenWebView(context: Context, attrs: AttributeSet) : BaseWebView(context, attrs) {
    init {
        MainApplication.component.inject(this)
    }
}
