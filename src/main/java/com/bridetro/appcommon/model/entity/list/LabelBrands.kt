/*
 * Groups a brand name with its optional brand labels, with a readable toString.
 */
package com.bridetro.appcommon.model.entity.list

class LabelBrands {
    var brandName: String = ""
    var brandLabels: List<BrandLabels>? = null

    override fun toString(): String {
        return "LabelBrands(brandName=$brandName, brandLabels=$brandLabels)"
    }
}
