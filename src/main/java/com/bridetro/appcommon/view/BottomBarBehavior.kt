/*
 * Moves a NavigationView vertically in step with an AppBarLayout inside a CoordinatorLayout.
 */
package com.bridetro.appcommon.view

import android.content.Context
import android.support.design.widget.AppBarLayout
import android.support.design.widget.CoordinatorLayout
import android.support.v4.view.ViewCompat
import android.util.AttributeSet
import android.view.View

class BottomBarBehavior(context: Context, attrs: AttributeSet) : CoordinatorLayout.Behavior<NavigationView>(context, attrs) {
    /**
     * -1 means no baseline yet; the first change records the app bar's starting top.
     */
    var defaultDependencyTop = -1

    override fun layoutDependsOn(parent: CoordinatorLayout?, child: NavigationView?, dependency: View?): Boolean {
        return dependency is AppBarLayout
    }

    override fun onDependentViewChanged(parent: CoordinatorLayout?, child: NavigationView?, dependency: View): Boolean {
        if (defaultDependencyTop == -1) {
            defaultDependencyTop = dependency.top
        }
        // Translation is baseline minus current top, e.g. baseline 0 and top -56 give 56, moving
        // the bar down.
        ViewCompat.setTranslationY(child, -dependency.top.toFloat() + defaultDependencyTop.toFloat())
        return true
    }
}
