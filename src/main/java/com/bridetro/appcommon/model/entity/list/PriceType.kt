/*
 * Holds one price type as an optional id and name, with a readable toString.
 */
package com.bridetro.appcommon.model.entity.list

class PriceType {
    var priceTypeId: Long? = null
    var priceTypeName: String? = null

    override fun toString(): String {
        return "PriceType(priceTypeId=$priceTypeId, priceTypeName=$priceTypeName)"
    }
}
