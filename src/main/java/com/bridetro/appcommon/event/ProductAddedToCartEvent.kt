/*
 * Carries the Long id of a product SKU and nothing else.
 */
package com.bridetro.appcommon.event

class ProductAddedToCartEvent(val productSkuId: Long)
