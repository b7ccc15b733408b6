/*
 * A toggle button that draws one of two icons depending on isFavored and plays a scale animation
 * on each toggle. A click flips the flag, starts the matching animator and then calls the favor or
 * unfavor callback. While currentAnimator is set, further clicks are ignored. Both animators share
 * one listener that clears currentAnimator on end or cancel, and that is what re-enables clicks.
 * The wrap size given to MeasureUtils comes from the inactive icon, even when the active icon is
 * the one drawn.
 */
package com.bridetro.appcommon.view.item_detail

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import com.bridetro.appcommon.R
import com.bridetro.appcommon.view.util.MeasureUtils

class FavoriteButtonView : View {

    var onFavorListener: (() -> Unit)? = null
    var onUnfavorListener: (() -> Unit)? = null

    /**
     * Swapping animators moves the shared listener from the old animator to the new one. Assigning
     * the same animator again returns early, so the listener is not added twice.
     */
    var favoringAnimator: Animator? = null
        set(animator) {
            if (field == animator) {
                return
            }
            field?.removeListener(animatorListener)
            field = animator
            animator?.addListener(animatorListener)
        }
    var unfavoringAnimator: Animator? = null
        set(animator) {
            if (field == animator) {
                return
            }
            field?.removeListener(animatorListener)
            field = animator
            animator?.addListener(animatorListener)
        }
    /**
     * Redraws only if this icon is the one currently shown.
     */
    var icon: Drawable? = null
        set(icon) {
            field = icon
            if (!isFavored) {
                invalidate()
            }
        }
    var activeIcon: Drawable? = null
        set(activeIcon) {
            field = activeIcon
            if (isFavored) {
                invalidate()
            }
        }
    var isFavored = false
        set(favored) {
            field = favored
            invalidate()
        }

    private var currentAnimator: Animator? = null

    /**
     * Clearing currentAnimator here is what lets performClick accept the next click.
     */
    private val animatorListener = object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            currentAnimator = null
        }

        override fun onAnimationCancel(animation: Animator) {
            currentAnimator = null
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val a = context.obtainStyledAttributes(attrs, R.styleable.FavoriteButtonView)

        icon = a.getDrawable(R.styleable.FavoriteButtonView_clIcon)
        activeIcon = a.getDrawable(R.styleable.FavoriteButtonView_clActiveIcon)
        isFavored = a.getBoolean(R.styleable.FavoriteButtonView_clFavored, false)

        a.recycle()

        isClickable = true

        // Favoring pulses the view up to 1.2x and back, and unfavoring down to 0.8x and back, each
        // over 500 ms. The property setters attach the shared listener.
        favoringAnimator = ObjectAnimator.ofPropertyValuesHolder(
                this,
                PropertyValuesHolder.ofFloat("scaleX", 1.0f, 1.2f, 1.0f),
                PropertyValuesHolder.ofFloat("scaleY", 1.0f, 1.2f, 1.0f)).apply { duration = 500 }
        unfavoringAnimator = ObjectAnimator.ofPropertyValuesHolder(
                this,
                PropertyValuesHolder.ofFloat("scaleX", 1.0f, 0.8f, 1.0f),
                PropertyValuesHolder.ofFloat("scaleY", 1.0f, 0.8f, 1.0f)).apply { duration = 500 }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // A negative intrinsic size, which a drawable reports when it has none, is clamped to 0
        // for the wrap size.
        val wrapWidth = Math.max(icon?.intrinsicWidth ?: 0, 0)
        val wrapHeight = Math.max(icon?.intrinsicHeight ?: 0, 0)
        val width = MeasureUtils.measureSize(widthMeasureSpec, wrapWidth)
        val height = MeasureUtils.measureSize(heightMeasureSpec, wrapHeight)
        setMeasuredDimension(width, height)
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        canvas?.let { drawIcon(it) }
    }

    private fun drawIcon(canvas: Canvas) {
        // Returns without drawing when the icon for the current state is null.
        val icon: Drawable = if (isFavored) activeIcon ?: return else icon ?: return
        val width = measuredWidth
        val height = measuredHeight
        var iconWidth = icon.intrinsicWidth
        var iconHeight = icon.intrinsicHeight
        // An icon with no intrinsic size fills the view; any other icon is centered. For example,
        // a 24px icon in a 40px view gets x = 8.
        if (iconWidth < 0) {
            iconWidth = width
        }
        if (iconHeight < 0) {
            iconHeight = height
        }
        val x = (width - iconWidth) / 2
        val y = (height - iconHeight) / 2
        icon.setBounds(x, y, x + iconWidth, y + iconHeight)
        icon.draw(canvas)
    }

    override fun performClick(): Boolean {
        val result = super.performClick()
        // Ignore clicks while an animation is running
        currentAnimator?.also { return result }

        isFavored = !isFavored
        // The animator is chosen after the flip, so it matches the new state.
        currentAnimator = if (isFavored) favoringAnimator else unfavoringAnimator
        currentAnimator?.start()
        if (isFavored) onFavorListener?.invoke() else onUnfavorListener?.invoke()
        // A toggle always reports the click as handled, whatever super returned.
        return true
    }
}
