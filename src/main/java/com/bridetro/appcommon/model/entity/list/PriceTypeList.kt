/*
 * Response payload built on ResponseData, pairing a list version string with the price types; both
 * stay null when absent.
 */
package com.bridetro.appcommon.model.entity.list

import com.bridetro.appcommon.model.entity.ResponseData

class PriceTypeList : ResponseData() {
    var listVersion: String? = null
    var priceTypeList: List<PriceType>? = null

    override fun toString(): String {
        return "PriceTypeList(listVersion=$listVersion, priceTypeList=$priceTypeList)"
    }
}
