package com.bridetro.appcommon.view.widget

import android.content.Context
import android.util.AttributeSet

/**
 * ControlViewPager with swiping off: pages change only through the tabs or setCurrentItem.
 */
class NoSwipeTabViewPager(context: Context, attr: AttributeSet) : ControlViewPager(context, attr) {
    init {
        swipeEnabled = false
    }
}
