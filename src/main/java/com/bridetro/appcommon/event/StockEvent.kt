/*
 * A data class, so equality compares store short name, product id and SKU id.
 */
package com.bridetro.appcommon.event

data class StockEvent(val storeShortName: String, val productId: Long, val skuId : Long)
