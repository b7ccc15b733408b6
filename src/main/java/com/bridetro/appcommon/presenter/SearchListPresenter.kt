package com.bridetro.appcommon.presenter

import com.bridetro.appcommon.contract.SearchListContract
import com.bridetro.appcommon.model.repository.ModelRepository

class SearchListPresenter<out T>(
        val view: SearchListContract.View<T>,
        val repository: ModelRepository,
        val getAll: () -> List<T>)
    : SearchListContract.Presenter<T> {
    /**
     * getAll runs on every call, so this presenter keeps no copy of the list.
     */
    override fun getDataList(): List<T> {
        return getAll()
    }
}
