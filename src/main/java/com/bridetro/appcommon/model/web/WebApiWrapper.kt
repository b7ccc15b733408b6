/*
 * Wraps a Retrofit 1 client for the app's JSON web API and forwards each WebApi call to it. The
 * client is built once, at construction, from a RestAdapter with four parts: a Gson converter that
 * maps snake_case JSON keys and reads dates; an HTTP client built from the context and webview
 * URL; a request interceptor that adds headers for every call; and an error handler. The error
 * handler reads failed responses and sends maintenance, logout or update-required events on RxBus,
 * then passes the original error on to subscribers. The public methods return impl's Observables
 * unchanged, apart from the SearchBean overload, which also cleans up one filter.
 */
package com.bridetro.appcommon.model.web

import android.content.Context

import com.bridetro.appcommon.constant.StatusCodes
import com.bridetro.appcommon.event.LogoutEvent
import com.bridetro.appcommon.event.MaintenanceEvent
import com.bridetro.appcommon.event.UpdateRequiredEvent
import com.bridetro.appcommon.manager.RxBus
import com.bridetro.appcommon.model.entity.AddCartResult
import com.bridetro.appcommon.model.entity.AddFavorite
import com.bridetro.appcommon.model.entity.BrandTagList
import com.bridetro.appcommon.model.entity.FavoriteBrandList
import com.bridetro.appcommon.model.entity.FavoriteList
import com.bridetro.appcommon.model.entity.ListVersionList
import com.bridetro.appcommon.model.entity.LoginInfo
import com.bridetro.appcommon.model.entity.Maintenance
import com.bridetro.appcommon.model.entity.MemberInformation
import com.bridetro.appcommon.model.entity.PointInformation
import com.bridetro.appcommon.model.entity.PopupInformation
import com.bridetro.appcommon.model.entity.Product
import com.bridetro.appcommon.model.entity.ProductList
import com.bridetro.appcommon.model.entity.ProvisionalConsolidationResult
import com.bridetro.appcommon.model.entity.ProvisionalRegistrationResult
import com.bridetro.appcommon.model.entity.ResponseData
import com.bridetro.appcommon.model.entity.SaleCategoryList
import com.bridetro.appcommon.model.entity.SaleProductList
import com.bridetro.appcommon.model.entity.SaleStoreList
import com.bridetro.appcommon.model.entity.SearchBean
import com.bridetro.appcommon.model.entity.Token
import com.bridetro.appcommon.model.entity.TotalCount
import com.bridetro.appcommon.model.entity.Uid
import com.bridetro.appcommon.model.entity.UpdateRequest
import com.bridetro.appcommon.model.entity.list.BrandList
import com.bridetro.appcommon.model.entity.list.CategoryList
import com.bridetro.appcommon.model.entity.list.ColorTypeList
import com.bridetro.appcommon.model.entity.list.CustomerTypeList
import com.bridetro.appcommon.model.entity.list.FavoriteShopList
import com.bridetro.appcommon.model.entity.list.OrderTypeList
import com.bridetro.appcommon.model.entity.list.PriceTypeList
import com.bridetro.appcommon.model.entity.list.ProductStockList
import com.bridetro.appcommon.model.entity.list.ShopList
import com.bridetro.appcommon.model.entity.list.SimpleProductList
import com.bridetro.appcommon.model.entity.list.StoreList
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException

import java.lang.reflect.Type
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import retrofit.ErrorHandler
import retrofit.RestAdapter
import retrofit.RetrofitError
import retrofit.converter.GsonConverter
import retrofit.http.Field
import retrofit.http.FormUrlEncoded
import retrofit.http.GET
import retrofit.http.POST
import retrofit.http.Query

import rx.Observable

import timber.log.Timber

/**
 * All six constructor values are used only once, to build impl, so changing the endpoint or
 * headers afterwards needs a new instance.
 */
class WebApiWrapper(context: Context,
                    webHeaders: WebHeaders,
                    baseUrl: String,
                    webviewUrl: String,
                    appId: String,
                    appVersion: String
) : WebApi {

    companion object {
        /**
         * Dates in responses must match this pattern (year/month/day then hour:minute:second).
         * Parsing uses Locale.US so that results do not depend on the device's locale.
         */
        private var DATE_FORMAT = "yyyy/MM/dd HH:mm:ss"

        /**
         * Builds the Retrofit implementation of WebApi, and each request it makes runs through the
         * interceptor, the custom client and the error handler set here.
         */
        private fun getImpl(context: Context,
                    webHeaders: WebHeaders,
                    baseUrl: String,
                    webviewUrl: String,
                    appId: String,
                    appVersion: String
        ): WebApi {
            // The log level is NONE, so the Timber lambda gets no output unless the level is
            // raised. The interceptor runs on every request, so appId and appVersion go into the
            // headers of every call.
            return RestAdapter.Builder()
                .setEndpoint(baseUrl)
                .setConverter(GsonConverter(createApiGson()))
                .setLog(RestAdapter.Log { s -> Timber.v("retrofit " + s) })
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .setClient(RetrofitHttpClient(context, webviewUrl))
                .setErrorHandler(ApiErrorHandler(context))
                .setRequestInterceptor { facade -> webHeaders.setupWebApiHeaders(appId, appVersion, facade) }.build()
                .create(WebApi::class.java)
        }

        /**
         * Under LOWER_CASE_WITH_UNDERSCORES, a Kotlin field such as responseStatus is read from
         * the JSON key response_status.
         */
        private fun createApiGson(): Gson {
            val builder = GsonBuilder()
            builder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            // Registered for java.util.Date, so every Date field in every response entity is
            // parsed by this adapter.
            builder.registerTypeAdapter(Date::class.java, object : JsonDeserializer<Date> {
                // A single SimpleDateFormat is shared by all deserializations on this Gson.
                // SimpleDateFormat keeps mutable state while parsing, so each parse below locks on
                // it.
                internal var df: DateFormat = SimpleDateFormat(
                    DATE_FORMAT,
                    Locale.US
                )

                @Throws(JsonParseException::class)
                override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Date? {
                    try {
                        // json.asString takes the raw text, and the parse has to match DATE_FORMAT
                        // from the start of the string.
                        return synchronized(df) { df.parse(json.asString) }
                    } catch (ex: ParseException) {
                        // A date that does not match leaves the field null instead of failing the
                        // whole response, so entity code has to allow for null dates.
                        return null
                    }

                }
            })
            return builder.create()
        }

        // Maps server status codes to app events: 503 maintenance, 403 logout, 406 update required
        private class ApiErrorHandler
            /**
             * The context is kept as a property but is not read in handleError.
             */
            constructor(val context: Context): ErrorHandler {
            // Whatever branch runs, the same RetrofitError is returned, so subscribers' onError
            // always gets the original failure. The events sent here are extra signals, not a
            // replacement for that error.
            override fun handleError(cause: RetrofitError) : Throwable {
                Timber.w(cause, "handleError")
                // Errors with no HTTP response, such as network failures, send no event.
                if (cause.response != null) {
                    var data : ResponseData? = null
                    // The error body is read as ResponseData. If it is not JSON or does not fit,
                    // the exception is swallowed and data stays null.
                    try {
                        data = cause.getBodyAs(ResponseData::class.java) as ResponseData?
                    } catch (e: RuntimeException) {
                    }

                    try {
                        // If the body, its responseStatus or its responseCode is null, the method
                        // returns early, so a bare HTTP error without this JSON envelope sends no
                        // event.
                        val statusCode = data?.responseStatus?.responseCode ?: return cause
                        if (statusCode==StatusCodes.SERVICE_UNAVAILABLE) {
                            val url = cause.url
                            // A 503 from the maintenance endpoint itself does not send another
                            // MaintenanceEvent, so checking maintenance status cannot set off the
                            // same event again.
                            if (!url.endsWith("maintenance.json")) {
                                RxBus.send(MaintenanceEvent())
                            }
                        } else if (statusCode==403) {
                            val url = cause.url
                            // A 403 from logging in or fetching a member token means the
                            // credentials failed, not that a session expired, so these two
                            // endpoints do not send LogoutEvent.
                            if (!url.endsWith("login.json") && !url.endsWith("member_get_token.json")) {
                                RxBus.send(LogoutEvent())
                            }
                        } else if (statusCode==406) {
                            // The same error body is read a second time, now as UpdateRequest.
                            // This local hides the outer data.
                            var data: UpdateRequest? = null
                            try {
                                data = cause.getBodyAs(UpdateRequest::class.java) as UpdateRequest?
                            } catch (e: RuntimeException) {
                            }
                            // The update event is sent only if this second parse worked; otherwise
                            // the 406 just goes through as a plain error.
                            data?.let{
                                RxBus.send(UpdateRequiredEvent(it))
                            }
                        }
                    } catch (e: RuntimeException) {
                    }

                }
                return cause
            }

        }
    }

    /**
     * Built in the constructor, so creating a WebApiWrapper always builds the full Retrofit stack.
     */
    private val impl = getImpl(context, webHeaders, baseUrl, webviewUrl, appId, appVersion)

    /**
     * Same request as newUid, under a name that is not part of WebApi.
     */
    fun createUid(): Observable<Uid> {
        return impl.newUid()
    }

    /**
     * Each override below forwards to impl without changes. The request itself comes from the
     * WebApi interface given to create(), so impl decides how it is sent.
     */
    @GET("/add_favorite_brand_tag.json")
    override fun addFavoriteBrand(@Query("brand_tag_id") brandTagId: Long): Observable<ResponseData> {
        return impl.addFavoriteBrand(brandTagId)
    }

    @FormUrlEncoded
    @POST("/add_favorite_product.json")
    override fun addFavoriteProduct(@Field("product_id") productId: Long?,
                                    @Field("product_sku_id") productSkuId: Long?): Observable<AddFavorite> {
        // Either id may be null. Retrofit leaves null form fields out of the body.
        return impl.addFavoriteProduct(productId, productSkuId)
    }

    @FormUrlEncoded
    @POST("/add_favorite_shop.json")
    override fun addFavoriteShop(@Field("shop_name") shopName: String?,
                                 @Field("shop_url") shopUrl: String?): Observable<ResponseData> {
        return impl.addFavoriteShop(shopName, shopUrl)
    }

    @FormUrlEncoded
    @POST("/add_repro_user.json")
    override fun addReproUser(@Field("device_token") deviceToken: String?): Observable<ResponseData> {
        // Sends the device token as a form field, and null is allowed.
        return impl.addReproUser(deviceToken)
    }

    @FormUrlEncoded
    @POST("/add_cart.json")
    override fun addToCart(@Field("sku_id") skuId: Long): Observable<AddCartResult> {
        // skuId is non-null, so sku_id is always sent.
        return impl.addToCart(skuId)
    }

    @POST("/cart_count.json")
    override fun cartCount(): Observable<TotalCount> {
        return impl.cartCount()
    }

    @GET("/favorite_brand_tags.json")
    override fun favoriteBrands(): Observable<FavoriteBrandList> {
        return impl.favoriteBrands()
    }

    /**
     * Retrofit leaves out null query values, so any of these four can be skipped to drop that
     * filter or paging value.
     */
    @GET("/feed_products.json")
    override fun feedProducts(@Query("store_ids")storeIds: List<Long>?,
                              @Query("page_size")pageSize: Int?,
                              @Query("page_no")pageNo: Int?,
                              @Query("customer_type_id")customerTypeId: Long?
    ): Observable<ProductList> {
        return impl.feedProducts(storeIds, pageSize, pageNo, customerTypeId)
    }

    /**
     * The route already has enable_favorite_brand_tags=true. The other query values are added
     * after it, and page_size and page_no are always sent because they are non-null.
     */
    @GET("/feed_products.json?enable_favorite_brand_tags=true")
    override fun feedProductsOfFavoriteBrands(@Query("customer_type_id")customerTypeId: Long?,
                                              @Query("page_size")pageSize: Int,
                                              @Query("page_no")pageNo: Int
    ): Observable<ProductList> {
        return impl.feedProductsOfFavoriteBrands(customerTypeId, pageSize, pageNo)
    }

    @GET("/product_detail.json")
    override fun fetchProductDetail(@Query("store_id")storeId: Long?, @Query("product_id")productId: Long?, @Query("product_sku_id")productSkuId: Long?): Observable<Product> {
        // Any of the three ids may be null, and null ones are left out of the query string.
        return impl.fetchProductDetail(storeId, productId, productSkuId)
    }

    @GET("/brand_list.json")
    override fun getBrandList(): Observable<BrandList> {
        return impl.getBrandList()
    }

    @GET("/brand_tag_list.json")
    override fun getBrandTagList(): Observable<BrandTagList> {
        return impl.getBrandTagList()
    }

    @GET("/category_list.json")
    override fun getCategoryList(): Observable<CategoryList> {
        return impl.getCategoryList()
    }

    @GET("/color_type_list.json")
    override fun getColorTypeList(): Observable<ColorTypeList> {
        return impl.getColorTypeList()
    }

    @GET("/customer_type_list.json")
    override fun getCustomerTypeList(): Observable<CustomerTypeList> {
        return impl.getCustomerTypeList()
    }

    @GET("/favorite_products.json")
    override fun getFavoriteProducts(@Query("page_size")pageSize: Int?,
                                     @Query("page_no")pageNo: Int?
    ): Observable<FavoriteList> {
        return impl.getFavoriteProducts(pageSize, pageNo)
    }

    @GET("/favorite_shops.json")
    override fun getFavoriteShops(): Observable<FavoriteShopList> {
        return impl.getFavoriteShops()
    }

    @GET("/maintenance.json")
    override fun getMaintenance(): Observable<Maintenance> {
        return impl.getMaintenance()
    }

    @GET("/member_information.json")
    override fun getMemberInformation(): Observable<MemberInformation> {
        return impl.getMemberInformation()
    }

    @FormUrlEncoded
    @POST("/member_get_token.json")
    override fun getMemberToken(@Field("uid")uid: String?): Observable<Token> {
        return impl.getMemberToken(uid)
    }

    @GET("/order_type_list.json")
    override fun getOrderTypeList(): Observable<OrderTypeList> {
        return impl.getOrderTypeList()
    }

    @GET("/point_information.json")
    override fun getPointInformation(): Observable<PointInformation> {
        return impl.getPointInformation()
    }

    @GET("/popup_information.json")
    override fun getPopupInformation(): Observable<PopupInformation> {
        return impl.getPopupInformation()
    }

    @GET("/price_type_list.json")
    override fun getPriceTypeList(): Observable<PriceTypeList> {
        return impl.getPriceTypeList()
    }

    @GET("/shop_list.json")
    override fun getShopList(): Observable<ShopList> {
        return impl.getShopList()
    }

    @GET("/store_list.json")
    override fun getStoreList(): Observable<StoreList> {
        return impl.getStoreList()
    }

    @GET("/list_version_list.json")
    override fun getVersionList(): Observable<ListVersionList> {
        return impl.getVersionList()
    }

    @FormUrlEncoded
    @POST("/login.json")
    override fun login(@Field("login_id")loginId: String?, @Field("login_password")loginPassword: String?): Observable<LoginInfo> {
        return impl.login(loginId, loginPassword)
    }

    @GET("/member_provisional_consolidate_check.json")
    override fun memberProvisionalConsolidateCheck(): Observable<ProvisionalConsolidationResult> {
        return impl.memberProvisionalConsolidateCheck()
    }

    @GET("/new_uid.json")
    override fun newUid(): Observable<Uid> {
        return impl.newUid()
    }

    @GET("/product_stocks.json")
    override fun productStocks(@Query("product_id")productId:Long?): Observable<ProductStockList> {
        // A null productId leaves product_id out of the query.
        return impl.productStocks(productId)
    }

    @GET("/ranking_products.json")
    override fun rankingProducts(@Query("customer_type_id")customerTypeId: Long?, @Query("category_id")categoryId: Long?, @Query("page_size")pageSize: Int?, @Query("page_no")pageNo: Int?): Observable<ProductList> {
        return impl.rankingProducts(customerTypeId, categoryId, pageSize, pageNo)
    }

    @GET("/recommend_products.json")
    override fun recommendProducts(@Query("product_id")productId: Long): Observable<SimpleProductList> {
        // productId is non-null, so product_id is always sent.
        return impl.recommendProducts(productId)
    }

    @GET("/member_provisional_regist.json")
    override fun registerProvisionally(): Observable<ProvisionalRegistrationResult> {
        return impl.registerProvisionally()
    }

    @GET("/remove_favorite_brand_tag.json")
    override fun removeFavoriteBrand(@Query("brand_tag_id")brandTagId: Long): Observable<ResponseData> {
        // Uses GET like addFavoriteBrand, and passes brand_tag_id as a query value, not a form
        // field.
        return impl.removeFavoriteBrand(brandTagId)
    }

    @FormUrlEncoded
    @POST("/remove_favorite_product.json")
    override fun removeFavoriteProduct(@Field("product_id")productId: Long?, @Field("product_sku_id")productSkuId: Long?): Observable<AddFavorite> {
        // Returns AddFavorite, the same result type as addFavoriteProduct.
        return impl.removeFavoriteProduct(productId, productSkuId)
    }

    @FormUrlEncoded
    @POST("/remove_favorite_shop.json")
    override fun removeFavoriteShop(@Field("shop_name")shopName: String?, @Field("shop_url")shopUrl: String?): Observable<ResponseData> {
        return impl.removeFavoriteShop(shopName, shopUrl)
    }

    @GET("/sale_category_list.json")
    override fun saleCategoryList(@Query("store_id")storeId: Long?, @Query("sale_id")saleId: String?): Observable<SaleCategoryList> {
        // saleId is a String here, while the other ids are Long.
        return impl.saleCategoryList(storeId, saleId)
    }

    @GET("/sale_products.json")
    override fun saleProductList(@Query("store_id")storeId: Long?, @Query("sale_id")saleId: String?, @Query("category_id")categoryId: Long?, @Query("customer_type_id")customerTypeId: Long?, @Query("page_size")pageSize: Int, @Query("page_no")pageNo: Int): Observable<SaleProductList> {
        // pageSize and pageNo are non-null Ints, so paging is always sent, while null ids and
        // customer type are left out.
        return impl.saleProductList(storeId, saleId, categoryId, customerTypeId, pageSize, pageNo)
    }

    @GET("/sale_store_list.json")
    override fun saleStoreList(): Observable<SaleStoreList> {
        return impl.saleStoreList()
    }

    @GET("/search_products.json")
    override fun searchProducts(@Query("keyword")keyword: String?, @Query("category_id")categoryId: Long?, @Query("sub_category_id")subCategoryId: Long?,
                                @Query("color_type_id")colorTypeId: Long?, @Query("customer_type_id")customerTypeId: Long?,
                                @Query("store_id")storeId: Long?, @Query("brand_id")brandId: Long?, @Query("brand_tag_id")brandTagId: Long?,
                                @Query("order_type_id")orderTypeId: Long?, @Query("retail_price_min")retailPriceMin: Int?,
                                @Query("retail_price_max")retailPriceMax: Int?, @Query("price_type_id")priceTypeId: Long?,
                                @Query("page_size")pageSize: Int?, @Query("page_no")pageNo: Int?): Observable<ProductList> {
        // Passes all fourteen values to impl in the same order. They are positional, so reordering
        // WebApi's parameters would silently send values under the wrong query names.
        return impl.searchProducts(keyword, categoryId, subCategoryId, colorTypeId, customerTypeId, storeId, brandId,
            brandTagId, orderTypeId, retailPriceMin, retailPriceMax,  priceTypeId, pageSize, pageNo)
    }

    // A negative sub category id means no sub category filter
    fun searchProducts(bean: SearchBean, pageSize: Int, pageNo: Int): Observable<ProductList> = with(bean){
        // Fields are read from bean through with. For example, a subCategoryId of -1 becomes null
        // and is left out of the query, a value of 5 is sent as is, and null stays null. All other
        // filters are sent unchanged.
        impl.searchProducts(keyword, categoryId, subCategoryId?.let{if (it<0) null else it}, colorTypeId, customerTypeId, storeId, brandId,
            brandTagId, orderTypeId, retailPriceMin, retailPriceMax,  priceTypeId, pageSize, pageNo)
    }

    @FormUrlEncoded
    @POST("/add_barcode_search.json")
    override fun sendProductCodeAndLocationOnSearch(@Field("product_no")productCode: String?,
                                                    @Field("latitude")latitude: Double?,
                                                    @Field("longitude")longitude: Double?
    ): Observable<ResponseData> {
        // Coordinates may be null, and then they are left out of the form body.
        return impl.sendProductCodeAndLocationOnSearch(productCode, latitude, longitude)
    }

}
