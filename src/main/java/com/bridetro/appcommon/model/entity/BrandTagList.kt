/*
 * Brand tags listed in a response, each with an ID and names.
 */
package com.bridetro.appcommon.model.entity

import com.google.gson.annotations.SerializedName

/**
 * ブランドタグ一覧
 */
class BrandTagList : ResponseData() {

    var brandTagList: List<Item> = emptyList()

    class Item {
        // Maps the JSON key brand_tag_id onto brandId, while the name fields follow Gson's
        // configured naming.
        @SerializedName("brand_tag_id")
        var brandId: Long = 0

        var brandName: String = ""
        var brandNameJa: String = ""
    }
}
