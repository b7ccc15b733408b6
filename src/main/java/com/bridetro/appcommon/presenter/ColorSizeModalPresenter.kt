/*
 * Presents a product's color and size choices and the cart and favorite actions behind them.
 * loadProductStocks fetches the stocks, groups them by color, attaches color images and passes the
 * result with the store to the view. addToCart reports success or the server's message, and on
 * success also broadcasts a cart-count update. The view is held only between attachView and
 * detachView, and every callback goes through a nullable reference, so results arriving after
 * detach are dropped. favorProduct and unfavorProduct return the repository's observables
 * unsubscribed.
 */
package com.bridetro.appcommon.presenter

import com.bridetro.appcommon.defaultOnError
import com.bridetro.appcommon.ext.observeOnMainThread
import com.bridetro.appcommon.ext.subscribeOnNewThread
import com.bridetro.appcommon.manager.RxBus
import com.bridetro.appcommon.manager.UpdateCartCountEvent
import com.bridetro.appcommon.model.entity.AddCartResult
import com.bridetro.appcommon.model.entity.AddFavorite
import com.bridetro.appcommon.model.entity.ProductColor
import com.bridetro.appcommon.model.entity.ProductStock
import com.bridetro.appcommon.model.entity.list.ProductStockList
import com.bridetro.appcommon.model.repository.ModelRepository
import com.bridetro.appcommon.view.ColorSizeModalMvpView

import javax.inject.Inject

import rx.Observable
import rx.functions.Action1

import timber.log.Timber

class ColorSizeModalPresenter @Inject constructor(
        val repository: ModelRepository
) : Presenter<ColorSizeModalMvpView> {
    var colorSizeModalMvpView: ColorSizeModalMvpView? = null

    override fun attachView(view: ColorSizeModalMvpView) {
        colorSizeModalMvpView = view
    }

    override fun detachView() {
        colorSizeModalMvpView = null
    }

    fun loadProductStocks(storeId: Long, productId: Long) {
        repository.getProductStocks(productId)
                .observeOnMainThread()
                .subscribeOnNewThread()
                .subscribe(object : Action1<ProductStockList> {
                    override fun call(data: ProductStockList?) {
                        val productStockList = data!!.productStocks

                        // One ProductColor is built per colorId and reused, so stocks sharing a
                        // colorId land in the same list under the same key object; for colorIds
                        // [1, 2, 1] the view gets two colors, the first holding two stocks.
                        // mutableMapOf keeps insertion order, so colors appear in the order they
                        // are first seen.
                        val colorIdToColor = mutableMapOf<Long, ProductColor>()
                        val colorToProductStocks = mutableMapOf<ProductColor, MutableList<ProductStock>>()
                        productStockList
                                .forEach {
                                    val color = colorIdToColor.getOrPut(it.colorId, {
                                        ProductColor().apply {
                                            id = it.colorId
                                            name = it.colorName
                                        }
                                    })
                                    val productStocks = colorToProductStocks.getOrPut(color, { mutableListOf() })
                                    productStocks.add(it)
                                }

                        // Attach the image of each color to the colors found in the stocks.
                        data.colorImages.forEach {
                            // Images whose colorId matches no stock are ignored.
                            colorIdToColor[it.colorId]?.apply { imageUrl = it.imageUrl }
                        }

                        // storeId is used only to look up the store handed to the view.
                        colorSizeModalMvpView?.showProductStocks(repository.getStoreById(storeId), productId, colorToProductStocks, data.getShowStoreStockButton())
                    }
                }, object : Action1<Throwable> {
                    override fun call(t: Throwable) {
                        defaultOnError(t)
                        colorSizeModalMvpView?.onFailedToLoadProductStocks()
                    }
                })

    }

    fun addToCart(skuId: Long) {
        repository.addToCart(skuId)
                .observeOnMainThread()
                .subscribe(object : Action1<AddCartResult> {
                    override fun call(result: AddCartResult?) {
                        Timber.i("added to cart! " + skuId)
                        // A missing result code counts as 0, which is treated as success.
                        val resultCode = result!!.resultCode ?: 0
                        if (resultCode != 0) {
                            colorSizeModalMvpView?.onFailedToAddProductToCart(skuId, result.resultMessage)
                        } else {
                            colorSizeModalMvpView?.onAddedProductToCart(skuId)
                            // Only a successful add sends the cart-count event; errors in the
                            // request itself go to defaultOnError alone, without a view callback.
                            RxBus.send(UpdateCartCountEvent())
                        }
                    }
                }, Action1(defaultOnError))
    }

    fun favorProduct(productId: Long, storeId: Long): Observable<AddFavorite> {
        return repository.favorProduct(productId, storeId)
    }

    fun unfavorProduct(productId: Long, storeId: Long): Observable<AddFavorite> {
        return repository.unfavorProduct(productId, storeId)
    }
}
