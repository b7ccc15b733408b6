/*
 * Draws a rectangle with a solid border of separate thickness on each side. The four thicknesses
 * live in the borderWidth Rect. Each positive side is painted as a strip with borderPaint, then
 * the inner area is filled with paint. Alpha and color filter always go to both paints together.
 */
package com.bridetro.appcommon

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable

public class BorderDrawable() : Drawable() {
    private val paint: Paint = Paint()
    private val borderPaint = Paint()

    /**
     * Holds per-side thickness in pixels rather than a position: left, top, right and bottom are
     * each that side's border width, and zero or less skips that side's strip.
     */
    val borderWidth = Rect()

    init {
        // The fill starts transparent, so only the borders show until backgroundColor is set.
        paint.setColor(Color.TRANSPARENT)
        paint.setStyle(Paint.Style.FILL)

        borderPaint.setColor(Color.BLACK)
        borderPaint.setStyle(Paint.Style.FILL)
    }

    public var backgroundColor: Int
        get() = paint.getColor()
        set(value) {
            paint.setColor(value)
        }

    public var borderColor: Int
        get() = borderPaint.getColor()
        set(value) {
            borderPaint.setColor(value)
        }

    override fun getColorFilter(): ColorFilter? {
        return paint.colorFilter
    }

    override fun setColorFilter(cf: ColorFilter?) {
        paint.colorFilter = cf
        borderPaint.colorFilter = cf
    }

    override fun getAlpha(): Int {
        return paint.alpha
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        borderPaint.alpha = alpha
    }

    override fun draw(canvas: Canvas?) {
        if (canvas == null) {
            return
        }
        val bounds = getBounds()
        val left = bounds.left
        val top = bounds.top
        val right = bounds.right
        val bottom = bounds.bottom

        val border = Rect()
        val leftBorder = borderWidth.left
        if (leftBorder > 0) {
            border.set(left, top, left + leftBorder, bottom)
            canvas.drawRect(border, borderPaint)
        }
        val topBorder = borderWidth.top
        if (topBorder > 0) {
            // The top and bottom strips span the full width, so they overlap the side strips at
            // the corners.
            border.set(left, top, right, top + topBorder)
            canvas.drawRect(border, borderPaint)
        }
        val rightBorder = borderWidth.right
        if (rightBorder > 0) {
            border.set(right - rightBorder, top, right, bottom)
            canvas.drawRect(border, borderPaint)
        }
        val bottomBorder = borderWidth.bottom
        if (bottomBorder > 0) {
            border.set(left, bottom - bottomBorder, right, bottom)
            canvas.drawRect(border, borderPaint)
        }

        // The fill is inset by all four widths: bounds 0,0,100,50 with widths 2,4,2,4 give a fill
        // rect of 2,4,98,46.
        canvas.drawRect(Rect(left + borderWidth.left, top + borderWidth.top, right - borderWidth.right, bottom - borderWidth.bottom), paint)
    }

    override fun getOpacity(): Int {
        return PixelFormat.UNKNOWN
    }


}
