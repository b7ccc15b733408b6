/*
 * Snake_case string keys for query parameters that identify a product or SKU, or narrow a search
 * by keyword, brand, store, category, customer type, order type, color, price type or retail price
 * range.
 */
package com.bridetro.appcommon.constant

object QueryParams {
    val PRODUCT_ID = "product_id"
    val PRODUCT_SKU_ID = "product_sku_id"
    val KEYWORD = "keyword"
    val BRAND_ID = "brand_id"
    val STORE_ID = "store_id"
    val CATEGORY_ID = "category_id"
    val SUB_CATEGORY_ID = "sub_category_id"
    val CUSTOMER_TYPE_ID = "customer_type_id"
    val ORDER_TYPE_ID = "order_type_id"
    val COLOR_TYPE_ID = "color_type_id"
    val PRICE_TYPE_ID = "price_type_id"
    val RETAIL_PRICE_MIN = "retail_price_min"
    val RETAIL_PRICE_MAX = "retail_price_max"
}
