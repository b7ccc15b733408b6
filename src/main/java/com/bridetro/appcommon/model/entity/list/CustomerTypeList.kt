/*
 * Response payload built on ResponseData, pairing a list version string with the customer types;
 * both stay null when absent.
 */
package com.bridetro.appcommon.model.entity.list

import com.bridetro.appcommon.model.entity.ResponseData

class CustomerTypeList : ResponseData() {
    var listVersion: String? = null
    var customerTypeList: List<CustomerType>? = null

    override fun toString(): String {
        return "CustomerTypeList(listVersion=$listVersion, customerTypeList=$customerTypeList)"
    }
}
