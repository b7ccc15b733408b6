/*
 * A RecyclerView decoration that draws one drawable as full-width horizontal dividers. The bit
 * flags in showDividers select the spots: above the list's top, between attached children, and
 * below the last attached child. getItemOffsets reserves the drawable's intrinsic height in the
 * same spots, and onDraw paints it there. setShowDividers builds the flag set, which
 * checkShowDividers tests.
 */
package com.bridetro.appcommon.view.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.View

class DividerDecoration : RecyclerView.ItemDecoration {

    companion object {
        /**
         * Each flag is a separate bit, so any mix fits in one Int, e.g. MIDDLE or END = 0b110.
         */
        val NONE = 0b000
        val BEGINNING = 0b001
        val MIDDLE = 0b010
        val END = 0b100
    }

    val drawable: Drawable
    var showDividers = NONE

    constructor(drawable: Drawable) {
        this.drawable = drawable
        // With NONE, no space is reserved and nothing is drawn until the flags are changed.
        this.showDividers = Companion.NONE
    }

    @Suppress("unused")
    constructor(context: Context, resId: Int):
            this(ContextCompat.getDrawable(context, resId)!!)

    @Suppress("MemberVisibilityCanBePrivate")
    constructor(
        context: Context,
        resId: Int,
        beginning: Boolean = false,
        middle: Boolean = false,
        end: Boolean = false
    ) : this(ContextCompat.getDrawable(context, resId)!!) {
        setShowDividers(beginning, middle, end)
    }

    override fun getItemOffsets(outRect: Rect?, view: View?, parent: RecyclerView?, state: RecyclerView.State?) {
        val position = parent!!.getChildAdapterPosition(view!!)
        val height = drawable.intrinsicHeight
        // Only adapter position 0 gets top space, and only with BEGINNING.
        val top = if (position == 0 && checkShowDividers(BEGINNING)) height else 0
        // The last adapter item gets bottom space only with END; every other item only with
        // MIDDLE. E.g. itemCount 5 with MIDDLE alone gives height to positions 0–3 and 0 to
        // position 4.
        val bottom = if (if (position == (state?.itemCount ?: 0) - 1) checkShowDividers(END) else checkShowDividers(MIDDLE)) height else 0
        outRect?.set(0, top, 0, bottom)
    }

    override fun onDraw(canvas: Canvas?, view: RecyclerView?, state: RecyclerView.State?) {
        val paddingLeft = view!!.paddingLeft
        val right = view.width - view.paddingRight
        val height = drawable.intrinsicHeight

        val childCount = view.childCount
        if (childCount == 0) return

        if (checkShowDividers(BEGINNING)) {
            // Drawn at the top of the RecyclerView's bounds, independent of where the first child
            // is.
            drawable.setBounds(paddingLeft, 0, right, height)
            drawable.draw(canvas)
        }

        if (checkShowDividers(MIDDLE)) {
            // Dividers go under every attached child except the last; with one child this is -1
            // and the loop is skipped.
            val last = childCount - 2
            if (last >= 0) {
                for (index in 0..last) {
                    val child = view.getChildAt(index)
                    val layoutParams = child.layoutParams as RecyclerView.LayoutParams
                    // Adding 0.5 before truncating rounds translationY, e.g. bottom 100, margin 4
                    // and translationY 2.6 give top 100 + 4 + 3 = 107.
                    val top = child.bottom + layoutParams.bottomMargin + (child.translationY + 0.5f).toInt()
                    val bottom = top + height
                    drawable.setBounds(paddingLeft, top, right, bottom)
                    drawable.draw(canvas)
                }
            }
        }

        if (checkShowDividers(END)) {
            // The last attached child is not necessarily the last adapter item.
            val child = view.getChildAt(childCount - 1)
            val layoutParams = child.layoutParams as RecyclerView.LayoutParams
            val top = child.bottom + layoutParams.bottomMargin + (child.translationY + 0.5f).toInt()
            val bottom = top + height
            drawable.setBounds(paddingLeft, top, right, bottom)
            drawable.draw(canvas)
        }
    }

    /**
     * The infix and binds tighter than !=, so this is (showDividers and flag) != 0.
     */
    private fun checkShowDividers(flag: Int) = (showDividers and flag != 0)
    /**
     * Replaces every flag at once rather than adding to the current set.
     */
    fun setShowDividers(beginning: Boolean, middle: Boolean, end: Boolean) {
        showDividers = (if (beginning) BEGINNING else 0) or
                (if (middle) MIDDLE else 0) or
                (if (end) END else 0)
    }
}
