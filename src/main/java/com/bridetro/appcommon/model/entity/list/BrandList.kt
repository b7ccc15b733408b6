/*
 * Response payload built on ResponseData, carrying a list version string and the brands; both stay
 * null when absent.
 */
package com.bridetro.appcommon.model.entity.list

import com.bridetro.appcommon.model.entity.ResponseData

class BrandList : ResponseData() {
    var listVersion: String? = null
    var brandList: List<Brand>? = null

    override fun toString(): String {
        return "BrandList(listVersion=$listVersion, brandList=$brandList)"
    }
}
