/*
 * Reports soft keyboard visibility. On every global layout it compares the root view's height with
 * the activity root view's height, and a gap above the threshold counts as showing. The callback
 * runs only on the first layout and whenever that answer changes.
 */
package com.bridetro.appcommon

import android.content.Context
import android.view.View
import android.view.ViewTreeObserver
import com.bridetro.appcommon.ext.dp2pxi

public object KeyboardVisibilityObserver {
    private const val MIN_SOFT_KEYBOARD_HEIGHT_DP = 200
    public operator fun invoke(context: Context, activityRootView: View, callback: (Boolean) -> Unit) {
        invoke(activityRootView, context.dp2pxi(MIN_SOFT_KEYBOARD_HEIGHT_DP), callback)
    }

    public operator fun invoke(activityRootView: View, minKeyboardHeight: Int, callback: (Boolean) -> Unit) {
        val rootView = activityRootView.getRootView()!!
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(object: ViewTreeObserver.OnGlobalLayoutListener {
            var state = -1
            override fun onGlobalLayout() {
                val heightDiff = rootView.getHeight() - activityRootView.getHeight()
                val isKeyboardShowing = heightDiff > minKeyboardHeight

                // A state of -1 means nothing has been reported yet, so the first layout always
                // calls back.
                if (isKeyboardShowing != (state == 1) || state == -1) {
                    state = if (isKeyboardShowing) 1 else 0
                    callback(isKeyboardShowing)
                }
            }
        })
    }
}
