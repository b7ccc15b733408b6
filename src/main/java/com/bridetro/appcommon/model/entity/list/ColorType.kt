/*
 * Holds one color type as an optional id and name, with a readable toString.
 */
package com.bridetro.appcommon.model.entity.list

class ColorType {
    var colorTypeId: Long? = null
    var colorTypeName: String? = null

    override fun toString(): String {
        return "ColorType(colorTypeId=$colorTypeId, colorTypeName=$colorTypeName)"
    }
}
