/*
 * A ViewPager that, unless given an exact height, measures every child with unbounded height and
 * takes the tallest child's height as its own, capped by an AT_MOST limit.
 */
package com.bridetro.appcommon.view.item_detail

import android.content.Context
import android.support.v4.view.ViewPager
import android.util.AttributeSet

open class MeasurableViewPager : ViewPager {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        if (heightMode == MeasureSpec.EXACTLY) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }

        // Wrap the height to the tallest child
        var maxHeight = 0
        val childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        for (i in 0..childCount - 1) {
            val v = getChildAt(i)
            // Children get the pager's own width spec, so their heights reflect wrapping at that
            // width.
            v.measure(widthMeasureSpec, childHeightSpec)
            val h = v.measuredHeight
            if (h > maxHeight) {
                maxHeight = h
            }
        }

        if (heightMode == MeasureSpec.AT_MOST && maxHeight > heightSize) {
            maxHeight = heightSize
        }

        // Passing the height as EXACTLY makes the ViewPager lay out its pages at that height. For
        // example, children of 200 and 350 under AT_MOST 300 give 300.
        val childHeightSpecExactly = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY)
        super.onMeasure(widthMeasureSpec, childHeightSpecExactly)
    }
}
