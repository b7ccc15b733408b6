/*
 * An invisible, zero-size View that draws nothing and ignores visibility changes, serving only as
 * a layout anchor.
 */
package com.bridetro.appcommon.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View

class Guideline(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    init {
        super.setVisibility(View.INVISIBLE)
    }

    /**
     * init bypasses this override through super.
     */
    override fun setVisibility(visibility: Int) {
        // never change visibility
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(0, 0)
    }

    override fun draw(canvas: Canvas) {
        // do nothing
    }
}
