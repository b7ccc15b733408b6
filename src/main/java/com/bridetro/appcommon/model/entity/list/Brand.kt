/*
 * Mutable holder for one brand's numeric id, two name forms and an optional icon URL, with a
 * readable toString.
 */
package com.bridetro.appcommon.model.entity.list

class Brand {
    var brandId: Long = 0
    var brandName: String = ""
    var brandNameJa: String = ""
    var iconImageUrl: String? = null

    override fun toString(): String {
        return "Brand(brandId=$brandId, brandName=$brandName, brandNameJa=$brandNameJa, iconImageUrl=$iconImageUrl)"
    }
}
