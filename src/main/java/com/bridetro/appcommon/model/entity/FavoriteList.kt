/*
 * Response data holding one page of favorite products with its counts; toString appends the base
 * class's own text.
 */
package com.bridetro.appcommon.model.entity

class FavoriteList : ResponseData() {
    var totalCount = 0
    var count = 0
    var favoriteProducts: List<FavoriteProduct> = emptyList()

    override fun toString(): String {
        return "FavoriteList(totalCount=$totalCount, count=$count, favoriteProducts=$favoriteProducts) ${super.toString()}"
    }
}
