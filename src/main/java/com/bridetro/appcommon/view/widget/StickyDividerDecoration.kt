/*
 * Draws one drawable as a horizontal divider between RecyclerView rows and treats header rows, as
 * judged by the StickyLayoutManager's headerDetector, differently. getItemOffsets reserves the
 * drawable's intrinsic height above each row, and also below headers. onDraw paints into exactly
 * those gaps. onDrawOver repaints both dividers on the layout manager's stuckHeader, so a pinned
 * header keeps its lines above the rows scrolled under it. The two flags are read on every pass,
 * but offsets only change on the next layout.
 */
package com.bridetro.appcommon.view.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.View

import com.bridetro.appcommon.view.StickyLayoutManager

/**
 * ヘッダー付きリスト用の[RecyclerView.ItemDecoration]
 *
 * ヘッダーアイテムの上下と通常アイテムの上にdrawableのdividerを表示する
 *
 */
class StickyDividerDecoration(
        val drawable: Drawable,
        val layoutManager: StickyLayoutManager) : RecyclerView.ItemDecoration() {

    /**
     * When false, headers get no space and no divider, and onDrawOver also skips the stuck header.
     */
    var showDividerOnHeaders = true
    var showDividerOnItems = true

    /**
     * The !! makes a resource that yields no drawable fail here with a NullPointerException.
     */
    constructor(context: Context, resId: Int, layoutManager: StickyLayoutManager) : this(ContextCompat.getDrawable(context, resId)!!, layoutManager)

    /**
     * Example with a 2px drawable: a header gets (0,2,0,2). The row right after it gets top 0,
     * because the header's bottom divider already fills that gap. Later rows get top 2. Row 0, and
     * every non-header row when showDividerOnItems is false, gets 0.
     */
    override fun getItemOffsets(outRect: Rect?, view: View?, parent: RecyclerView?, state: RecyclerView.State?) {
        view!!
        parent!!
        val position = parent.getChildAdapterPosition(view)
        var top = drawable.intrinsicHeight
        var bottom = 0

        if (isHeader(position)) {
            if (showDividerOnHeaders) {
                bottom = top
            } else {
                top = 0
            }
        } else if (showDividerOnItems && position > 0) {
            if (isHeader(position - 1)) {
                top = 0
            }
        } else {
            top = 0
        }

        outRect?.set(0, top, 0, bottom)
    }

    override fun onDraw(c: Canvas?, parent: RecyclerView?, state: RecyclerView.State?) {
        c!!
        parent!!
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        val height = drawable.intrinsicHeight

        val count = parent.childCount
        if (count == 0) {
            return
        }
        for (index in 0..count - 1) {
            val view = parent.getChildAt(index)
            val position = parent.getChildAdapterPosition(view)
            if (isHeader(position)) {
                if (showDividerOnHeaders) {
                    drawDividerTop(view, drawable, c, height, left, right)
                    drawDividerBottom(view, drawable, c, height, left, right)
                }
            } else if (showDividerOnItems && position > 0) {
                // Skipped after a header, matching the zero top offset given there.
                if (!isHeader(position - 1)) {
                    drawDividerTop(view, drawable, c, height, left, right)
                }
            }
        }
    }

    /**
     * Runs after the children are drawn, so these dividers sit on top of rows that have scrolled
     * under the pinned header.
     */
    override fun onDrawOver(c: Canvas?, parent: RecyclerView?, state: RecyclerView.State?) {
        if (!showDividerOnHeaders) {
            return
        }
        c!!
        parent!!
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        val height = drawable.intrinsicHeight

        // draw divider to sticky header
        val stuckHeader = layoutManager.stuckHeader
        if (stuckHeader != null) {
            drawDividerTop(stuckHeader, drawable, c, height, left, right)
            drawDividerBottom(stuckHeader, drawable, c, height, left, right)
        }
    }

    private fun isHeader(position: Int): Boolean {
        return layoutManager.headerDetector.invoke(position)
    }

    private fun drawDividerTop(view: View, drawable: Drawable, canvas: Canvas,
                               height: Int, left: Int, right: Int) {
        // Starts above the top margin, so the band lands in the decoration inset, which
        // RecyclerView places outside the margins.
        val topMargin = (view.layoutParams as RecyclerView.LayoutParams).topMargin
        val top = view.top - topMargin
        drawable.setBounds(left, top - height, right, top)
        drawable.draw(canvas)
    }

    private fun drawDividerBottom(view: View, drawable: Drawable, canvas: Canvas,
                                  height: Int, left: Int, right: Int) {
        val bottomMargin = (view.layoutParams as RecyclerView.LayoutParams).bottomMargin
        val bottom = view.bottom + bottomMargin
        drawable.setBounds(left, bottom, right, bottom + height)
        drawable.draw(canvas)
    }

}
