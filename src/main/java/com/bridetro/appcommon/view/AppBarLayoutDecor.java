/*
 * An AppBarLayout marked with ViewPager.DecorView, so a ViewPager that contains it treats it as a
 * decor view laid out beside the pages rather than as one of them.
 */
package com.bridetro.appcommon.view;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

@ViewPager.DecorView
public class AppBarLayoutDecor extends AppBarLayout {
    public AppBarLayoutDecor(Context context) {
        super(context);
    }

    public AppBarLayoutDecor(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
