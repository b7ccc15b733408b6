/*
 * A response listing sale categories, each with an id, a name and customer type ids.
 */
package com.bridetro.appcommon.model.entity

import com.google.gson.annotations.Expose

class SaleCategoryList : ResponseData() {
    var saleCategoryList: List<Item> = emptyList()

    class Item {
        var categoryId: Long? = null

        // When Gson applies @Expose, the name is written out during serialization but is never
        // filled from incoming JSON.
        @Expose(deserialize = false)
        var name: String = ""

        var customerTypes: List<Long> = emptyList()
    }
}
