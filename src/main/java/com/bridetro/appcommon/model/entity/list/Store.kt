/*
 * Store master record whose equality rests only on storeId, so sets and list lookups treat two
 * records with the same id as one store even when their names or images differ.
 */
package com.bridetro.appcommon.model.entity.list

class Store {

    var storeId: Long = 0
    var storeName: String? = ""
    var storeNameJa: String? = ""
    var storeShortName: String? = ""
    var storeAbbreviatedName: String? = ""
    var storeAbbreviatedNameJa: String? = ""
    var iconImageUrl: String? = ""
    var bannerImageUrl: String = ""
    var customerTypes: List<Long> = listOf()
    var alertStockNum: Int = 1
    var brandId: Long = 0

    var atIndex: Int = 0

    /**
     * true when a non-zero brandId is set.
     */
    val hasBrandId: Boolean
        get() = brandId != 0L

    /** Two stores are equal when their storeId matches; other fields are not compared.
     */
    override fun equals(other: Any?): Boolean {
        return other is Store && other.storeId == this.storeId
    }

    override fun hashCode(): Int {
        // Cuts the Long id down to Int, so ids that differ only above 32 bits share a hash; equals
        // still tells them apart.
        return storeId.toInt()
    }

    override fun toString(): String {
        // Prints every field, including atIndex, although equals looks only at storeId.
        return "Store(storeId=$storeId, storeName=$storeName, storeNameJa=$storeNameJa, storeShortName=$storeShortName, storeAbbreviatedName=$storeAbbreviatedName, storeAbbreviatedNameJa=$storeAbbreviatedNameJa, iconImageUrl=$iconImageUrl, bannerImageUrl='$bannerImageUrl', customerTypes=$customerTypes, alertStockNum=$alertStockNum, brandId=$brandId, atIndex=$atIndex)"
    }

}
