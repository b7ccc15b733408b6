package com.bridetro.appcommon.view

import android.content.Context
import android.support.v7.widget.AppCompatImageView
import android.util.AttributeSet

/**
 * ImageView whose height is its width times ratio, as FixedRatioDummyView measures.
 */
class FixedRatioImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {
    var ratio = 1f

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        setMeasuredDimension(measuredWidth, (measuredWidth * ratio).toInt())
    }
}
