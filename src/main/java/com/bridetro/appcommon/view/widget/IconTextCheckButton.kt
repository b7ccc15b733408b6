/*
 * A LinearLayout that flips its selected state on click, showing a check icon and swapping between
 * two label strings and two text colors. Attributes are read once at construction. The text and
 * color setters store both values but update the shared TextView only for the state each one
 * belongs to. setSelected applies the stored pair when the state changes.
 */
package com.bridetro.appcommon.view.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bridetro.appcommon.R
import com.bridetro.appcommon.ext.dp2px

class IconTextCheckButton : LinearLayout {


    /**
     * The layout must be inflated before the attributes are read, because the property setters
     * called below look up checkTextView and would fail if it were missing.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        View.inflate(context, R.layout.view__center_icon_button, this)
        setOnClickListener {
            // With a beforeCheckListener set, the toggle happens only when that listener calls
            // onSuccessCb, so it can block or delay the change. Since invoke returns Unit, the
            // elvis branch runs only when no such listener is set, and then it toggles at once.
            beforeCheckListener?.invoke(isSelected) {
                isSelected = !isSelected
                onCheckListener?.invoke(isSelected)
            } ?: let {
                isSelected = !isSelected
                onCheckListener?.invoke(isSelected)
            }
        }

        context.obtainStyledAttributes(attrs, R.styleable.IconTextCheckButton).run {
            text = getString(R.styleable.IconTextCheckButton_clText) ?: ""
            followingText = getString(R.styleable.IconTextCheckButton_clFollowingText) ?: ""
            textColor = getColor(R.styleable.IconTextCheckButton_clTextColor, Color.BLACK)
            followingTextColor = getColor(R.styleable.IconTextCheckButton_clFollowingTextColor, Color.RED)
            // The size is read in pixels and defaults to 14 dp converted by dp2px. The textSize
            // setter then applies it as COMPLEX_UNIT_PX.
            this@IconTextCheckButton.textSize = getDimension(R.styleable.IconTextCheckButton_clTextSize, context.dp2px(14).toFloat())
            recycle()
        }
    }

    /**
     * Besides setting the framework flag, this shows checkView and switches checkTextView to
     * followingText and followingTextColor when selected, or to text and textColor when not.
     */
    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        findViewById<ImageView>(R.id.checkView).visibility = if (selected) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.checkTextView).text = if (selected) followingText else text
        findViewById<TextView>(R.id.checkTextView).setTextColor(if (selected) followingTextColor else textColor)
    }

    /**
     * 在选中状态变化时调用
     */
    var onCheckListener: ((isChecked: Boolean) -> Unit)? = null

    /**
     * Receives the state from before the toggle, plus a callback that performs the toggle and
     * fires onCheckListener when it is invoked.
     */
    var beforeCheckListener: ((isChecked: Boolean, onSuccessCb: () -> Unit) -> Unit)? = null

    /**
     * Always stored, but pushed to the TextView only while unselected; otherwise it waits until
     * setSelected(false) applies it.
     */
    var textColor: Int = Color.BLACK
        set(value) {
            field = value
            if (!isSelected) {
                findViewById<TextView>(R.id.checkTextView).setTextColor(value)
            }
        }

    var followingTextColor: Int = Color.RED
        set(value) {
            field = value
            if (isSelected) {
                findViewById<TextView>(R.id.checkTextView).setTextColor(value)
            }
        }

    /**
     * Holds a pixel value; the initial 14f is overwritten by the constructor's attribute read.
     */
    var textSize: Float = 14f
        set(value) {
            field = value
            findViewById<TextView>(R.id.checkTextView).setTextSize(TypedValue.COMPLEX_UNIT_PX, value)
        }

    var text: String = ""
        set(value) {
            field = value
            if (!isSelected) {
                findViewById<TextView>(R.id.checkTextView).text = value
            }
        }
        get() = field

    var followingText: String = ""
        set(value) {
            field = value
            if (isSelected) {
                findViewById<TextView>(R.id.checkTextView).text = value
            }
        }
        get() = field
}
