package com.bridetro.appcommon.view

import android.content.Context
import android.support.v7.widget.AppCompatTextView
import android.util.AttributeSet
import android.widget.TextView
import com.bridetro.appcommon.manager.FontTypefaces

/**
 * TextView in the app's Japanese face: bold text (android:textStyle="bold") gets jaBold, other
 * text jaRegular. Before FontTypefaces.createInstance the inflated typeface stays.
 */
class FontTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    init {
        applyFontTypeface()
    }
}

internal fun TextView.applyFontTypeface() {
    val fonts = FontTypefaces.getInstance() ?: return
    typeface = if (typeface?.isBold == true) fonts.jaBold else fonts.jaRegular
}
