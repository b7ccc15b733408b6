/*
 * A clickable header that toggles a target view between shown and hidden, swaps its arrow icon and
 * draws its border through a BorderDrawable used as its background. The isExpanded flag drives
 * three things together: the target's visibility, the icon, and whether the bottom border is
 * drawn. performClick, close and show each update all three. A bottom border is drawn only when
 * the header is expanded or is marked as the last header.
 */
package com.bridetro.appcommon.view.item_detail

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.bridetro.appcommon.BorderDrawable
import com.bridetro.appcommon.R
import com.bridetro.appcommon.ext.hideAway
import com.bridetro.appcommon.ext.show
import com.bridetro.appcommon.manager.FontTypefaces
import com.bridetro.appcommon.view.FontTextView

class ExpandableHeader @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        RelativeLayout(context, attrs, defStyleAttr) {
    private val borderDrawable = BorderDrawable()

    private val expandedIcon: Drawable
    private val collapsedIcon: Drawable

    private var isExpanded = false

    /**
     * The setter looks up the text view on every set, and init inflates the layout before it first
     * assigns text.
     */
    var text: String = ""
        set(value) {
            field = value
            findViewById<FontTextView>(R.id.textView).text = value
        }
    var borderColor = 0
        set(value) {
            field = value
            borderDrawable.borderColor = value
        }
    var borderTopWidth: Int
        get() = borderDrawable.borderWidth.top
        set(top) {
            borderDrawable.borderWidth.top = top
        }
    /**
     * The backing field keeps the requested width even while the drawn width is 0, so the width
     * can be restored when the header expands.
     */
    var borderBottomWidth: Int = 0
        set(value) {
            field = value

            borderDrawable.borderWidth.bottom = if (shouldShowBottomBorder) value else 0
        }
    var bgColor: Int
        get() = borderDrawable.backgroundColor
        set(value) {
            borderDrawable.backgroundColor = value
        }

    /**
     * Setting this re-evaluates the bottom border at once.
     */
    var isLastHeader = false
        set(value) {
            field = value
            updateBottomBorderWidth()
        }

    val shouldShowBottomBorder: Boolean
        get() {
            return isExpanded || isLastHeader
        }

    /**
     * Assigning a target while collapsed hides it right away, so the target's visibility matches
     * the header. When the header is expanded the target is left as it is.
     */
    var targetView: View? = null
        set(value) {
            field = value
            if (!isExpanded && null != value) value.hideAway()
        }

    init {
        View.inflate(context, R.layout.view_item_detail_expandable_header, this)

        val a = context.obtainStyledAttributes(attrs, R.styleable.ExpandableHeader, defStyleAttr, 0)

        // These setters run after inflation, so their values reach the text view and the drawable.
        // borderBottomWidth is stored but drawn as 0 here, because isExpanded and isLastHeader
        // both start false.
        text = a.getString(R.styleable.ExpandableHeader_clText) ?: ""
        borderColor = a.getColor(R.styleable.ExpandableHeader_clBorderColor, Color.BLACK)
        borderTopWidth = a.getDimensionPixelSize(R.styleable.ExpandableHeader_clBorderTopWidth, 0)
        borderBottomWidth = a.getDimensionPixelSize(R.styleable.ExpandableHeader_clBorderBottomWidth, 0)
        bgColor = a.getColor(R.styleable.ExpandableHeader_clBackgroundColor, Color.TRANSPARENT)
        // Missing icons fall back to a transparent drawable, so updateIcon never sets a null icon.
        expandedIcon = a.getDrawable(R.styleable.ExpandableHeader_clExpandedIcon) ?: ColorDrawable(Color.TRANSPARENT)
        collapsedIcon = a.getDrawable(R.styleable.ExpandableHeader_clCollapsedIcon) ?: ColorDrawable(Color.TRANSPARENT)

        val fontTypefaces = FontTypefaces.getInstance()
        // The typeface is applied only when the attribute is present. If FontTypefaces has no
        // instance, null is assigned as the typeface.
        if (a.hasValue(R.styleable.ExpandableHeader_clLeftTextTypeface)) findViewById<FontTextView>(R.id.textView).typeface = fontTypefaces?.getTypeface(a.getInt(R.styleable.ExpandableHeader_clLeftTextTypeface, 0))

        a.recycle()

        updateIcon()
        background = borderDrawable
        isClickable = true
    }

    override fun performClick(): Boolean {
        // super.performClick runs the click listeners before the state changes, so a listener
        // still sees the old isExpanded value.
        val result = super.performClick()

        // Visibility follows the state before the toggle: a collapsed header shows its target and
        // an expanded one hides it.
        if (isExpanded) targetView?.hideAway()
        else targetView?.show()

        isExpanded = !isExpanded
        updateBottomBorderWidth()
        updateIcon()

        return result
    }

    fun close() {
        isExpanded = false
        targetView?.hideAway()
        updateBottomBorderWidth()
        updateIcon()
    }

    fun show() {
        isExpanded = true

        targetView?.show()
        updateBottomBorderWidth()
        updateIcon()
    }

    // Re-applies the bottom border, which depends on the expanded state
    private fun updateBottomBorderWidth() {
        // Assigning the property to itself reruns its setter, which recomputes the drawn width
        // from shouldShowBottomBorder. requestLayout then lets the change take effect.
        borderBottomWidth = borderBottomWidth
        requestLayout()
    }

    private fun setIcon(drawable: Drawable?) {
        findViewById<ImageView>(R.id.arrowImageView).setImageDrawable(drawable)
    }

    private fun updateIcon() {
        setIcon(if (isExpanded) expandedIcon else collapsedIcon)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)

        findViewById<FontTextView>(R.id.textView).isEnabled = enabled
        findViewById<FontTextView>(R.id.selectNameView).isEnabled = enabled
        // When disabled, the arrow is drawn at about half alpha (0x80 of 0xff).
        findViewById<ImageView>(R.id.arrowImageView).imageAlpha = if (enabled) 0xff else 0x80
    }

    fun setSelectText(text: String?) {
        findViewById<FontTextView>(R.id.selectNameView).text = text
    }
}
