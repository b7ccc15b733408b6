package com.bridetro.appcommon.view

import android.content.Context
import android.support.v7.widget.AppCompatButton
import android.util.AttributeSet

/**
 * Button in the app's Japanese face, chosen as FontTextView does.
 */
class FontButton(context: Context, attrs: AttributeSet?) : AppCompatButton(context, attrs) {
    init {
        applyFontTypeface()
    }
}
