/*
 * Shows one description string in a text view inflated from its layout, using the sp text size the
 * base class has already read.
 */
package com.bridetro.appcommon.view.item_detail

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.bridetro.appcommon.R

class DescriptionView : BaseExpandableView {
    private val textView: TextView

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        View.inflate(context, R.layout.view_item_detail_description, this)

        textView = findViewById(R.id.textView)
        // The base constructor runs before this body, so textSize already holds the XML value in
        // sp here.
        textView.textSize = textSize
    }

    fun bind(description: String) {
        textView.text = description
    }
}
