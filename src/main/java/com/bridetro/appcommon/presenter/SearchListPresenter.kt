/*
 * Presenter whose dataList calls the getAll supplier on every read, so it always reflects the
 * supplier's current list rather than a stored copy.
 */
package com.bridetro.appcommon.presenter

import com.bridetro.appcommon.contract.SearchListContract
import com.bridetro.appcommon.model.repository.ModelRepository

class SearchListPresenter<T>(
        val view: SearchListContract.View<T>,
        val repository: ModelRepository,
        val getAll: () -> List<T>)
    : SearchListContract.Presenter<T> {
    override val dataList: List<T>
        get() = getAll()
}
