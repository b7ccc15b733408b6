/*
 * A ScrollView that measures normally, then clamps its measured width and height to optional
 * maxima read from the clMaxWidth and clMaxHeight attributes.
 */
package com.bridetro.appcommon.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

import com.bridetro.appcommon.R

class SizeLimitableScrollView(context: Context, attrs: AttributeSet? = null) : ScrollView(context, attrs) {

    companion object {
        /**
         * Any negative limit, including this default, means that dimension is not clamped.
         */
        val SIZE_NONE = -1
    }

    var maxWidth = SIZE_NONE
    var maxHeight = SIZE_NONE

    init {
        // The typed array is recycled in finally, so it is released even if reading a dimension
        // throws.
        val a = context.obtainStyledAttributes(attrs, R.styleable.SizeLimitableScrollView)
        try {
            maxWidth = a.getDimensionPixelSize(R.styleable.SizeLimitableScrollView_clMaxWidth, SIZE_NONE)
            maxHeight = a.getDimensionPixelSize(R.styleable.SizeLimitableScrollView_clMaxHeight, SIZE_NONE)
        } finally {
            a.recycle()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The super call measures the children and this view first; the clamp below adjusts only
        // the result.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        var changed = false

        var width = measuredWidth
        var height = measuredHeight
        // Example: a measured width of 800 with maxWidth 600 becomes 600, while a measured width
        // of 500 is left as it is.
        if (maxWidth >= 0 && width > maxWidth) {
            width = maxWidth
            changed = true
        }
        if (maxHeight >= 0 && height > maxHeight) {
            height = maxHeight
            changed = true
        }

        // The measured dimension is set again only when one of the sides was clamped.
        if (changed) {
            setMeasuredDimension(width, height)
        }

    }


}
