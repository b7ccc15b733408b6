/*
 * Rx filter that logs a list version, then asks that version whether an update is due against the
 * copy stored locally under the same list name.
 */
package com.bridetro.appcommon.model.repository

import com.bridetro.appcommon.model.cache.db.VersionTable
import com.bridetro.appcommon.model.entity.ListVersionList

import rx.functions.Func1

import timber.log.Timber

internal object VersionUpdateCheck : Func1<ListVersionList.VersionList, Boolean> {
    override fun call(version: ListVersionList.VersionList): Boolean {
        Timber.d("check ${version.listName} - ${version.version}")
        val table = VersionTable.get(version.listName)
        // With no stored row, null is passed and isUpdateVersion decides that case.
        return version.isUpdateVersion(table?.version)
    }
}
