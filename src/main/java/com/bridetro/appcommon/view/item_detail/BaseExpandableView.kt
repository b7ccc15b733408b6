/*
 * Base for item-detail views that read a text color and a text size from XML attributes once, in
 * the constructor, so that subclasses can apply them after inflating their own layout.
 */
package com.bridetro.appcommon.view.item_detail

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.RelativeLayout
import com.bridetro.appcommon.R

abstract class BaseExpandableView : RelativeLayout {
    var textColor = 0
    var textSize = 0f

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val a = context.obtainStyledAttributes(attrs, R.styleable.BaseExpandableView)
        val scaledDensity = context.resources.displayMetrics.scaledDensity
        // Text size is kept in sp
        textSize = a.getDimension(R.styleable.BaseExpandableView_clTextSize, 12f * scaledDensity) / scaledDensity
        textColor = a.getColor(R.styleable.BaseExpandableView_clTextColor, Color.BLACK)
        a.recycle()
    }
}
