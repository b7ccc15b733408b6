/*
 * Carries the favorite product ID from an add-favorite response, and toString appends the
 * ResponseData string after the ID.
 */
package com.bridetro.appcommon.model.entity

class AddFavorite : ResponseData() {

    /** お気に入り商品ID */
    var favoriteProductId: Int? = null

    override fun toString(): String {
        return "AddFavorite(favoriteProductId=$favoriteProductId) ${super.toString()}"
    }
}
