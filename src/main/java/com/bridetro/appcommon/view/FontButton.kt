package com.bridetro.appcommon.view

import android.content.Context
import android.support.v7.widget.AppCompatButton
import android.util.AttributeSet

/**
 * Button in the app's Japanese face, chosen as FontTextView does.
 */
class FontButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
        AppCompatButton(context, attrs) {
    init {
        applyFontTypeface()
    }
}
