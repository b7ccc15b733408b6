/*
 * Response payload built on ResponseData, pairing a list version string with the color types; both
 * stay null when absent.
 */
package com.bridetro.appcommon.model.entity.list

import com.bridetro.appcommon.model.entity.ResponseData

class ColorTypeList : ResponseData() {
    var listVersion: String? = null
    var colorTypeList: List<ColorType>? = null

    override fun toString(): String {
        return "ColorTypeList(listVersion=$listVersion, colorTypeList=$colorTypeList)"
    }
}
