/*
 * Carries a store id and a product id, both as Long.
 */
package com.bridetro.appcommon.event

class ShowColorSizeModalEvent(val storeId: Long, val productId: Long)
