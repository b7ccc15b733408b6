/*
 * Store master response holding a version string and two store lists; toString prints only these
 * three fields, not the inherited ones.
 */
package com.bridetro.appcommon.model.entity.list

import com.bridetro.appcommon.model.entity.ResponseData

class StoreList : ResponseData() {

    var listVersion: String = ""
    var storeList: List<Store> = listOf()
    var storeBrandList: List<Store> = listOf()

    override fun toString(): String {
        return "StoreList(listVersion=$listVersion, storeList=$storeList, storeBrandList=$storeBrandList)"
    }

}
