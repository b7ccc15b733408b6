/*
 * The presenter searches products by SearchBean, page size and page number, and the view shows the
 * resulting ProductList or an error; both calls carry isRefresh.
 */
package com.bridetro.appcommon.contract

import com.bridetro.appcommon.model.entity.ProductList
import com.bridetro.appcommon.model.entity.SearchBean

interface SearchResultContract {
    interface View : BaseView<SearchResultContract.Presenter> {
        fun showError()

        fun showProducts(products: ProductList, isRefresh: Boolean)
    }

    interface Presenter : BasePresenter {
        fun searchProduct(searchBean: SearchBean, pageSize: Int, pageNo: Int, isRefresh: Boolean)
    }
}
