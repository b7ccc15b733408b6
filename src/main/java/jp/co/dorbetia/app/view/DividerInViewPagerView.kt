package jp.co.dorbetia.app.view

import android.content.Context
import android.support.v4.view.ViewPager
import android.util.AttributeSet
import android.view.View

/**
 * ViewPager用divider.
 */
@ViewPager.DecorView
class DividerInViewPagerView constructor(
        context: Context,
        attrs: AttributeSet?
) : View(context, attrs)
