/*
 * Extends the font edit text so that any number of lambdas hear every selection change, in the
 * order they were added.
 */
package com.bridetro.appcommon.view

import android.content.Context
import android.util.AttributeSet

class SelectionChangeListenableFontEditText(context: Context, attrs: AttributeSet? = null) : FontEditTextView(context, attrs) {

    /**
     * The safe calls matter because the superclass constructor may call onSelectionChanged before
     * this initializer runs, while the list is still null.
     */
    private val onSelectionChangeListeners: MutableList<(Int, Int) -> Unit>? = mutableListOf()

    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        super.onSelectionChanged(selStart, selEnd)
        onSelectionChangeListeners?.forEach {
            it.invoke(selStart, selEnd)
        }
    }

    fun addOnSelectionChangeListener(listener: (Int, Int) -> Unit) {
        onSelectionChangeListeners?.add(listener)
    }

    fun removeOnSelectionChangeListener(listener: (Int, Int) -> Unit) {
        // Removal matches by lambda equality, so callers must pass the same instance they added.
        onSelectionChangeListeners?.remove(listener)
    }

}
