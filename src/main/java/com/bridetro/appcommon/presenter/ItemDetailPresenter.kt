/*
 * Loads one product for a detail screen, plus its recommended products. Results go to whichever
 * view is attached at the time they arrive. Before the product reaches the view, it is filled in
 * with category, subcategory and store data looked up from the repository.
 */
package com.bridetro.appcommon.presenter

import com.bridetro.appcommon.defaultOnError
import com.bridetro.appcommon.ext.observeOnMainThread
import com.bridetro.appcommon.model.entity.Product
import com.bridetro.appcommon.model.repository.ModelRepository
import com.bridetro.appcommon.view.ItemDetailMvpView
import javax.inject.Inject
import rx.Subscriber
import timber.log.Timber

class ItemDetailPresenter @Inject constructor(val repository: ModelRepository) : Presenter<ItemDetailMvpView> {

    /**
     * Stays null until attachView and again after detachView. Every view call uses ?. so results
     * that arrive while no view is attached are dropped.
     */
    var itemDetailMvpView: ItemDetailMvpView? = null

    override fun attachView(view: ItemDetailMvpView) {
        itemDetailMvpView = view
    }

    override fun detachView() {
        itemDetailMvpView = null
    }

    /**
     * Any of the three ids may be null and is passed to the repository unchanged. The progress
     * indicator is shown before the request starts, and only showProduct or showErrorToLoadProduct
     * follow it.
     */
    fun loadProduct(storeId: Long?, productId: Long?, productSkuId: Long?) {
        itemDetailMvpView?.showProgressIndicator()
        repository.fetchProductDetail(storeId, productId, productSkuId).observeOnMainThread()
                .subscribe(object : Subscriber<Product>() {

                    override fun onCompleted() {
                        Timber.i("onCompleted")
                    }

                    override fun onNext(product: Product) {
                        // These lookups run synchronously in onNext, after observeOnMainThread.
                        product.categoryName = repository.getCategoryNameById(product.categoryId)
                        product.subCategoryName = repository.getSubCategoryNameById(product.subCategoryId)

                        val store = repository.getStoreById(product.storeId)
                        // A store that is not found, or one with no icon URL, leaves an empty
                        // string rather than null.
                        product.storeImageUrl = store?.iconImageUrl ?: ""

                        itemDetailMvpView?.showProduct(product)
                    }

                    override fun onError(e: Throwable) {
                        defaultOnError(e)
                        itemDetailMvpView?.showErrorToLoadProduct()
                    }

                })
    }

    /**
     * A failure is only passed to defaultOnError, and the view gets no error callback.
     */
    fun loadRecommendProducts(productId: Long) {
        repository.fetchRecommendProducts(productId).observeOnMainThread()
                .subscribe({
                    itemDetailMvpView?.showRecommendProducts(it.products)
                }, {
                    defaultOnError(it)
                })
    }

}
