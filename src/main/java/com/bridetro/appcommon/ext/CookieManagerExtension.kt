/*
 * Clears all WebView cookies on any API level and reports through an optional Boolean callback.
 */
package com.bridetro.appcommon.ext

import android.os.Build
import android.webkit.CookieManager
import android.webkit.ValueCallback

inline fun CookieManager.removeAllCookiesCompat(noinline callback:((Boolean)->Unit)? = null) {
  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
    // With no callback, null is passed and removal runs without notification.
    removeAllCookies(callback?.let {
      ValueCallback { value ->
        it(value)
      }
    })
  } else {
    // This older call gives no result, so the callback is always told true.
    this.removeAllCookie()
    callback?.invoke(true)
  }
}
