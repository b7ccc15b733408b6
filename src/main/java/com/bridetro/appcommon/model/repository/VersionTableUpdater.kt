/*
 * Rx action that ignores the response it receives and saves the list name and version it was built
 * with into the local VersionTable.
 */
package com.bridetro.appcommon.model.repository

import android.database.sqlite.SQLiteConstraintException

import com.bridetro.appcommon.model.cache.db.VersionTable
import com.bridetro.appcommon.model.entity.ListVersionList
import com.bridetro.appcommon.model.entity.ResponseData

import rx.functions.Action1

import timber.log.Timber

internal class VersionTableUpdater(private val version: ListVersionList.VersionList) : Action1<ResponseData> {
    override fun call(ignore: ResponseData?) {
        // up to 3 attempts when the save hits a constraint violation
        @Suppress("LoopToCallChain")
        for (i in 1..3) {
            try {
                Timber.d("updating version table: ${version.listName}, ${version.version}")
                VersionTable(version.listName, version.version).save()
            } catch (e: SQLiteConstraintException) {
                Timber.e(e, "failed to update version table")
                continue
            }

            break
        }
    }
}
