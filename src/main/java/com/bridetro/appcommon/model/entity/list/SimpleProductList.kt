/*
 * Gson model for a product list response, with count and totalCount beside the products read from
 * the product_list JSON key.
 */
package com.bridetro.appcommon.model.entity.list

import com.bridetro.appcommon.model.entity.ResponseData
import com.bridetro.appcommon.model.entity.SimpleProduct
import com.google.gson.annotations.SerializedName

class SimpleProductList : ResponseData() {
    var count: Int = 0
    var totalCount: Int = 0
    @SerializedName("product_list")
    var products: List<SimpleProduct> = listOf()
}
