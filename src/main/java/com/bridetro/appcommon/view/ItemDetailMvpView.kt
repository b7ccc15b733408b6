/*
 * Screen contract for a product detail page: loading, load error, the product and recommended
 * products.
 */
package com.bridetro.appcommon.view

import com.bridetro.appcommon.model.entity.Product
import com.bridetro.appcommon.model.entity.SimpleProduct

interface ItemDetailMvpView : MvpView {
    fun showProgressIndicator()
    fun showErrorToLoadProduct()
    fun showProduct(product: Product)
    fun showRecommendProducts(products: List<SimpleProduct>)
}
