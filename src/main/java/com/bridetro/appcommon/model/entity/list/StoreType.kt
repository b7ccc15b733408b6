/*
 * Store category with value equality: two types match only when id, name and icon URL are all
 * equal, and hashCode combines those same three fields.
 */
package com.bridetro.appcommon.model.entity.list

import java.util.Arrays

class StoreType {

    var id: String = ""
    var name: String = ""
    var iconImageUrl: String = ""

    override fun hashCode(): Int {
        return Arrays.hashCode(arrayOf(id, name, iconImageUrl))
    }

    override fun equals(other: Any?): Boolean {
        if (other is StoreType) {
            return  other.id == id &&
                    other.name == name &&
                    other.iconImageUrl == iconImageUrl
        }
        return false
    }
}
