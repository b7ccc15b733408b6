/*
 * A ColorDrawable whose intrinsic width and height come from mutable fields. NO_SIZE, -1, matches
 * Drawable's value for having no intrinsic size.
 */
package com.bridetro.appcommon

import android.graphics.drawable.ColorDrawable

public class SizedColorDrawable(color: Int = 0, public var width: Int = SizedColorDrawable.NO_SIZE, public var height: Int = SizedColorDrawable.NO_SIZE): ColorDrawable(color) {

    companion object {
        public val NO_SIZE: Int = -1
    }

    override fun getIntrinsicWidth(): Int {
        return width
    }

    override fun getIntrinsicHeight(): Int {
        return height
    }
}
