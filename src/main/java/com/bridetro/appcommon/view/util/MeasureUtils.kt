package com.bridetro.appcommon.view.util

import android.view.View

object MeasureUtils {
    /**
     * The size a view wanting wrapSize takes under measureSpec: the spec's size when EXACTLY,
     * wrapSize capped by it when AT_MOST, wrapSize when UNSPECIFIED.
     */
    fun measureSize(measureSpec: Int, wrapSize: Int): Int {
        val size = View.MeasureSpec.getSize(measureSpec)
        return when (View.MeasureSpec.getMode(measureSpec)) {
            View.MeasureSpec.EXACTLY -> size
            View.MeasureSpec.AT_MOST -> Math.min(wrapSize, size)
            else -> wrapSize
        }
    }
}
