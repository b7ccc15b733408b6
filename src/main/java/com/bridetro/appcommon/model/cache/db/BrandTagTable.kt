/*
 * Keeps a brand tag item as a DBFlow model and rebuilds the item from it; neither conversion
 * carries index.
 */
package com.bridetro.appcommon.model.cache.db

import com.bridetro.appcommon.model.entity.BrandTagList
import com.raizlabs.android.dbflow.structure.BaseModel

class BrandTagTable() : BaseModel() {

    var id: Long = 0

    var name: String? = null

    var nameJa: String? = null

    var index: Int = 0

    constructor(item: BrandTagList.Item) : this() {
        id = item.brandId
        name = item.brandName
        nameJa = item.brandNameJa
    }

    /**
     * A name left null in the row becomes an empty string in the rebuilt item.
     */
    fun toBrandTag(): BrandTagList.Item = BrandTagList.Item().also {
        it.brandId = this.id
        it.brandName = this.name ?: ""
        it.brandNameJa = this.nameJa ?: ""
    }
}
