package com.bridetro.appcommon.model.repository

import com.bridetro.appcommon.model.cache.db.ShopTable
import com.bridetro.appcommon.model.entity.list.Shop

/**
 * 店舗関連のRepository拡張
 */
fun ModelRepository.getShopsByStoreTypeIdAndAreaName(storeTypeId: String, areaName: String): List<Shop> =
    cache.getShopsByStoreTypeIdAndAreaName(storeTypeId, areaName).map(ShopTable::toShop)
