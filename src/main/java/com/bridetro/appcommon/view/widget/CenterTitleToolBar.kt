/*
 * A Toolbar that inflates its own layout with a TextView and routes both setTitle overloads to it,
 * so titles show in that view instead of the built-in title. The centerTitle XML attribute is read
 * during init and applied through setTitle.
 */
package com.bridetro.appcommon.view.widget

import android.content.Context
import android.support.v7.widget.Toolbar
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import com.bridetro.appcommon.R

class CenterTitleToolBar @JvmOverloads constructor(
    context: Context,
    set: AttributeSet?
) : Toolbar(context, set) {

    val titleView: TextView

    init {
        View.inflate(context, R.layout.view__tool_bar__center_title, this)
        // Assigned before the attribute is applied, because setTitle writes to this view.
        titleView = findViewById(R.id.title)

        context.obtainStyledAttributes(set, R.styleable.CenterTitleToolBar, 0, 0).apply {
            try {
                title = getText(R.styleable.CenterTitleToolBar_centerTitle)
            } finally {
                // Recycled in finally, so the TypedArray is released even if reading the attribute
                // throws.
                recycle()
            }
        }
    }

    override fun setTitle(resId: Int) {
        titleView.setText(resId)
    }

    override fun setTitle(title: CharSequence?) {
        titleView.text = title
    }
}
