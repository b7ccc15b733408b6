/*
 * Response data carrying only a total count, printed with base text.
 */
package com.bridetro.appcommon.model.entity

class TotalCount : ResponseData() {
    var totalCount = 0

    override fun toString(): String {
        return "TotalCount(totalCount=$totalCount) ${super.toString()}"
    }
}
