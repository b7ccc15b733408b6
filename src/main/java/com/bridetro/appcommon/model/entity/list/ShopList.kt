/*
 * Response payload built on ResponseData, carrying shops, areas, and optional store and store type
 * lists for shop search.
 */
package com.bridetro.appcommon.model.entity.list

import com.bridetro.appcommon.model.entity.ResponseData

class ShopList : ResponseData() {
    var listVersion: String? = null
    var shopList: List<Shop> = listOf()
    var areaList: List<Area> = listOf()
    /**
     * Unlike shopList and areaList, which default to empty, these two stay null when absent;
     * toString prints only the version and the shops.
     */
    var storeList: List<StoreForShopSearch>? = null
    var storeTypeList: List<StoreType>? = null

    override fun toString(): String {
        return "ShopList(listVersion=$listVersion, shopList=$shopList)"
    }
}
