/*
 * Caches StoreForShopSearch values as a DBFlow BaseModel row. The secondary constructor copies the
 * four text fields in, and toStoreForShopSearch copies them back out, turning each null into an
 * empty string.
 */
package com.bridetro.appcommon.model.cache.db

import com.bridetro.appcommon.model.entity.list.StoreForShopSearch
import com.raizlabs.android.dbflow.structure.BaseModel

class StoreForShopSearchTable() : BaseModel() {

    var id: Long = 0

    var name: String? = ""

    var nameJa: String? = ""

    var shortName: String? = ""

    var iconImageUrl: String? = ""

    /**
     * Leaves id at its default of 0, because only the name fields and the icon URL come from the
     * store.
     */
    constructor(store: StoreForShopSearch) : this() {
        name = store.name
        nameJa = store.nameJa
        shortName = store.storeShortName
        iconImageUrl = store.iconImageUrl
    }

    fun toStoreForShopSearch(): StoreForShopSearch = StoreForShopSearch().also {
        it.name = this.name ?: ""
        it.nameJa = this.nameJa ?: ""
        it.storeShortName = this.shortName ?: ""
        it.iconImageUrl = this.iconImageUrl ?: ""
    }
}
