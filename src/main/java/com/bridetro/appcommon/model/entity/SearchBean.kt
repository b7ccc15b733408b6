/*
 * Holds the filters of a product search and tracks what changed between updates. The companion's
 * create fills a bean from a URI's query parameters and parses the numeric ones with tryToLong or
 * tryToInt. The update methods save a copy of the current values in before, then overwrite fields.
 * isCategoryChanged and isSubCategoryChanged then compare the new values against that copy, so
 * they are meaningful only after an update call.
 */
package com.bridetro.appcommon.model.entity

import android.net.Uri
import com.bridetro.appcommon.constant.QueryParams
import com.bridetro.appcommon.ext.tryToInt
import com.bridetro.appcommon.ext.tryToLong
import java.io.Serializable
import timber.log.Timber

data class SearchBean(
    var keyword: String? = null,
    var brandId: Long? = null,
    var brandTagId: Long? = null,
    var categoryId: Long? = null,
    var subCategoryId: Long? = null,
    var customerTypeId: Long? = null,
    var storeId: Long? = null,
    var orderTypeId: Long? = null,
    var colorTypeId: Long? = null,
    var priceTypeId: Long? = null,
    var retailPriceMin: Int? = null,
    var retailPriceMax: Int? = null
) : Serializable {

    // Snapshot of the state before the last update, used to detect changes
    var before: SearchBean? = null

    /**
     * Changes only customerTypeId. The snapshot is still taken first, so the category checks
     * compare equal values afterwards and report no change.
     */
    fun update(customerTypeId: Long?) {
        // copy() carries only constructor properties, so the snapshot's own before is null and
        // snapshots never chain.
        before = copy()
        this.customerTypeId = customerTypeId
    }

    /**
     * Overwrites every filter field with the given bean's values, nulls included. It does not take
     * the other bean's before.
     */
    fun update(bean: SearchBean) {
        before = copy()
        keyword = bean.keyword
        categoryId = bean.categoryId
        subCategoryId = bean.subCategoryId
        customerTypeId = bean.customerTypeId
        storeId = bean.storeId
        brandId = bean.brandId
        brandTagId = bean.brandTagId
        orderTypeId = bean.orderTypeId
        colorTypeId = bean.colorTypeId
        priceTypeId = bean.priceTypeId
        retailPriceMin = bean.retailPriceMin
        retailPriceMax = bean.retailPriceMax
    }

    /**
     * Before any update, before is null, so this returns true whenever categoryId is set. For
     * example, with categoryId = 5, null != 5 gives true. It returns false only if categoryId is
     * also null.
     */
    fun isCategoryChanged(): Boolean {
        return before?.categoryId != categoryId
    }

    fun isSubCategoryChanged(): Boolean {
        return before?.subCategoryId != subCategoryId
    }

    companion object {

        fun create(uri: Uri): SearchBean {
            // Logs the full incoming URI at info level.
            Timber.i("uri %s", uri)
            return SearchBean(
                    keyword = uri.getQueryParameter(QueryParams.KEYWORD)
                    , brandId = uri.getQueryParameter(QueryParams.BRAND_ID).tryToLong()
                    , categoryId = uri.getQueryParameter(QueryParams.CATEGORY_ID).tryToLong()
                    , subCategoryId = uri.getQueryParameter(QueryParams.SUB_CATEGORY_ID).tryToLong()
                    , customerTypeId = uri.getQueryParameter(QueryParams.CUSTOMER_TYPE_ID).tryToLong()
                    , storeId = uri.getQueryParameter(QueryParams.STORE_ID).tryToLong()
                    , orderTypeId = uri.getQueryParameter(QueryParams.ORDER_TYPE_ID).tryToLong()
                    , colorTypeId = uri.getQueryParameter(QueryParams.COLOR_TYPE_ID).tryToLong()
                    , priceTypeId = uri.getQueryParameter(QueryParams.PRICE_TYPE_ID).tryToLong()
                    , retailPriceMin = uri.getQueryParameter(QueryParams.RETAIL_PRICE_MIN).tryToInt()
                    , retailPriceMax = uri.getQueryParameter(QueryParams.RETAIL_PRICE_MAX).tryToInt()
            )
        }
    }
}
