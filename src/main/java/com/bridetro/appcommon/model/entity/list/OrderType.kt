/*
 * Holds one order type as an optional id and name, with a readable toString.
 */
package com.bridetro.appcommon.model.entity.list

class OrderType {
    var orderTypeId: Long? = null
    var orderTypeName: String? = null

    override fun toString(): String {
        return "OrderType(orderTypeId=$orderTypeId, orderTypeName=$orderTypeName)"
    }
}
