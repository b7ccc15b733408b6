/*
 * Response payload built on ResponseData, pairing a list version string with the categories; both
 * stay null when absent.
 */
package com.bridetro.appcommon.model.entity.list

import com.bridetro.appcommon.model.entity.ResponseData

class CategoryList : ResponseData() {
    var listVersion: String? = null
    var categoryList: List<Category>? = null

    override fun toString(): String {
        return "CategoryList(listVersion=$listVersion, categoryList=$categoryList)"
    }
}
