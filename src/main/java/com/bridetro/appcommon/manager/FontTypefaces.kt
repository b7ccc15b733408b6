/*
 * Holds five typefaces in a single process-wide instance kept in the companion object. getInstance
 * returns null until createInstance has been called, and each later call replaces the instance.
 * getTypeface picks a face by numeric id.
 */
package com.bridetro.appcommon.manager

import android.graphics.Typeface

/**
 * フォントを保持するクラス。
 */
class FontTypefaces (
        val jaRegular: Typeface,
        val jaBold: Typeface,
        val enRegular: Typeface,
        val enBold: Typeface,
        val point: Typeface?
) {

    companion object {

        var fontTypefaces: FontTypefaces? = null

        fun createInstance(
                jaRegular: Typeface,
                jaBold: Typeface,
                enRegular: Typeface,
                enBold: Typeface,
                point: Typeface?) {
            fontTypefaces = FontTypefaces(
                    jaRegular = jaRegular,
                    jaBold = jaBold,
                    enRegular = enRegular,
                    enBold = enBold,
                    point = point)
        }

        fun getInstance(): FontTypefaces? {
            return fontTypefaces
        }
    }

    /**
     * Ids 1 to 5 select the matching field, and only id 5 can yield null. Any other id, such as 0
     * or 6, falls back to jaRegular.
     */
    fun getTypeface(fontId: Int): Typeface? {
        return when (fontId) {
            1 -> jaRegular
            2 -> jaBold
            3 -> enRegular
            4 -> enBold
            5 -> point
            else -> jaRegular
        }
    }
}
