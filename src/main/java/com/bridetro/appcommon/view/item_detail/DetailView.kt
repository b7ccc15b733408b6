/*
 * Renders a list of string pairs as a two-column table with one row per pair, and rebuilds all
 * rows on each bind. An optional TableDecorator is consulted for each cell, each row and each
 * column. It only affects rows built after it is assigned, so it must be set before bind.
 */
package com.bridetro.appcommon.view.item_detail

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import com.bridetro.appcommon.R
import kotlin.Pair
import kotlin.collections.listOf

class DetailView : BaseExpandableView {
    private val table: TableLayout
    var tableDecorator: TableDecorator? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        View.inflate(context, R.layout.view_item_detail_detail, this)

        table = findViewById(R.id.table)
    }

    fun bind(data: List<Pair<String, String>>) {
        // Each bind replaces the earlier rows instead of appending to them.
        if (table.childCount != 0) {
            table.removeAllViews()
        }

        val rowCount = data.size
        // With no pairs the table stays empty, since the old rows were already
        // removed.
        if (rowCount == 0) {
            return
        }

        for ((i, cell) in data.withIndex()) {
            val row = buildRow(cell, i, rowCount)
            table.addView(row)
        }

        tableDecorator?.run {
            // Columns 0 and 1 hold the first and second string of each pair; 2 is passed as the
            // column count.
            for (i in 0..1) {
                table.setColumnCollapsed(i, isColumnCollapsed(i, 2))
                table.setColumnStretchable(i, isColumnStretchable(i, 2))
                table.setColumnShrinkable(i, isColumnShrinkable(i, 2))
            }
        }
    }

    private fun buildRow(cell: Pair<String, String>, rowIndex: Int, rowCount: Int): TableRow {
        val context = context
        val row = TableRow(context)

        // Cell index i is 0 for first and 1 for second. For example, the value cell of the third
        // of five pairs is decorated with (2, 5, 1, 2).
        for ((i, value) in listOf<String>(cell.first, cell.second).withIndex()) {
            val textView = View.inflate(context, R.layout.view_item_detail_base, null) as TextView
            textView.text = value
            row.addView(textView, TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT)

            tableDecorator?.let { it.decorateCell(textView, rowIndex, rowCount, i, 2) }
        }
        tableDecorator?.let { it.decorateRow(row, rowIndex, rowCount) }
        return row
    }
}
