/*
 * Shop-search store entry with value equality over all four string fields; nameJa is read from the
 * store_name_ja JSON key.
 */
package com.bridetro.appcommon.model.entity.list

import com.google.gson.annotations.SerializedName

import java.util.Arrays

class StoreForShopSearch {
    var name: String = ""
    @SerializedName("store_name_ja") var nameJa: String = ""
    var iconImageUrl: String = ""
    var storeShortName: String = ""

    override fun hashCode(): Int {
        // Hashes the same four fields that equals compares, so equal entries always hash alike.
        return Arrays.hashCode(arrayOf(name, nameJa, iconImageUrl, storeShortName))
    }

    override fun equals(other: Any?): Boolean {
        if (other is StoreForShopSearch) {
            return other.name == name &&
                    other.nameJa == nameJa &&
                    other.iconImageUrl == iconImageUrl &&
                    other.storeShortName == storeShortName
        }
        return false
    }
}
