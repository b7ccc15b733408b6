/*
 * Base layout for a bottom modal that slides modalBody up from below while fading a translucent
 * backdrop in, and reverses both when hidden. isOpen and isAnimating guard showWithAnimation and
 * hideWithAnimation, so a call made in the wrong state or during a transition is ignored.
 * Subclasses must assign modalBody before either is called. They react through onOpen and onClose,
 * and onOpen receives the store and product ids saved on opening.
 */
package com.bridetro.appcommon.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import android.support.v4.graphics.ColorUtils

import com.bridetro.appcommon.R
import com.bridetro.appcommon.ext.hideAway
import com.bridetro.appcommon.ext.show

abstract class BaseColorSizeModalView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    companion object {
        val DEFAULT_INTERPOLATOR: Interpolator = LinearInterpolator()

        /**
         * Takes the top byte of an ARGB int; e.g. the default Color.argb(85, 0, 0, 0) gives 85.
         */
        private fun getAlpha(color: Int): Int {
            return color ushr 24
        }
    }

    protected var storeId = 0L
    protected var productId = 0L

    var openingDuration = 200L
    var closingDuration = 200L
    var openingInterpolator: Interpolator = DEFAULT_INTERPOLATOR
    /**
     * Copies openingInterpolator's value at construction; reassigning openingInterpolator later
     * does not change this one.
     */
    var closingInterpolator: Interpolator = openingInterpolator
    /**
     * Full backdrop color; its alpha is where the fade-in ends and the fade-out starts.
     */
    var bgColor = 0
    var isAnimating = false
        private set
    var isOpen = false
        private set

    // Must be set in derived class with lateinit and view finding
    protected lateinit var modalBody: View

    protected open fun onOpen(storeId: Long, productId: Long) {}

    protected open fun onClose() {}


    init {
        orientation = VERTICAL

        val a = context.obtainStyledAttributes(attrs, R.styleable.BaseColorSizeModalView)
        // Falls back to black at alpha 85 when the attribute is not set.
        bgColor = a.getColor(R.styleable.BaseColorSizeModalView_clBackgroundColor, Color.argb(85, 0, 0, 0))
        setBackgroundColor(bgColor)
        a.recycle()
    }

    fun showWithAnimation(storeId: Long, productId: Long) {
        // Returns without effect if the modal is already open or a transition is still running.
        if (!isOpen && !isAnimating) {
            isOpen = true
            isAnimating = true

            this.storeId = storeId
            this.productId = productId

            // Start animation after rendering
            val viewTreeObserver = modalBody.viewTreeObserver
            // Waits for the next draw pass so modalBody has been measured; e.g. a 600px body
            // starts at translationY 600 and rises to 0.
            viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    // Removed on the first call so the animations start only once.
                    viewTreeObserver.removeOnPreDrawListener(this)
                    val translationAnimator = ObjectAnimator.ofFloat(
                            modalBody, "translationY",
                            modalBody.height.toFloat(), 0f)
                            .apply {
                                duration = openingDuration
                                interpolator = openingInterpolator
                            }
                    translationAnimator.start()
                    // bgColor is captured here, so a change made during the fade does not alter
                    // it.
                    val finalBgColor = bgColor
                    val fadeInAnimator = ObjectAnimator.ofInt(0, getAlpha(finalBgColor)).apply {
                        duration = openingDuration
                        interpolator = openingInterpolator
                        addUpdateListener {
                            setBackgroundColor(ColorUtils.setAlphaComponent(finalBgColor, it.animatedValue as Int))
                        }
                        addListener(object: AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animator: Animator) {
                                // Only the fade clears the flag; both animators use
                                // openingDuration, so they finish together.
                                isAnimating = false
                            }
                        })
                    }
                    fadeInAnimator.start()

                    return true
                }
            })

            // onOpen runs right away, before the pre-draw listener starts the animations.
            show()
            onOpen(storeId, productId)
        }
    }

    fun hideWithAnimation() {
        if (isOpen && !isAnimating) {
            isOpen = false
            isAnimating = true

            // Slides the body from its resting place down by its own height, the reverse of the
            // opening slide.
            val translateDownAnimator = ObjectAnimator.ofFloat(
                    modalBody, "translationY",0f,
                    modalBody.height.toFloat())
                    .apply {
                        duration = closingDuration
                        interpolator = closingInterpolator
                    }
            translateDownAnimator.start()

            val origBgColor = bgColor
            val fadeOutAnimator = ObjectAnimator.ofInt(getAlpha(origBgColor), 0).apply {
                duration = closingDuration
                interpolator = closingInterpolator
                addUpdateListener {
                    setBackgroundColor(ColorUtils.setAlphaComponent(origBgColor, it.animatedValue as Int))
                }
                addListener(object: AnimatorListenerAdapter() {
                    // hideAway and onClose wait until the backdrop has fully faded, so the view
                    // leaves only after the transition.
                    override fun onAnimationEnd(animator: Animator) {
                        isAnimating = false
                        hideAway()
                        onClose()
                    }
                })
            }
            fadeOutAnimator.start()
        }
    }

    /**
     * Closes at once; unlike hideWithAnimation it does not check isAnimating.
     */
    fun hideWithoutAnimation() {
        if (!isOpen) return

        isOpen = false
        hideAway()
        onClose()
    }
}
