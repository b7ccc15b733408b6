package com.bridetro.appcommon.ext

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint

fun Bitmap.addShadow(radius: Float, dx: Float, dy: Float, color: Int): Bitmap {
    // The canvas grows by radius on each side: width 100 with radius 8 gives 116. The radius is
    // doubled before truncation.
    val canvasWidth = width + (2 * radius).toInt()
    val canvasHeight = height + (2 * radius).toInt()
    // ARGB_8888 keeps the transparent margin that the shadow is drawn into.
    val outputBitmap = Bitmap.createBitmap(canvasWidth, canvasHeight, Bitmap.Config.ARGB_8888)

    val paint = Paint()
    paint.setShadowLayer(radius, dx, dy, color) // radius, x offset, y offset, color

    val canvas = Canvas(outputBitmap)

    // centering the bitmap
    val px = Math.max(radius - dx, 0.0f) // does not shift the shadow to the left (if dx is 0 the bitmap is centered)
    val py = Math.max(radius - dy, 0.0f) // does not shift the shadow to the top (if dy is 0 the bitmap is centered)

    // Extract the alpha from the source bitmap and draw it on our canvas with the shadow
    canvas.drawBitmap(extractAlpha(), px, py, paint)

    // Draw the original bitmap on top
    canvas.drawBitmap(this, px, py, null)
    return outputBitmap
}
