/*
 * Callbacks a presenter uses to report loading of per-color product stocks and the outcome of
 * adding a product to the cart.
 */
package com.bridetro.appcommon.view

import com.bridetro.appcommon.model.entity.ProductColor
import com.bridetro.appcommon.model.entity.ProductStock
import com.bridetro.appcommon.model.entity.list.Store

interface ColorSizeModalMvpView: MvpView {
    fun onFailedToLoadProductStocks()
    fun showProductStocks(store: Store?, productId: Long,
                          stocks: Map<ProductColor, List<ProductStock>?>, hiddenStocks: Boolean)
    fun onAddedProductToCart(productId: Long)
    fun onFailedToAddProductToCart(productId: Long, message: String?)
}
