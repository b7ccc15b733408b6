/*
 * Spaces grid items so the outer edges get the full space and each gap between columns also totals
 * space. Only items the adapter calls normal are spaced.
 */
package com.bridetro.appcommon.view.widget

import android.graphics.Canvas
import android.graphics.Rect
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import com.bridetro.appcommon.view.BaseProductListAdapter2

class GridSpaceDecorationWithEdge(var space: Int, val adapter: BaseProductListAdapter2<*, *>, val lm: GridLayoutManager) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View?, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Other items keep the outRect they were given.
        if (!adapter.isNormalItem(position)) return

        val spanCount = lm.spanCount
        // Columns come from the data position, so items before the data do not shift them.
        val dataPosition = adapter.positionOnData(position)
        val column = dataPosition % spanCount
        outRect.apply {
            // For spanCount 3 and space 30, the columns get left/right 30/10, 20/20 and 10/30, so
            // each inner gap totals 30.
            left = space - column * space / spanCount
            right = space * (column + 1) / spanCount
            // Only the first row of data gets top space.
            if (dataPosition < spanCount) top = space
            bottom = space
        }
    }

    override fun onDraw(canvas: Canvas?, parent: RecyclerView?, state: RecyclerView.State?) {}
}
