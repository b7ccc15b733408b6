/*
 * Holds one customer type as an optional id and name; the companion builds a special entry named
 * ALL.
 */
package com.bridetro.appcommon.model.entity.list

class CustomerType {
    var customerTypeId: Long? = null
    var customerTypeName: String? = null

    override fun toString(): String {
        return "CustomerType(customerTypeId=$customerTypeId, customerTypeName=$customerTypeName)"
    }

    companion object {
        /**
         * Each call returns a new instance whose id is null and whose name is ALL.
         */
        fun createAllCustomerType(): CustomerType {
            return CustomerType().apply {
                customerTypeId = null
                customerTypeName = "ALL"
            }
        }
    }
}
