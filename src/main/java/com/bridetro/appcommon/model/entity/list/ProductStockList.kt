/*
 * Response payload with product stock rows, color images and an integer flag that callers read as
 * a boolean through getShowStoreStockButton.
 */
package com.bridetro.appcommon.model.entity.list

import com.bridetro.appcommon.model.entity.ProductImageWithColor
import com.bridetro.appcommon.model.entity.ProductStock
import com.bridetro.appcommon.model.entity.ResponseData
import com.google.gson.annotations.SerializedName

class ProductStockList : ResponseData() {
    var productStocks: List<ProductStock> = listOf()
    var colorImages: List<ProductImageWithColor> = listOf()
    /**
     * Gson fills this field from the JSON key shop_inventory_flag; the default of 1 leaves the
     * button shown when that key is missing.
     */
    @SerializedName("shop_inventory_flag")
    var storeStockButtonFlag: Int = 1

    /**
     * Any non-zero value counts as true, so 1 or 2 both give true and only 0 gives false.
     */
    fun getShowStoreStockButton(): Boolean {
        return storeStockButtonFlag != 0
    }
}
