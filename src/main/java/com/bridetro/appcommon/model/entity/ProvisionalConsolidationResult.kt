/*
 * A response that carries an integer consolidation status.
 */
package com.bridetro.appcommon.model.entity

class ProvisionalConsolidationResult : ResponseData() {
    var consolidateStatus = 0
}
