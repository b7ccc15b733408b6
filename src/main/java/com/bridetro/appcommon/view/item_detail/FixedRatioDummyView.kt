/*
 * An empty view whose height is its measured width times ratio; for example, a width of 300 with
 * ratio 0.5 gives a height of 150.
 */
package com.bridetro.appcommon.view.item_detail

import android.content.Context
import android.util.AttributeSet
import android.view.View

class FixedRatioDummyView : View {
    var ratio = 1f

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // The width from super is kept and its height is discarded. A change to ratio applies on
        // the next measure pass.
        setMeasuredDimension(measuredWidth, (measuredWidth * ratio).toInt())
    }
}
