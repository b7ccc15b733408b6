/*
 * Animates a number counting up in a TextView, then pulses the view's scale once when the count
 * ends.
 */
package com.bridetro.appcommon.view.util

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.support.v4.view.animation.FastOutSlowInInterpolator
import android.widget.TextView

object BindingUtil {
    var width: Int? = null
    var height: Int? = null

    /**
     * Exposed as a static method so Java callers can use it without the object instance.
     */
    @JvmStatic
    fun flipAnimation(view: TextView, integer: Int?) {
        // A null value shows a dash and starts no animation.
        if (integer == null) {
            view.text = "-"
            return
        }
        val animator = ValueAnimator.ofInt(0, integer)
        animator.addUpdateListener { animation ->
            val value = animation.animatedValue as Int
            // Counts from 0 to integer over 1000 ms; "%,3d" adds locale grouping and pads to three
            // characters, e.g. 1234 shows as "1,234" with comma grouping and 5 shows as "  5".
            view.text = String.format("%,3d", value)
        }
        animator.addListener(object : AnimatorListenerAdapter() {
            // When the count finishes, scaleX and scaleY each go 1.0 to 1.1 and back together over
            // 500 ms.
            override fun onAnimationEnd(animation: Animator) {
                val animatorSet = AnimatorSet()
                animatorSet.playTogether(
                        ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 1.1f, 1.0f),
                        ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 1.1f, 1.0f))
                animatorSet.duration = 500
                animatorSet.interpolator = FastOutSlowInInterpolator()
                animatorSet.start()
            }
        })
        animator.duration = 1000
        animator.start()
    }
}
