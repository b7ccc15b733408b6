/*
 * Gives every item the same fixed insets on all four sides and draws nothing.
 */
package com.bridetro.appcommon.view.widget

import android.graphics.Canvas
import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View

class GridSpaceDecoration(private val left: Int, private val top: Int, private val right: Int, private val bottom: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect?, view: View?, parent: RecyclerView?, state: RecyclerView.State?) {
        outRect?.set(left, top, right, bottom)
    }

    /**
     * Uses one value for all four sides, e.g. 8 gives an 8-pixel inset on each side.
     */
    constructor(space: Int) : this(space, space, space, space)

    override fun onDraw(canvas: Canvas?, parent: RecyclerView?, state: RecyclerView.State?) {}
}
