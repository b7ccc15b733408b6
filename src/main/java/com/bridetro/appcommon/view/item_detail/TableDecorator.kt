/*
 * Supplies no-op hooks that SizeView calls while building its table; subclasses override only the
 * hooks they need, and every column query defaults to false.
 */
package com.bridetro.appcommon.view.item_detail

import android.view.View
import android.widget.TableRow

import com.bridetro.appcommon.BorderDrawable

open class TableDecorator {
    open fun decorateRow(row: TableRow, rowIndex: Int, numRowsTotal: Int) {

    }

    open fun isColumnStretchable(cellIndex: Int, numCellsTotal: Int): Boolean {
        return false
    }

    open fun isColumnShrinkable(cellIndex: Int, numCellsTotal: Int): Boolean {
        return false
    }

    open fun isColumnCollapsed(cellIndex: Int, numCellsTotal: Int): Boolean {
        return false
    }

    open fun decorateCell(view: View, rowIndex: Int, numRowsTotal: Int, cellIndex: Int, numCellsTotal: Int) {

    }

    /**
     * Reuses the view's background if it is already a BorderDrawable, otherwise installs a new
     * one, then applies f to it.
     */
    inline fun View.setBorderDrawable(f: BorderDrawable.() -> Unit) {
        (background as? BorderDrawable?: BorderDrawable().also { background = it })
                .f()
    }

}
