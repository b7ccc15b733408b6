/*
 * An ImageView that, when adjustViewBounds is on and the drawable has a positive intrinsic size,
 * sizes the free dimension from the drawable's aspect ratio and the exactly fixed one. Every other
 * case falls back to ImageView's own measuring.
 */
package com.bridetro.appcommon.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView

class PatchedImageView : ImageView {

    constructor(context: Context, set: AttributeSet?) : super(context, set) {

    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val d = drawable
        if (d != null && adjustViewBounds && d.intrinsicWidth > 0 && d.intrinsicHeight > 0) {
            // Derive the unconstrained dimension from the drawable's aspect ratio.
            val iw = d.intrinsicWidth
            val ih = d.intrinsicHeight

            val w = MeasureSpec.getSize(widthMeasureSpec)
            val h = MeasureSpec.getSize(heightMeasureSpec)
            val wm = MeasureSpec.getMode(widthMeasureSpec)
            val hm = MeasureSpec.getMode(heightMeasureSpec)

            // Example: a 400x200 drawable with height EXACTLY 100 and width AT_MOST 300 gives
            // fitWidth = 400*100/200 = 200, and min(200, 300) = 200, so the view measures 200x100.
            // Integer division truncates.
            if (hm == MeasureSpec.EXACTLY && wm != MeasureSpec.EXACTLY) {
                val fitWidth = iw * h / ih
                setMeasuredDimension(
                        if (wm == MeasureSpec.AT_MOST) Math.min(fitWidth, w) else fitWidth, h)
            } else if (wm == MeasureSpec.EXACTLY && hm != MeasureSpec.EXACTLY) {
                // Height follows the fixed width, capped by an AT_MOST height; an UNSPECIFIED
                // height takes fitHeight as is.
                val fitHeight = ih * w / iw
                setMeasuredDimension(w,
                        if (hm == MeasureSpec.AT_MOST) Math.min(fitHeight, h) else fitHeight)
            } else {
                // Reached when both dimensions are exact or neither is, so there is no single free
                // side to derive.
                super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            }
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
}
