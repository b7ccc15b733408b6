/*
 * Extension functions for Android views: showing and hiding views, loading images into an
 * ImageView through Picasso, fading a view's alpha in or out, and iterating over a ViewGroup's
 * children. Visibility goes through show, hide and hideAway, and the image and fade helpers reuse
 * them. fadeIn makes the view visible before animating. fadeOut changes visibility only when its
 * animation ends.
 */
package com.bridetro.appcommon.ext

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.app.Activity
import android.support.annotation.IdRes
import android.view.View
import android.view.ViewGroup
import android.view.animation.Interpolator
import android.widget.ImageView
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator

/**
 * android.view.View に関する拡張関数。
 */

fun ImageView.picasso(f: Picasso.() -> RequestCreator, callback: Callback?) {
    // Calls the lambda with the Picasso instance as its receiver to build a request, then loads
    // the result into this view and reports to the optional callback.
    f(Picasso.with(this.context)).into(this, callback)
}

fun ImageView.loadImageFromUrl(url: String?) {
    // A null or empty URL clears the current drawable instead of starting a load.
    if (url.isNullOrEmpty()) {
        this.setImageDrawable(null)
    } else {
        Picasso.with(this.context).load(url).into(this, null)
    }
}

fun View.show() {
    this.visibility = View.VISIBLE
}

fun View.hide() {
    // INVISIBLE keeps the view's layout space, while hideAway uses GONE and frees it.
    this.visibility = View.INVISIBLE
}

fun View.hideAway() {
    this.visibility = View.GONE
}

fun View.isVisible(): Boolean {
    return this.visibility == View.VISIBLE
}

fun View.setPadding(padding: Int) {
    this.setPadding(padding, padding, padding, padding)
}

fun View.showOrHideAway(show: Boolean) {
    if (show) this.show() else this.hideAway()
}

fun View.showOrHide(show: Boolean) {
    if (show) this.show() else this.hide()
}

private fun <V : View> View.viewById(@IdRes id: Int) = this.findViewById(id) as V

private fun <V : View> Activity.viewById(@IdRes id: Int) = this.findViewById(id) as V

fun ImageView.loadImageOrHideAway(url: String?) {
    if (url.isNullOrEmpty()) {
        // A missing URL removes the view from layout, and a present one makes it visible before
        // loading.
        this.hideAway()
    } else {
        this.show()
        Picasso.with(this.context).load(url).into(this, null)
    }
}

fun View.fadeIn(duration: Long, interpolator: Interpolator? = null): Animator {
    // Alpha is reset before showing so the view is transparent, matching the animation's start
    // value of 0.
    this.alpha = 0f
    this.show()
    return ObjectAnimator.ofFloat(this, "alpha", 0f, 1f).apply {
        this.duration = duration
        if (interpolator != null) this.interpolator = interpolator
        start()
    }
}

fun View.fadeOut(duration: Long, interpolator: Interpolator? = null, visibilityAfterFinished: Int = View.GONE): Animator {
    return ObjectAnimator.ofFloat(this, "alpha", 1f, 0f).apply {
        this.duration = duration
        if (interpolator != null) this.interpolator = interpolator
        addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // Runs from the end listener, which the platform also calls on cancel, so the
                // default GONE applies once the fade stops.
                this@fadeOut.visibility = visibilityAfterFinished
            }
        })
        start()
    }
}

fun ViewGroup.children(): Iterable<View> {
    // Each call to iterator() gives a new cursor starting at index 0 with its own snapshot of the
    // child count.
    return object : Iterable<View> {
        override fun iterator(): Iterator<View> {
            return object : Iterator<View> {
                private var i = 0
                // 子ビューの数はイテレータ生成時点で固定する
                private val cc = childCount

                override fun hasNext(): Boolean = i < cc

                override fun next(): View {
                    if (i >= cc) throw NoSuchElementException()
                    val child = getChildAt(i)
                    // If children were removed after the count was taken, getChildAt returns null
                    // and this throws; for example, with 3 children and one removed, index 2
                    // fails.
                    i++
                    return child ?: throw IllegalStateException()
                }
            }
        }
    }
}

fun ImageView.picasso(f: Picasso.() -> RequestCreator) {
    f(Picasso.with(this.context)).into(this, null)
}
