/*
 * Converts dp to pixels through the display density and wraps ContextCompat resource lookups.
 */
package com.bridetro.appcommon.ext

import android.content.Context
import android.graphics.drawable.Drawable
import android.support.v4.content.ContextCompat

inline fun Context.dp2px(dp:Float):Float  {
  // If resources or displayMetrics is null the scale becomes 0, so every result is 0.
  val scale = resources?.displayMetrics?.density ?: 0f
  return scale * dp
}

inline fun Context.dp2px(dp:Int): Float {
  val scale = resources?.displayMetrics?.density ?: 0f
  return scale * dp
}

inline fun Context.dp2pxi(dp:Int): Int {
  val scale = resources?.displayMetrics?.density ?: 0f
  // Adding 0.5 before truncating rounds to nearest: 3dp at density 1.5 gives 4.5 + 0.5 = 5.
  return (scale * dp + 0.5f).toInt()
}

inline fun Context.getColorCompat(resId:Int) = ContextCompat.getColor(this, resId)

inline fun Context.getDrawableCompat(resId:Int):Drawable? = ContextCompat.getDrawable(this, resId)
