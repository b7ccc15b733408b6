/*
 * A ViewPager whose swiping can be switched off. While swipeEnabled is false, both touch overrides
 * return false, so the pager neither intercepts nor consumes touches. While it is true, an
 * IllegalArgumentException thrown by ViewPager is logged and the touch is reported as not handled.
 */
package com.bridetro.appcommon.view.widget

import android.content.Context
import android.support.v4.view.ViewPager
import android.util.AttributeSet
import android.view.MotionEvent

import timber.log.Timber

open class ControlViewPager constructor(context: Context, attr: AttributeSet) : ViewPager(context, attr) {

    /**
     * Read on every touch event, so changing it takes effect on the next event.
     */
    var swipeEnabled: Boolean = true

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return if (swipeEnabled) {
            try {
                super.onInterceptTouchEvent(event)
            } catch (e: IllegalArgumentException) {
                Timber.e(e, "onInterceptTouchEvent error")
                false
            }
        } else {
            false
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return if (swipeEnabled) {
            try {
                super.onTouchEvent(event)
            } catch (e: IllegalArgumentException) {
                Timber.e(e, "onTouchEvent error")
                false
            }
        } else {
            false
        }
    }
}
