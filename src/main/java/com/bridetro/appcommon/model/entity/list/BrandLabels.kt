/*
 * Pairs one label name with its URL, both defaulting to empty strings.
 */
package com.bridetro.appcommon.model.entity.list

class BrandLabels {
    var labelName: String = ""
    var labelUrl: String = ""

    override fun toString(): String {
        return "BrandLabel(labelName=$labelName, labelUrl=$labelUrl)"
    }
}
