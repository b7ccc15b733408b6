package com.bridetro.appcommon.view

import android.content.Context
import android.support.v7.widget.AppCompatEditText
import android.util.AttributeSet

/**
 * EditText in the app's Japanese face, chosen as FontTextView does.
 */
open class FontEditTextView(context: Context, attrs: AttributeSet? = null) : AppCompatEditText(context, attrs) {
    init {
        applyFontTypeface()
    }
}
