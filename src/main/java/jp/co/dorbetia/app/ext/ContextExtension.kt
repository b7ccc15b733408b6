/*
 * Builds web view URLs by appending a string resource, optionally formatted with arguments, to the
 * base URL resource.
 */
package jp.co.dorbetia.app.ext

import android.content.Context
import jp.co.dorbetia.R

fun Context.getUrl(resId: Int): String {
    return this.getString(R.string.webview_url) + this.getString(resId)
}

fun Context.getUrl(resId: Int, vararg formatArgs: Any): String {
    return this.getString(R.string.webview_url) + this.getString(resId, *formatArgs)
}
