/*
 * Returns true only when the provisional consolidation result has consolidateStatus 0; any other
 * status gives false.
 */
package com.bridetro.appcommon.model.repository

import com.bridetro.appcommon.model.entity.ProvisionalConsolidationResult

import rx.functions.Func1

internal object ProvisionalAlertCheck : Func1<ProvisionalConsolidationResult, Boolean> {
    override fun call(it: ProvisionalConsolidationResult) = it.consolidateStatus == 0
}
