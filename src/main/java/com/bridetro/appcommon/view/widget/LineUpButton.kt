/*
 * A toggle button that switches a column count between 1 and 2 on each click. Every assignment to
 * column normalizes the value, updates the icon, broadcasts a GridlayoutEvent through RxBus and
 * calls onColumnsChangeListener. This includes the assignment made from attributes during
 * construction.
 */
package com.bridetro.appcommon.view.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.bridetro.appcommon.R
import com.bridetro.appcommon.event.GridlayoutEvent
import com.bridetro.appcommon.manager.RxBus

/**
 * 点击在单列和网格之间切换，列数变化时通过 RxBus 发送 GridlayoutEvent
 */
class LineUpButton: FrameLayout {
    private val imageView: ImageView

    constructor(context: Context, set: AttributeSet?) : super(context, set) {
        View.inflate(context, R.layout.view__line_up_button, this)
        imageView = findViewById(R.id.imageView)
        context.obtainStyledAttributes(set, R.styleable.LineUpButton).run {
            // This assignment runs the setter before the drawables are loaded, so setImage finds
            // them null and returns early. The setImage call at the end of the constructor applies
            // the icon.
            column = getInt(R.styleable.LineUpButton_column, COLUMN_GRID)
            if (hasValue(R.styleable.LineUpButton_singleDrawable)) {
                singleDrawable = getDrawable(R.styleable.LineUpButton_singleDrawable)
            }
            if (hasValue(R.styleable.LineUpButton_gridDrawable)) {
                gridDrawable = getDrawable(R.styleable.LineUpButton_gridDrawable)
            }
            recycle()
        }
        setOnClickListener {
            // Any value other than 2, such as 3 from attributes, switches to 2; only 2 switches to
            // 1.
            column = if (column == COLUMN_GRID) COLUMN_LINEAR else COLUMN_GRID
        }
        setImage(column)
    }

    var column: Int = COLUMN_GRID
        set(value) {
            // Zero or negative counts fall back to 2, while larger values such as 3 are kept.
            val ncolumn = if (value <= 0) COLUMN_GRID else value
            field = ncolumn
            setImage(ncolumn)
            RxBus.send(GridlayoutEvent(ncolumn))
            onColumnsChangeListener?.invoke(ncolumn)
        }


    companion object {
        private var COLUMN_LINEAR = 1
        private var COLUMN_GRID = 2
    }

    var singleDrawable: Drawable? = null
    var gridDrawable: Drawable? = null

    var onColumnsChangeListener: ((columns: Int) -> Unit)? = null

    /**
     * Linear mode shows gridDrawable and grid mode shows singleDrawable. A missing drawable, or
     * any other column count, returns early and leaves the current image in place.
     */
    private fun setImage(column: Int) {
        imageView.setImageDrawable(when (column) {
            COLUMN_LINEAR -> gridDrawable ?: return
            COLUMN_GRID -> singleDrawable ?: return
            else -> return
        })
    }
}
