/*
 * Custom view that draws a barcode for its code string as a bitmap sized to the view. The bitmap
 * is built lazily in onDraw and cached, and it is dropped whenever the code changes or the view is
 * measured again.
 */
package com.bridetro.appcommon.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

class CodabarView (context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private val paint = Paint()
    private var barcodeImage: Bitmap? = null

    var code: String? = null
        set(value) {
            field = value
            barcodeImage = null
            invalidate()
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // A new measure pass may change the size, so the cached bitmap is discarded.
        barcodeImage = null
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Cache the generated bitmap until the next measure pass or code change
        val bitmap = barcodeImage ?: generateBarcodeImage(code).also { barcodeImage = it }
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, 0F, 0F, paint)
        }
    }

    private fun generateBarcodeImage(code: String?): Bitmap? {
        if (code == null || code.isEmpty()) return null

        val width = measuredWidth
        val height = measuredHeight
        // Before the first measure the size is zero, so nothing is cached and the next draw tries
        // again.
        if (width == 0 || height == 0) return null

        return ViewHelper.createBarcodeBitmap(code, width, height)
    }
}
