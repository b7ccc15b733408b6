/*
 * Shows or hides the on-screen keyboard for a view. The InputMethodManager is looked up on every
 * call and may be null.
 */
package com.bridetro.appcommon.ext

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.view.View
import android.view.inputmethod.InputMethodManager

private val Context.inputMethodManager
    get() = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager

fun Context.showSoftInput(view: View) {
    // The show request is posted to a Handler on the calling thread's looper, so it runs after
    // work already queued there.
    Handler().post {
        inputMethodManager?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }
}

fun Context.hideSoftInput(view: View) {
    val manager = inputMethodManager
    if (manager != null) {
        manager.hideSoftInputFromWindow(view.windowToken, 0)
    }
    // Focus is cleared even when no InputMethodManager was found.
    view.clearFocus()
}

fun Activity.hideSoftInput() {
    // Does nothing when no view in the activity currently has focus.
    val view = currentFocus ?: return
    hideSoftInput(view)
}
