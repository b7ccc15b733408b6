/*
 * Response payload listing favorite shops, each a nested Item with a name and URL; the list
 * defaults to empty.
 */
package com.bridetro.appcommon.model.entity.list

import com.bridetro.appcommon.model.entity.ResponseData

class FavoriteShopList : ResponseData() {
    var favoriteShops: List<FavoriteShopList.Item> = listOf()

    class Item() {
        var shopName: String = ""
        var shopUrl: String = ""
    }
}
