/*
 * Response payload built on ResponseData, pairing a list version string with the order types; both
 * stay null when absent.
 */
package com.bridetro.appcommon.model.entity.list

import com.bridetro.appcommon.model.entity.ResponseData

class OrderTypeList : ResponseData() {
    var listVersion: String? = null
    var orderTypeList: List<OrderType>? = null

    override fun toString(): String {
        return "OrderTypeList(listVersion=$listVersion, orderTypeList=$orderTypeList)"
    }
}
