/*
 * One page of simple products from a response, with a total count and a page count.
 */
package com.bridetro.appcommon.model.entity

class ProductList : ResponseData() {
    var totalCount = 0
    var count = 0
    var productList: List<SimpleProduct> = emptyList()

    override fun toString(): String {
        // Appends the base class text, so the response status also shows.
        return "ProductList(totalCount=$totalCount, count=$count, productList=$productList) ${super.toString()}"
    }
}
