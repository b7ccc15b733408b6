/*
 * Rx action that takes a master-data response, which may be null, and ignores it.
 */
package com.bridetro.appcommon.model.repository

import com.bridetro.appcommon.model.entity.ResponseData

import rx.functions.Action1

internal object MasterUpdateNoOp : Action1<ResponseData?> {
    override fun call(t: ResponseData?) {}
}
