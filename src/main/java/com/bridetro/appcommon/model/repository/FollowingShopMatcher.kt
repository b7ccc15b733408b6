/*
 * Reports whether the favorite-shop list has an entry whose name and URL both equal the given
 * pair; an empty list yields false.
 */
package com.bridetro.appcommon.model.repository

import com.bridetro.appcommon.model.entity.list.FavoriteShopList

import rx.functions.Func1

internal class FollowingShopMatcher(
        val shopName: String,
        val shopUrl: String) : Func1<FavoriteShopList, Boolean> {
    override fun call(list: FavoriteShopList): Boolean {
        return list.favoriteShops.any { it.shopName == shopName && it.shopUrl == shopUrl }
    }
}
