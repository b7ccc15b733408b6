/*
 * Turns an app link Uri into typed fields chosen by its path, so the link can be passed around as
 * a Serializable object. The constructor reads the path once and fills only the fields that path
 * uses from query parameters, leaving the rest null. isSearch and isFeed check the link's own
 * path, and clear resets most fields once they have been used.
 */
package com.bridetro.appcommon

import android.net.Uri
import com.bridetro.appcommon.model.entity.SearchBean
import java.io.Serializable
import timber.log.Timber

class UrlSchemeParams(uri: Uri) : Serializable {
    companion object {
        /**
         * Each value is matched exactly against Uri.path in init; a path with a trailing slash, or
         * any other path, matches none and fills no field but path.
         */
        val PATH_CART: String
        val PATH_FAVORITE: String
        val PATH_FEED: String
        val PATH_HOUSECARD: String
        val PATH_RANKING: String
        val PATH_PRODUCT: String
        val PATH_SEARCH: String

        val QUERY_BRAND_ID: String
        val QUERY_CATEGORY_ID: String
        val QUERY_GENDER_TYPE_ID: String
        val QUERY_MYPAGE_URL: String
        val QUERY_STORE_ID: String
        val QUERY_PRODUCT_ID: String
        val QUERY_PRODUCT_SKU_ID: String
        val QUERY_TAB: String
        val QUERY_URL: String
        val QUERY_VIEW: String

        val VIEW_PRODUCT_RESULT: String
        val VIEW_TOP: String

        val HOUSECARD_TAB_MEMBER_CARD: String
        val HOUSECARD_TAB_MY_PAGE: String
        val HOUSECARD_TAB_PUSH_NOTICE: String

        init {
            PATH_FEED = "/feed"
            PATH_RANKING = "/ranking"
            PATH_FAVORITE = "/favorite"
            PATH_SEARCH = "/search"
            PATH_CART = "/cart"
            PATH_HOUSECARD = "/housecard"
            PATH_PRODUCT = "/product"

            QUERY_STORE_ID = "store_id"
            QUERY_CATEGORY_ID = "category_id"
            QUERY_GENDER_TYPE_ID = "gender_type_id"
            QUERY_BRAND_ID = "brand_id"
            QUERY_VIEW = "view"
            QUERY_URL = "url"
            QUERY_PRODUCT_ID = "product_id"
            QUERY_PRODUCT_SKU_ID = "product_sku_id"
            QUERY_TAB = "tab"
            QUERY_MYPAGE_URL = "url"

            HOUSECARD_TAB_MEMBER_CARD = "member_card"
            HOUSECARD_TAB_MY_PAGE = "my_page"
            HOUSECARD_TAB_PUSH_NOTICE = "push_notice"

            VIEW_PRODUCT_RESULT = "product_result"
            VIEW_TOP = "top"
        }
    }

    // Uri is not Serializable, so the link is kept as its string.
    private val link = uri.toString()
    /**
     * Reparsed from link on every read, so it never reflects later changes to path or to the other
     * fields.
     */
    val data: Uri get() = Uri.parse(link)

    /**
     * A var, so it can be changed later without affecting isSearch or isFeed, which read
     * data.path.
     */
    var path: String?

    var categoryId: String? = null
    var genderTypeId: String? = null
    var storeId: String? = null
    var tab: String? = null
    var url: String? = null

    var myPageUrl: String? = null
    var productId: String? = null
    var productSkuId: String? = null

    var searchBean: SearchBean? = null

    init {
        Timber.i("path %s", data.path)
        this.path = data.path

        when (data.path) {
            PATH_FEED -> {
                // A missing store_id becomes "-1" and a missing gender_type_id becomes "0", so
                // feed links always have both values; product links get no defaults.
                storeId = data.getQueryParameter(QUERY_STORE_ID) ?: (0 - 1).toString()
                genderTypeId = data.getQueryParameter(QUERY_GENDER_TYPE_ID) ?: 0.toString()
            }
            PATH_RANKING -> {
                categoryId = data.getQueryParameter(QUERY_CATEGORY_ID) ?: 0.toString()
                genderTypeId = data.getQueryParameter(QUERY_GENDER_TYPE_ID) ?: 0.toString()
            }
            PATH_FAVORITE -> {
            }
            PATH_SEARCH -> {
                // Only view=product_result builds a SearchBean; view=top, any other value or no
                // view parameter leaves it null.
                searchBean = data.getQueryParameter(QUERY_VIEW).let {
                    when (it) {
                        VIEW_PRODUCT_RESULT -> SearchBean.create(data)
                        VIEW_TOP -> null
                        else -> null
                    }
                }
            }
            PATH_CART -> {
                url = data.getQueryParameter(QUERY_URL)
            }
            PATH_HOUSECARD -> {
                tab = data.getQueryParameter(QUERY_TAB)
                // QUERY_MYPAGE_URL is the same "url" key that cart links read into url.
                myPageUrl = data.getQueryParameter(QUERY_MYPAGE_URL)
            }
            PATH_PRODUCT -> {
                storeId = data.getQueryParameter(QUERY_STORE_ID)
                productId = data.getQueryParameter(QUERY_PRODUCT_ID)
                productSkuId = data.getQueryParameter(QUERY_PRODUCT_SKU_ID)
            }
        }
    }

    /**
     * path, categoryId, productId and productSkuId keep their values.
     */
    fun clear() {
        storeId = null
        genderTypeId = null
        url = null
        tab = null
        myPageUrl = null
        searchBean = null
    }

    fun isSearch(): Boolean {
        return data.path == PATH_SEARCH
    }

    fun isFeed(): Boolean {
        return data.path == PATH_FEED
    }

}
