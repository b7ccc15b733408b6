/*
 * One page of sale products from a response, with a total count and a page count.
 */
package com.bridetro.appcommon.model.entity

class SaleProductList : ResponseData() {
    var totalCount = 0
    var count = 0
    var productList: List<SaleProduct> = emptyList()

    override fun toString(): String {
        return "ProductList(totalCount=$totalCount, count=$count, productList=$productList)"
    }
}
