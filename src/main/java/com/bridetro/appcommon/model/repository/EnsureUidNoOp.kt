/*
 * Maps any Uid to Unit, discarding the value itself.
 */
package com.bridetro.appcommon.model.repository

import com.bridetro.appcommon.model.entity.Uid

import rx.functions.Func1

internal object EnsureUidNoOp : Func1<Uid, Unit> {
    override fun call(uid: Uid) = Unit
}
