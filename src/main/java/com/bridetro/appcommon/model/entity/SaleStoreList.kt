/*
 * A response listing sale stores, each with a banner image and an optional sale URL.
 */
package com.bridetro.appcommon.model.entity

class SaleStoreList : ResponseData() {
    var saleStoreList: List<Item> = emptyList()

    class Item {
        var storeId = 0L
        var bannerImageUrl = ""
        var saleUrl: String? = null
    }
}
