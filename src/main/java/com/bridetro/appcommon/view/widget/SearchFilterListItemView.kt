/*
 * A list row with an icon, a name and a checkbox that implements Checkable by delegating to its
 * CheckBox, so any container that checks Checkable children can set its state. The name turns bold
 * while checked.
 */
package com.bridetro.appcommon.view.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.CheckBox
import android.widget.Checkable
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.bridetro.appcommon.R

class SearchFilterListItemView(context: Context?, attrs: AttributeSet?) : RelativeLayout(context, attrs), Checkable {

    val iconView: ImageView
    val nameView: TextView
    val checkBox: CheckBox

    override fun isChecked(): Boolean {
        return checkBox.isChecked

    }

    override fun toggle() {
    }

    /**
     * Keeps the name's weight in step with the box: bold when checked, normal otherwise.
     */
    override fun setChecked(checked: Boolean) {
        checkBox.isChecked = checked
        nameView.setTypeface(if (checked) Typeface.DEFAULT_BOLD else Typeface.DEFAULT)
    }

    init {
        // Inflates with attach set to true so the row's children become this view's children,
        // which the findViewById calls below rely on.
        LayoutInflater.from(context).inflate(R.layout.list_item__search_filter__simple, this, true)
        iconView = findViewById(R.id.iconView)
        nameView = findViewById(R.id.nameView)
        checkBox = findViewById(R.id.checkbox)
    }
}
