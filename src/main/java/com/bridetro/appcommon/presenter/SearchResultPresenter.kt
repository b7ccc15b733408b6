/*
 * Presenter that registers itself with its view on construction and runs paged product searches,
 * handing results or an error to the view on the main thread.
 */
package com.bridetro.appcommon.presenter

import com.bridetro.appcommon.defaultOnError
import com.bridetro.appcommon.contract.SearchResultContract
import com.bridetro.appcommon.ext.observeOnMainThread
import com.bridetro.appcommon.model.entity.SearchBean
import com.bridetro.appcommon.model.repository.ModelRepository

class SearchResultPresenter(val view: SearchResultContract.View, val repository: ModelRepository)
    : SearchResultContract.Presenter {

    init {
        view.setPresenter(this)
    }

    /**
     * The clear flag goes unchanged to showProducts. A failure is first passed to defaultOnError,
     * then the view shows its error state.
     */
    override fun searchProduct(bean: SearchBean, pageSize: Int, pageNo: Int, clear: Boolean) {
        repository
                .searchProduct(bean, pageSize, pageNo)
                .observeOnMainThread()
                .subscribe(
                        {
                            view.showProducts(it, clear)
                        },
                        {
                            defaultOnError(it)
                            view.showError()
                        }
                )
    }
}
