/*
 * Rx flat-map step that turns a version list response into a stream of its entries, optionally
 * limited to the named lists.
 */
package com.bridetro.appcommon.model.repository

import com.bridetro.appcommon.model.entity.ListVersionList

import rx.Observable
import rx.functions.Func1

internal class VersionListFilter(
        private val listNames: List<String>?
): Func1<ListVersionList, Observable<ListVersionList.VersionList>> {
    override fun call(versionList: ListVersionList): Observable<ListVersionList.VersionList> {
        // A null listNames means no filter, so every entry is emitted.
        if (listNames != null) {
            return Observable.from(versionList.versionList?.filter { listNames.contains(it.listName) })
        }

        return Observable.from(versionList.versionList)
    }
}
