package com.bridetro.appcommon.model.repository

import com.bridetro.appcommon.model.entity.list.StoreType

/**
 * 業態関連のRepository拡張
 */
fun ModelRepository.getStoreTypeById(storeTypeId: String): StoreType? =
    cache.getStoreTypeById(storeTypeId)?.toStoreType()
