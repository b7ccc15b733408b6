/*
 * Holds favorite brand tag IDs, which Gson reads from the favorite_brand_tags array whose items
 * give brand_tag_id.
 */
package com.bridetro.appcommon.model.entity

import com.google.gson.annotations.SerializedName

/**
 * お気に入りブランドデータ
 */
class FavoriteBrandList : ResponseData() {

    @SerializedName("favorite_brand_tags")
    var favoriteBrands: List<Item> = emptyList()

    class Item {
        @SerializedName("brand_tag_id")
        var brandId: Long = 0
    }
}
