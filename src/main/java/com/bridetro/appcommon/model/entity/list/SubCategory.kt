/*
 * Nullable sub-category id and name pair; toString prints both and shows null when a field is
 * unset.
 */
package com.bridetro.appcommon.model.entity.list

class SubCategory {
    var subCategoryId: Long? = null
    var subCategoryName: String? = null

    override fun toString(): String {
        return "SubCategory(subCategoryId=$subCategoryId, subCategoryName=$subCategoryName)"
    }
}
