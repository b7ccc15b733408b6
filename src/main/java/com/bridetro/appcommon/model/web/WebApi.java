/*
 * Declares the app's HTTP endpoints for Retrofit: each method maps to a .json path, and Retrofit
 * builds the request from the annotations and returns an rx Observable that performs the call when
 * subscribed and emits the parsed entity. @Field arguments go into a form-encoded body, which
 * needs @FormUrlEncoded on the method, while @Query arguments are appended to the URL. Boxed
 * parameters may be null, in which case Retrofit leaves that parameter out; primitive int and long
 * parameters are always sent.
 */
package com.bridetro.appcommon.model.web;

import com.bridetro.appcommon.model.entity.AddCartResult;
import com.bridetro.appcommon.model.entity.AddFavorite;
import com.bridetro.appcommon.model.entity.BrandTagList;
import com.bridetro.appcommon.model.entity.FavoriteBrandList;
import com.bridetro.appcommon.model.entity.FavoriteList;
import com.bridetro.appcommon.model.entity.ListVersionList;
import com.bridetro.appcommon.model.entity.LoginInfo;
import com.bridetro.appcommon.model.entity.Maintenance;
import com.bridetro.appcommon.model.entity.MemberInformation;
import com.bridetro.appcommon.model.entity.PointInformation;
import com.bridetro.appcommon.model.entity.PopupInformation;
import com.bridetro.appcommon.model.entity.Product;
import com.bridetro.appcommon.model.entity.ProductList;
import com.bridetro.appcommon.model.entity.ProvisionalConsolidationResult;
import com.bridetro.appcommon.model.entity.ProvisionalRegistrationResult;
import com.bridetro.appcommon.model.entity.ResponseData;
import com.bridetro.appcommon.model.entity.SaleCategoryList;
import com.bridetro.appcommon.model.entity.SaleProductList;
import com.bridetro.appcommon.model.entity.SaleStoreList;
import com.bridetro.appcommon.model.entity.Token;
import com.bridetro.appcommon.model.entity.TotalCount;
import com.bridetro.appcommon.model.entity.Uid;
import com.bridetro.appcommon.model.entity.list.BrandList;
import com.bridetro.appcommon.model.entity.list.CategoryList;
import com.bridetro.appcommon.model.entity.list.ColorTypeList;
import com.bridetro.appcommon.model.entity.list.CustomerTypeList;
import com.bridetro.appcommon.model.entity.list.FavoriteShopList;
import com.bridetro.appcommon.model.entity.list.OrderTypeList;
import com.bridetro.appcommon.model.entity.list.PriceTypeList;
import com.bridetro.appcommon.model.entity.list.ProductStockList;
import com.bridetro.appcommon.model.entity.list.ShopList;
import com.bridetro.appcommon.model.entity.list.SimpleProductList;
import com.bridetro.appcommon.model.entity.list.StoreList;

import java.util.List;

import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

import rx.Observable;

public interface WebApi {
    @GET("/new_uid.json")
    Observable<Uid> newUid();

    @FormUrlEncoded
    @POST("/member_get_token.json")
    Observable<Token> getMemberToken(@Field("uid") String uid);

    @GET("/favorite_shops.json")
    Observable<FavoriteShopList> getFavoriteShops();

    @FormUrlEncoded
    @POST("/add_favorite_shop.json")
    Observable<ResponseData> addFavoriteShop(@Field("shop_name") String shopName, @Field("shop_url") String shopUrl);

    @FormUrlEncoded
    @POST("/remove_favorite_shop.json")
    Observable<ResponseData> removeFavoriteShop(@Field("shop_name") String shopName, @Field("shop_url") String shopUrl);

    @GET("/member_information.json")
    Observable<MemberInformation> getMemberInformation() ;

    @FormUrlEncoded
    @POST("/add_repro_user.json")
    Observable<ResponseData> addReproUser(@Field("device_token") String deviceToken);

    @GET("/list_version_list.json")
    Observable<ListVersionList> getVersionList();

    /**
     * The paging values are boxed, so passing null omits page_size or page_no from the query
     * string.
     */
    @GET("/favorite_products.json")
    Observable<FavoriteList> getFavoriteProducts(@Query("page_size") Integer pageSize, @Query("page_no") Integer pageNo);

    /**
     * Both product_id and product_sku_id travel as form fields, and a null id is dropped from the
     * body, unlike the primitive ids of the brand-tag calls below.
     */
    @FormUrlEncoded
    @POST("/add_favorite_product.json")
    Observable<AddFavorite> addFavoriteProduct(@Field("product_id") Long product_id, @Field("product_sku_id") Long product_sku_id);

    @FormUrlEncoded
    @POST("/remove_favorite_product.json")
    Observable<AddFavorite> removeFavoriteProduct(@Field("product_id") Long product_id, @Field("product_sku_id") Long product_sku_id);

    @GET("/favorite_brand_tags.json")
    Observable<FavoriteBrandList> favoriteBrands();

    /**
     * Unlike the shop and product calls, these change favorites with a GET and a brand_tag_id
     * query parameter instead of a form body; because id is a primitive long, it is always sent.
     */
    @GET("/add_favorite_brand_tag.json")
    Observable<ResponseData> addFavoriteBrand(@Query("brand_tag_id") long id);

    @GET("/remove_favorite_brand_tag.json")
    Observable<ResponseData> removeFavoriteBrand(@Query("brand_tag_id") long id);

    @GET("/maintenance.json")
    Observable<Maintenance> getMaintenance() ;

    @GET("/popup_information.json")
    Observable<PopupInformation> getPopupInformation() ;

    @GET("/sale_store_list.json")
    Observable<SaleStoreList> saleStoreList();

    @GET("/sale_category_list.json")
    Observable<SaleCategoryList> saleCategoryList(@Query("store_id") Long store_id, @Query("sale_id") String sale_id);

    /**
     * store_id, sale_id, category_id and customer_type_id can be left out by passing null, but
     * page_size and page_no are primitive ints and always appear in the query.
     */
    @GET("/sale_products.json")
    Observable<SaleProductList> saleProductList(@Query("store_id") Long store_id, @Query("sale_id") String sale_id,
                                                @Query("category_id") Long category_id, @Query("customer_type_id") Long customer_type_id,
                                                @Query("page_size") int page_size, @Query("page_no") int page_no);

    /**
     * All fourteen parameters are boxed, so any combination of filters can be left out with null,
     * and only non-null values reach the server.
     */
    @GET("/search_products.json")
    Observable<ProductList> searchProducts(@Query("keyword") String keyword, @Query("category_id") Long category_id,
                                           @Query("sub_category_id") Long sub_category_id, @Query("color_type_id") Long color_type_id,
                                           @Query("customer_type_id") Long customer_type_id, @Query("store_id") Long store_id,
                                           @Query("brand_id") Long brand_id, @Query("brand_tag_id") Long brand_tag_id,
                                           @Query("order_type_id") Long order_type_id, @Query("retail_price_min") Integer retail_price_min,
                                           @Query("retail_price_max") Integer retail_price_max, @Query("price_type_id") Long price_type_id,
                                           @Query("page_size") Integer page_size, @Query("page_no") Integer page_no);

    /**
     * A null latitude or longitude leaves that field out of the form body, while product_no is
     * still sent.
     */
    @FormUrlEncoded
    @POST("/add_barcode_search.json")
    Observable<ResponseData> sendProductCodeAndLocationOnSearch(@Field("product_no") String product_no,
                                                                @Field("latitude") Double latitude,
                                                                @Field("longitude") Double longitude);

    @GET("/product_detail.json")
    Observable<Product> fetchProductDetail(@Query("store_id") Long store_id, @Query("product_id") Long product_id,
                                           @Query("product_sku_id") Long product_sku_id);

    /**
     * The fixed enable_favorite_brand_tags=true stays in the path, and Retrofit appends
     * customer_type_id, page_size and page_no after it; feedProducts below calls the same path
     * without that flag.
     */
    @GET("/feed_products.json?enable_favorite_brand_tags=true")
    Observable<ProductList> feedProductsOfFavoriteBrands(@Query("customer_type_id") Long customer_type_id,
                                                         @Query("page_size") int pageSize, @Query("page_no") int pageNo) ;

    @POST("/cart_count.json")
    Observable<TotalCount> cartCount();

    @FormUrlEncoded
    @POST("/add_cart.json")
    Observable<AddCartResult> addToCart(@Field("sku_id") long id);

    /**
     * Retrofit repeats store_ids once per list element, so [3, 7] gives store_ids=3&store_ids=7,
     * and a null list omits the parameter.
     */
    @GET("/feed_products.json")
    Observable<ProductList> feedProducts(@Query("store_ids") List<Long> store_ids, @Query("page_size") Integer size,
                                         @Query("page_no") Integer pageNo, @Query("customer_type_id") Long customer_type_id);

    @GET("/member_provisional_regist.json")
    Observable<ProvisionalRegistrationResult> registerProvisionally();

    @GET("/member_provisional_consolidate_check.json")
    Observable<ProvisionalConsolidationResult> memberProvisionalConsolidateCheck();

    /**
     * Both credentials go as form fields in the POST body rather than in the URL.
     */
    @FormUrlEncoded
    @POST("/login.json")
    Observable<LoginInfo> login(@Field("login_id") String loginId, @Field("login_password") String loginPassword);

    @GET("/recommend_products.json")
    Observable<SimpleProductList> recommendProducts(@Query("product_id") long id);

    @GET("/product_stocks.json")
    Observable<ProductStockList> productStocks(@Query("product_id") Long product_id);

    @GET("/point_information.json")
    Observable<PointInformation> getPointInformation();

    /**
     * These list endpoints take no parameters and each returns one reference list type with no
     * paging.
     */
    @GET("/store_list.json")
    Observable<StoreList> getStoreList();

    @GET("/category_list.json")
    Observable<CategoryList> getCategoryList();

    @GET("/brand_list.json")
    Observable<BrandList> getBrandList();

    @GET("/brand_tag_list.json")
    Observable<BrandTagList> getBrandTagList();

    @GET("/shop_list.json")
    Observable<ShopList> getShopList();

    @GET("/color_type_list.json")
    Observable<ColorTypeList> getColorTypeList();

    @GET("/customer_type_list.json")
    Observable<CustomerTypeList> getCustomerTypeList();

    @GET("/price_type_list.json")
    Observable<PriceTypeList> getPriceTypeList();

    @GET("/order_type_list.json")
    Observable<OrderTypeList> getOrderTypeList();

    /**
     * customer_type_id and category_id are optional query filters that drop out when null, and
     * paging uses the same boxed page_size and page_no pair as searchProducts.
     */
    @GET("/ranking_products.json")
    Observable<ProductList> rankingProducts(@Query("customer_type_id") Long customer_type_id, @Query("category_id") Long category_id,
                                            @Query("page_size") Integer page_size, @Query("page_no") Integer page_no);
}
