/*
 * Renders a drawable into a new bitmap at its intrinsic size.
 */
package com.bridetro.appcommon.ext

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable

inline fun Drawable.toBitMap(bitmapConfig: Bitmap.Config = Bitmap.Config.ARGB_8888): Bitmap {
  // Drawables without an intrinsic size report -1, so each side is clamped to at least 1 pixel.
  val width = this.intrinsicWidth.coerceAtLeast(1)
  val height = this.intrinsicHeight.coerceAtLeast(1)
  val bitmap = Bitmap.createBitmap(width, height, bitmapConfig)
  // These bounds stay set on the drawable after this call returns.
  setBounds(0, 0, width, height)
  draw(Canvas(bitmap))
  return bitmap
}
