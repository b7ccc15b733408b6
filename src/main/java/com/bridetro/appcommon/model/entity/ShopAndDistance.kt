/*
 * Pairs a shop with a distance value in one record.
 */
package com.bridetro.appcommon.model.entity

import com.bridetro.appcommon.model.entity.list.Shop

data class ShopAndDistance(var shop: Shop, var distance: Float)
