/*
 * Describes one category: an optional id, name and icon, the customer type ids it covers and its
 * ranking customer type ids, and optional subcategories.
 */
package com.bridetro.appcommon.model.entity.list

class Category {
    var categoryId: Long? = null
    var categoryName: String? = null
    var iconImageUrl: String? = null
    /**
     * Both id lists default to empty rather than null, so callers can iterate them without a null
     * check.
     */
    var customerTypes: List<Long> = listOf()
    var rankingCustomerTypes: List<Long> = listOf()
    var subCategoryList: List<SubCategory>? = null

    override fun toString(): String {
        return "Category(categoryId=$categoryId, categoryName=$categoryName, " +
                "iconImageUrl=$iconImageUrl, customerTypes=$customerTypes, " +
                "rankingCustomerTypes=$rankingCustomerTypes, subCategoryList=$subCategoryList)"
    }
}
