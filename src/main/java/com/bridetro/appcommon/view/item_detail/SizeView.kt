/*
 * Renders nested string lists as a TableLayout, one TableRow per inner list and one inflated
 * TextView per string. bind rebuilds the table from scratch on each call. An optional
 * TableDecorator styles each cell and row as it is built. It then sets collapse, stretch and
 * shrink for each column of the widest row, so it must be assigned before bind to take effect.
 */
package com.bridetro.appcommon.view.item_detail

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView

import com.bridetro.appcommon.R

class SizeView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet
): BaseExpandableView(context, attrs) {
    private val table: TableLayout

    var tableDecorator: TableDecorator? = null

    init {
        View.inflate(context, R.layout.view_item_detail_size, this)
        table = findViewById(R.id.table)
    }

    fun bind(data: List<List<String>>) {
        if(table.childCount != 0) {
            table.removeAllViews()
        }

        val numRowsTotal = data.size
        // Data with zero or one row leaves the table empty, because the old rows were already
        // removed.
        if(numRowsTotal <= 1) return

        // Widest row decides the number of columns
        var numCols = 0
        // The fold only carries the row index; e.g. rows of sizes 2, 3 and 2 build rows 0 to 2 and
        // leave numCols at 3.
        data.fold(0) { n, regions ->
            table.addView(buildRow(regions, n, numRowsTotal))

            if(regions.size > numCols) numCols = regions.size

            n + 1
        }

        tableDecorator?.let { decoration ->
            (0..(numCols-1)).forEach { c ->
                table.setColumnCollapsed(c, decoration.isColumnCollapsed(c, numCols))
                table.setColumnStretchable(c, decoration.isColumnStretchable(c, numCols))
                table.setColumnShrinkable(c, decoration.isColumnShrinkable(c, numCols))
            }
        }
    }

    private fun buildRow(list: List<String>, rowIndex: Int, numRowsTotal: Int): TableRow {
        val row = TableRow(context)
        val numCellsTotal = list.size

        // The same index-carrying fold is used for cells; the decorator sees each cell after it
        // joins the row, and sees the row after all its cells.
        list.fold(0) { n, col ->
            val tv = View.inflate(context, R.layout.view_item_detail_base, null) as TextView

            tv.text = col

            row.addView(tv, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

            tableDecorator?.decorateCell(tv, rowIndex, numRowsTotal, n, numCellsTotal)

            n + 1
        }

        tableDecorator?.decorateRow(row, rowIndex, numRowsTotal)

        return row
    }

}
