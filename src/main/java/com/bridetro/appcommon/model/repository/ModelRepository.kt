/*
 * Sits between the app's screens and two data sources: a local store (ModelCache plus DBFlow
 * tables) and several web APIs. Master lists are synced in one chain. updateMasterObservable
 * fetches the server's list versions, sends each one that passes the version filters to a matching
 * update method, and records the new version only after that method has saved its rows. Most other
 * methods pass calls through to cache or webApi, and some fill in brand names or low-stock flags
 * from cached tables. Push history merges the fetched feed with stored notification rows, saves
 * the new ones and keeps at most N_MAX_NOTIFICATIONS_TO_KEEP of them.
 */
package com.bridetro.appcommon.model.repository

import android.content.Context
import android.net.Uri
import android.provider.Settings
import android.util.Pair
import android.webkit.CookieManager

import com.bridetro.appcommon.Either
import com.bridetro.appcommon.event.LoggedInWithToken
import com.bridetro.appcommon.event.LogoutSuccessEvent
import com.bridetro.appcommon.event.NewNotificationEvent
import com.bridetro.appcommon.event.StoreListUpdated
import com.bridetro.appcommon.ext.removeAllCookiesCompat
import com.bridetro.appcommon.ext.saveAllWithTransaction
import com.bridetro.appcommon.ext.notContains
import com.bridetro.appcommon.defaultOnError
import com.bridetro.appcommon.manager.RxBus
import com.bridetro.appcommon.model.cache.ModelCache
import com.bridetro.appcommon.model.cache.db.AppDatabase
import com.bridetro.appcommon.model.cache.db.AreaTable
import com.bridetro.appcommon.model.cache.db.AreaTable_Table
import com.bridetro.appcommon.model.cache.db.BrandTable
import com.bridetro.appcommon.model.cache.db.BrandTable_Table
import com.bridetro.appcommon.model.cache.db.BrandTagTable
import com.bridetro.appcommon.model.cache.db.BrandTagTable_Table
import com.bridetro.appcommon.model.cache.db.CategoryTable
import com.bridetro.appcommon.model.cache.db.CategoryTable_Table
import com.bridetro.appcommon.model.cache.db.ColorTypeTable
import com.bridetro.appcommon.model.cache.db.ColorTypeTable_Table
import com.bridetro.appcommon.model.cache.db.CustomerTypeTable
import com.bridetro.appcommon.model.cache.db.CustomerTypeTable_Table
import com.bridetro.appcommon.model.cache.db.NotificationTable
import com.bridetro.appcommon.model.cache.db.NotificationTable_Table
import com.bridetro.appcommon.model.cache.db.OrderTypeTable
import com.bridetro.appcommon.model.cache.db.OrderTypeTable_Table
import com.bridetro.appcommon.model.cache.db.PrefectureTable
import com.bridetro.appcommon.model.cache.db.PrefectureTable_Table
import com.bridetro.appcommon.model.cache.db.PriceTypeTable
import com.bridetro.appcommon.model.cache.db.PriceTypeTable_Table
import com.bridetro.appcommon.model.cache.db.SearchHistoryTable
import com.bridetro.appcommon.model.cache.db.ShopTable
import com.bridetro.appcommon.model.cache.db.ShopTable_Table
import com.bridetro.appcommon.model.cache.db.StoreBrandTable
import com.bridetro.appcommon.model.cache.db.StoreBrandTable_Table
import com.bridetro.appcommon.model.cache.db.StoreForShopSearchTable
import com.bridetro.appcommon.model.cache.db.StoreForShopSearchTable_Table
import com.bridetro.appcommon.model.cache.db.StoreShopTable
import com.bridetro.appcommon.model.cache.db.StoreShopTable_Table
import com.bridetro.appcommon.model.cache.db.StoreTable
import com.bridetro.appcommon.model.cache.db.StoreTable_Table
import com.bridetro.appcommon.model.cache.db.StoreTypeTable
import com.bridetro.appcommon.model.cache.db.StoreTypeTable_Table
import com.bridetro.appcommon.model.cache.db.SubCategoryTable
import com.bridetro.appcommon.model.cache.db.SubCategoryTable_Table
import com.bridetro.appcommon.model.entity.AddCartResult
import com.bridetro.appcommon.model.entity.AddFavorite
import com.bridetro.appcommon.model.entity.BrandTagList
import com.bridetro.appcommon.model.entity.FavoriteBrandList
import com.bridetro.appcommon.model.entity.FavoriteList
import com.bridetro.appcommon.model.entity.FavoriteProduct
import com.bridetro.appcommon.model.entity.KeywordSuggestion
import com.bridetro.appcommon.model.entity.ListVersionList
import com.bridetro.appcommon.model.entity.LoginInfo
import com.bridetro.appcommon.model.entity.Maintenance
import com.bridetro.appcommon.model.entity.MemberInformation
import com.bridetro.appcommon.model.entity.PointInformation
import com.bridetro.appcommon.model.entity.PopupInformation
import com.bridetro.appcommon.model.entity.Product
import com.bridetro.appcommon.model.entity.ProductList
import com.bridetro.appcommon.model.entity.ResponseData
import com.bridetro.appcommon.model.entity.SearchBean
import com.bridetro.appcommon.model.entity.SimpleProduct
import com.bridetro.appcommon.model.entity.Token
import com.bridetro.appcommon.model.entity.TotalCount
import com.bridetro.appcommon.model.entity.Uid
import com.bridetro.appcommon.model.entity.list.Brand
import com.bridetro.appcommon.model.entity.list.BrandList
import com.bridetro.appcommon.model.entity.list.Category
import com.bridetro.appcommon.model.entity.list.CategoryList
import com.bridetro.appcommon.model.entity.list.ColorTypeList
import com.bridetro.appcommon.model.entity.list.CustomerType
import com.bridetro.appcommon.model.entity.list.CustomerTypeList
import com.bridetro.appcommon.model.entity.list.OrderTypeList
import com.bridetro.appcommon.model.entity.list.PriceTypeList
import com.bridetro.appcommon.model.entity.list.ProductStockList
import com.bridetro.appcommon.model.entity.list.Shop
import com.bridetro.appcommon.model.entity.list.ShopList
import com.bridetro.appcommon.model.entity.list.SimpleProductList
import com.bridetro.appcommon.model.entity.list.Store
import com.bridetro.appcommon.model.entity.list.StoreForShopSearch
import com.bridetro.appcommon.model.entity.list.StoreList
import com.bridetro.appcommon.model.entity.list.StoreType
import com.bridetro.appcommon.model.entity.list.SubCategory
import com.bridetro.appcommon.model.web.GcmData
import com.bridetro.appcommon.model.web.NewsFeed
import com.bridetro.appcommon.model.web.ReproWebApiWrapper
import com.bridetro.appcommon.model.web.RetrofitHttpClient
import com.bridetro.appcommon.model.web.WebApiWrapper
import com.bridetro.appcommon.model.web.WebHeaders
import com.google.firebase.iid.FirebaseInstanceId
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.raizlabs.android.dbflow.config.DatabaseDefinition
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.sql.language.Delete
import com.raizlabs.android.dbflow.sql.language.SQLCondition
import com.raizlabs.android.dbflow.sql.language.Select
import com.raizlabs.android.dbflow.structure.Model
import org.joda.time.Duration
import retrofit.RestAdapter
import retrofit.converter.GsonConverter
import retrofit.http.GET
import retrofit.http.Query
import rx.Completable
import rx.Observable
import rx.Single
import rx.schedulers.Schedulers
import timber.log.Timber
import java.util.Date

/**
 * whiteList is only read in init, where it becomes mWhiteList. suiseiUrl is only read when
 * suiseiApi is first built, so an empty default only matters if search suggestions are requested.
 */
class ModelRepository(
        internal val context: Context,
        internal val cache: ModelCache,
        internal val webApi: WebApiWrapper,
        internal val reproWebApi: ReproWebApiWrapper,
        internal val webHeaders: WebHeaders,
        internal val webviewUrl: String,
        whiteList: List<String>,
        val scheme: String,
        internal val appId: String,
        internal val appVersion: String,
        suiseiUrl: String = ""
) {
    companion object {
        /**
         * Caps both the notification list returned by pushHistories and the stored rows it keeps,
         * once that list grows past the cap.
         */
        val N_MAX_NOTIFICATIONS_TO_KEEP = 200
    }

    internal val mWhiteList: List<String>

    // Joins the last two labels of the host with a dot; hosts with at most two labels are returned as they are
    fun Uri.getDomain(): String? {
        // A null host returns null and an empty host returns "". A null host yields null, so the
        // URL is never matched by checkWebWhiteList.
        if (host.isNullOrEmpty()) {
            return host
        }

        // host is known to be non-empty at this point, so the split always gives at least one
        // label.
        val hostArray = host!!.split(".")
        if (hostArray.size <= 2) {
            return host
        }
        return hostArray[hostArray.lastIndex - 1] + "." + hostArray[hostArray.lastIndex]
    }

    /**
     * Uses the member extension getDomain, so whitelist entries are reduced with exactly the same
     * rule that checkWebWhiteList applies to the URLs it checks.
     */
    init {
        mWhiteList =
                whiteList
                        .map { Uri.parse(it) }
                        .map { it.getDomain() }
                        .filterNot { it.isNullOrEmpty() }
                        .map { it!! }
    }

    /**
     * Looked up from FlowManager on every read. The update methods read it once into a local and
     * pass that to each save.
     */
    private val database: DatabaseDefinition
        get() = FlowManager.getDatabase(AppDatabase::class.java)

    /**
     * Stored only in cache, so the value outlives this repository instance.
     */
    var columnCount: Int
        get() = cache.getColumnCount()
        set(n) {
            cache.setColumnCount(n)
        }

    val isInitializedMaster: Boolean
        get() = cache.isInitializedMaster()


    /**
     * Without forceUpdate, a call within 20 minutes of the stored master update time emits
     * nothing. For example, a last update at 12:00 and a call at 12:15 gives 15 minutes, which is
     * under 20, so the result is empty. Otherwise the current time is stored first and the version
     * list is requested.
     */
    fun updateMasterObservable(listVersion: List<String>? = null, forceUpdate: Boolean = false): Observable<out ResponseData> {
        val now = Date().time
        if (!forceUpdate) {
            val duration = Duration(cache.getUpdateDateMaster(), now)
            Timber.d("check duration ${duration.standardMinutes}")
            if (duration.standardMinutes < 20) {
                Timber.d("not check list_version_list")
                return Observable.empty()
            } else {
                Timber.d("check list_version_list")
            }
        }
        // The time is saved before any request is made. A failed or empty sync therefore still
        // starts a new 20-minute window for later unforced calls.
        cache.putUpdateDateMaster(now)

        // For each entry that passes VersionListFilter and VersionUpdateCheck, the list name picks
        // the update method whose Observable is merged into the result.
        return versionList
                .flatMap(VersionListFilter(listVersion))
                .filter(VersionUpdateCheck) // upgrade only
                .flatMap { versionList: ListVersionList.VersionList ->
                    val updateObservable: Observable<out ResponseData>? = when (versionList.listName) {
                        "shop_list" -> updateShopList()
                        "customer_type_list" -> updateCustomerTypeList()
                        "color_type_list" -> updateColorTypeList()
                        "order_type_list" -> updateOrderTypeList()
                        "brand_tag_list" -> updateBrandTagList()
                        "category_list" -> updateCategoryList()
                        "price_type_list" -> updatePriceTypeList()
                        "store_list" -> updateStoreList()
                        "brand_list" -> updateBrandList()
                        else -> null
                    }
                    // This doOnNext sits downstream of the update method's own doOnNext, so the
                    // version is stored only after that list's rows have been saved and stale rows
                    // deleted.
                    updateObservable?.doOnNext { cache.putMasterVersion(versionList) }
                }
    }

    /**
     * Subscribes and forgets: values are ignored, errors go to defaultOnError, and the
     * subscription is not kept, so it cannot be cancelled.
     */
    fun updateMaster() {
        updateMasterObservable()
                .subscribe(
                        { },
                        defaultOnError
                )
    }

    /**
     * Saving runs inside doOnNext on the thread that emits the response. A null categoryList
     * leaves both category tables unchanged.
     */
    private fun updateCategoryList(): Observable<CategoryList> {
        return webApi.categoryList.doOnNext { response: CategoryList ->
            Timber.i("category : $response")
            val categoryList = response.categoryList
            if (categoryList == null) {
                return@doOnNext
            }
            // Only categories with both an id and a name are kept. Their position in this filtered
            // list becomes the stored index.
            val tempList = ArrayList<Category>()
            for (category in categoryList) {
                if (category.categoryId != null && category.categoryName != null) {
                    tempList.add(category)
                }
            }
            val zipped = tempList
                    .map { category: Category ->
                        Pair.create(
                                CategoryTable(category),
                                category.subCategoryList.orEmpty())
                    }
            val parentList: List<CategoryTable> = zipped.mapIndexed { index, pair ->
                pair.first.apply { this.index = index }
            }

            val db = database
            saveAllWithTransaction(db, parentList)
            // Runs after the save, so every id in the new list keeps its row. Any other categoryId
            // row is removed, making the table match the response.
            deleteWhere<CategoryTable>(CategoryTable_Table.categoryId notContains parentList.map { it.categoryId })

            // Subcategories missing an id or name are skipped. Each remaining one is linked to its
            // parent CategoryTable.
            val childList: List<SubCategoryTable> = zipped
                    .map { p: Pair<CategoryTable, List<SubCategory>> ->
                        p.second
                                .filter { it.subCategoryId != null && it.subCategoryName != null }
                                .map { subCategory: SubCategory ->
                                    SubCategoryTable(
                                            p.first,
                                            subCategory.subCategoryId!!,
                                            subCategory.subCategoryName!!)
                                }
                    }
                    .flatten()
            // The index counts across all categories, not within each one. For example, category A
            // with 2 subcategories followed by B with 3 gives indexes 0 to 4, not 0, 1, 0, 1, 2.
            childList.forEachIndexed { index, subCategoryTable ->
                subCategoryTable.index = index
            }
            saveAllWithTransaction(db, childList)

            // Subcategories whose parent category was dropped by the filter are not in childList,
            // so their rows are deleted here as well.
            deleteWhere<SubCategoryTable>(SubCategoryTable_Table.subCategoryId notContains childList.map { it.subCategoryId })
        }
    }

    /**
     * Stores without a name are skipped. Position after filtering becomes the index.
     */
    private fun updateStoreList(): Observable<StoreList> {
        return webApi.storeList.doOnNext { storeList: StoreList ->
            Timber.i("store : $storeList")
            val storeTables = storeList.storeList
                    .filter { store: Store -> store.storeName != null }
                    .map(::StoreTable)
                    .mapIndexed { index, storeTable -> storeTable.apply { this.index = index } }

            val db = database
            saveAllWithTransaction(db, storeTables)
            deleteWhere<StoreTable>(StoreTable_Table.storeId notContains storeTables.map { it.storeId })

            // storeBrandList is read as Store items, and only those with a brandId are kept. Stale
            // rows are matched on brandId, not storeId.
            val storeBrandTables = storeList.storeBrandList
                    .filter { store: Store -> store.brandId != null }
                    .map(::StoreBrandTable)
                    .mapIndexed { index, storeBrandTable -> storeBrandTable.apply { this.index = index } }

            saveAllWithTransaction(db, storeBrandTables)
            deleteWhere<StoreBrandTable>(StoreBrandTable_Table.brandId notContains storeBrandTables.map { it.brandId })
            // Sent after both the store table and the store-brand table are written, so listeners
            // read the updated rows.
            RxBus.send(StoreListUpdated())
        }
    }

    /**
     * A null brandList leaves the table unchanged. All other brands are saved without any
     * filtering of ids or names.
     */
    private fun updateBrandList(): Observable<BrandList> {
        return webApi.brandList.doOnNext { response: BrandList ->
            Timber.i("brand : $response")
            val brandList = response.brandList
            if (brandList == null) {
                return@doOnNext
            }
            val brandTables = brandList.mapIndexed { index, brand ->
                BrandTable(brand.brandId, brand.brandName, brand.brandNameJa, brand.iconImageUrl).apply { this.index = index }
            }
            val db = database
            saveAllWithTransaction(db, brandTables)
            deleteWhere<BrandTable>(BrandTable_Table.brandId notContains brandTables.map { it.brandId })
        }
    }

    /**
     * brandTagList has no null check here. Every item is saved and indexed by its position.
     */
    private fun updateBrandTagList(): Observable<BrandTagList> {
        return webApi.brandTagList.doOnNext { response: BrandTagList ->
            val brandTagTables = response.brandTagList.mapIndexed { index, item ->
                BrandTagTable(item).apply { this.index = index }
            }
            val db = database
            saveAllWithTransaction(db, brandTagTables)
            deleteWhere<BrandTagTable>(BrandTagTable_Table.id notContains brandTagTables.map { it.id })
        }
    }

    /**
     * Shop-related tables take row ids 1..n from list order instead of server keys. Stale rows are
     * removed by deleting ids above n. For example, 50 stored shops and 42 fetched means ids 1 to
     * 42 are overwritten and 43 to 50 are deleted.
     */
    private fun updateShopList(): Observable<ShopList> {
        return webApi.shopList.doOnNext { shopList: ShopList ->
            Timber.i("shop : $shopList")

            val db = database
            // Maps each Shop to its new table row so the link rows below can reuse the assigned
            // id. A Shop equal to an earlier one maps to the later row.
            val shopToShopTableMap = mutableMapOf<Shop, ShopTable>()
            val shopTables: List<ShopTable> = shopList.shopList.mapIndexed { index, shop ->
                ShopTable(shop).apply { this.id = index + 1L }.also { shopToShopTableMap[shop] = it }
            }
            saveAllWithTransaction(db, shopTables)
            deleteWhere<ShopTable>(ShopTable_Table.id.greaterThan(shopTables.size.toLong()))

            val storeShopTables: MutableList<StoreShopTable> = mutableListOf()
            // Builds one link row per shop and store short name pair, in order. For example, shop
            // 1 with stores [a, b] and shop 2 with [c] gives link ids 1, 2 and 3.
            for (shop in shopList.shopList) {
                for (storeShortName in shop.stores) {
                    val shopTable = shopToShopTableMap[shop]
                    if (shopTable != null) {
                        storeShopTables += StoreShopTable(shopTable.id, storeShortName).apply {
                            id = storeShopTables.size + 1L
                        }
                    }
                }
            }
            saveAllWithTransaction(db, storeShopTables)
            deleteWhere<StoreShopTable>(StoreShopTable_Table.id.greaterThan(storeShopTables.size.toLong()))

            // A null storeList becomes an empty list, and deleting ids above 0 then clears the
            // table.
            val storeForShopSearchs = shopList.storeList?.mapIndexed { index, store ->
                StoreForShopSearchTable(store).apply { id = index.toLong() + 1 }
            }.orEmpty()
            saveAllWithTransaction(db, storeForShopSearchs)
            deleteWhere<StoreForShopSearchTable>(StoreForShopSearchTable_Table.id.greaterThan(storeForShopSearchs.size.toLong()))

            // A null storeTypeList also clears StoreTypeTable through the greaterThan(0) delete.
            val storeTypes = shopList.storeTypeList?.mapIndexed { index, storeType ->
                StoreTypeTable(storeType).apply { this.id = index + 1L }
            }.orEmpty()
            saveAllWithTransaction(db, storeTypes)
            deleteWhere<StoreTypeTable>(StoreTypeTable_Table.id.greaterThan(storeTypes.size.toLong()))

            // Each prefecture row stores its area's name. Prefecture ids continue across areas, so
            // area X with 2 prefectures and area Y with 3 gives prefecture ids 1 to 5.
            val areas: MutableList<AreaTable> = mutableListOf()
            val prefectures: MutableList<PrefectureTable> = mutableListOf()
            for (area in shopList.areaList) {
                val areaTable = AreaTable(area.name).apply {
                    id = areas.size + 1L
                }
                areas += areaTable

                for (prefecture in area.prefectures) {
                    prefectures += PrefectureTable(prefecture.name, area.name).apply {
                        id = prefectures.size + 1L
                    }
                }
            }

            saveAllWithTransaction(db, areas)
            deleteWhere<AreaTable>(AreaTable_Table.id.greaterThan(areas.size.toLong()))

            saveAllWithTransaction(db, prefectures)
            deleteWhere<PrefectureTable>(PrefectureTable_Table.id.greaterThan(prefectures.size.toLong()))
        }
    }

    /**
     * A null priceTypeList keeps the current rows. Entries missing an id or name are dropped
     * before indexing.
     */
    private fun updatePriceTypeList(): Observable<PriceTypeList> {
        return webApi.priceTypeList.doOnNext { response: PriceTypeList ->
            Timber.i("price : $response")
            val priceTypeList = response.priceTypeList
            if (priceTypeList == null) {
                return@doOnNext
            }
            val priceTypeTableList = priceTypeList.filter { it.priceTypeId != null && it.priceTypeName != null }
                    .mapIndexed { index, priceType ->
                        PriceTypeTable(priceType.priceTypeId!!, priceType.priceTypeName!!).apply { this.index = index }
                    }
            val db = database
            saveAllWithTransaction(db, priceTypeTableList)
            deleteWhere<PriceTypeTable>(PriceTypeTable_Table.priceTypeId notContains priceTypeTableList.map { it.priceTypeId })
        }
    }

    /**
     * Same pattern as price types: a null list is a no-op, incomplete entries are filtered out,
     * rows are saved, then absent ids are deleted.
     */
    private fun updateColorTypeList(): Observable<ColorTypeList> {
        return webApi.colorTypeList.doOnNext { response: ColorTypeList ->
            Timber.i("color : $response")
            val colorTypeList = response.colorTypeList
            if (colorTypeList == null) {
                return@doOnNext
            }
            val colorTypeTableList = colorTypeList.filter { it.colorTypeId != null && it.colorTypeName != null }
                    .mapIndexed { index, colorType ->
                        ColorTypeTable(colorType.colorTypeId!!, colorType.colorTypeName!!).apply { this.index = index }
                    }
            val db = database
            saveAllWithTransaction(db, colorTypeTableList)
            deleteWhere<ColorTypeTable>(ColorTypeTable_Table.colorTypeId notContains colorTypeTableList.map { it.colorTypeId })
        }
    }

    /**
     * Incomplete entries are dropped. Stale rows are matched on the table's genderTypeId column.
     */
    private fun updateCustomerTypeList(): Observable<CustomerTypeList> {
        return webApi.customerTypeList.doOnNext { response: CustomerTypeList ->
            Timber.i("customer : $response")
            val customerTypeList = response.customerTypeList
            if (customerTypeList == null) {
                return@doOnNext
            }

            val customerTypeTableList = customerTypeList.filter { it.customerTypeId != null && it.customerTypeName != null }
                    .mapIndexed { index, customerType ->
                        CustomerTypeTable(customerType.customerTypeId!!, customerType.customerTypeName!!).apply { this.index = index }
                    }
            val db = database
            saveAllWithTransaction(db, customerTypeTableList)
            deleteWhere<CustomerTypeTable>(CustomerTypeTable_Table.genderTypeId notContains customerTypeTableList.map { it.genderTypeId })
        }
    }

    /**
     * A null orderTypeList keeps existing rows. Incomplete entries are skipped, and the rest are
     * indexed by their filtered position.
     */
    private fun updateOrderTypeList(): Observable<OrderTypeList> {
        return webApi.orderTypeList.doOnNext { response: OrderTypeList ->
            val orderTypeList = response.orderTypeList
            if (orderTypeList == null) {
                return@doOnNext
            }
            val tables = orderTypeList.filter { it.orderTypeId != null && it.orderTypeName != null }
                    .mapIndexed { index, orderType ->
                        OrderTypeTable(orderType.orderTypeId!!, orderType.orderTypeName!!).apply { this.index = index }
                    }
            val db = database
            saveAllWithTransaction(db, tables)
            deleteWhere<OrderTypeTable>(OrderTypeTable_Table.orderTypeId notContains tables.map { it.orderTypeId })
        }
    }

    /**
     * reified lets T::class.java name the table. The delete runs immediately and is not part of
     * the preceding saveAllWithTransaction call.
     */
    private inline fun <reified T : Model> deleteWhere(condition: SQLCondition) {
        Delete().from(T::class.java).where(condition).execute()
    }


    /**
     * Each read returns webApi's versionList; this class adds no caching of its own.
     */
    val versionList: Observable<ListVersionList>
        get() = webApi.versionList

    /**
     * A stored non-empty UID is returned without a request. Otherwise the server creates one, and
     * it is stored before subscribers receive it.
     */
    fun fetchUid(): Observable<Uid> {
        val rawUid = cache.getUid()
        if (!rawUid.isNullOrEmpty()) {
            return Observable.just<Uid>(Uid(rawUid))
        }
        return webApi.createUid()
                .doOnNext { newUid -> cache.setUid(newUid.uid) }
    }

    fun useApp() {
        cache.useApp(true)
    }

    fun isUseUser(): Boolean {
        return cache.isUseUser()
    }

    fun hasUid(): Boolean {
        return !this.cache.getUid().isNullOrEmpty()
    }

    val uid: String?
        get() = cache.getUid()

    /**
     * Emits a single Unit whether or not a request was needed. Errors from UID creation pass
     * through.
     */
    fun ensureUid(): Observable<Unit> {
        if (hasUid()) {
            return Observable.just(Unit)
        }
        return fetchUid().map { it.let { Unit } }
    }

    val maintenance: Observable<Maintenance>
        get() = webApi.maintenance

    val memberInfo: ModelCache.MemberInfo
        get() = cache.getMemberInfo()

    /**
     * Token, member name and house card number are written to cache as soon as the login response
     * arrives.
     */
    fun login(id: String, password: String): Observable<LoginInfo> {
        return webApi.login(id, password).doOnNext { loginInfo ->
            cache.setLoginUserInfo(loginInfo.getToken(), loginInfo.getMemberName(), loginInfo.getHouseCardNumber())
        }
    }

    /**
     * Cookies are cleared and the cache is logged out before LogoutSuccessEvent is sent, so
     * listeners see the logged-out state.
     */
    fun logout() {
        CookieManager.getInstance().removeAllCookiesCompat()
        cache.logout()
        RxBus.send(LogoutSuccessEvent)
    }

    val isLogin: Boolean
        get() = cache.isLogin()

    /**
     * True when not logged in but a house card number is cached, as registerProvisionally stores
     * one.
     */
    val isLoggedInProvisionally: Boolean
        get() {
            return !isLogin && !cache.getHouseCardNumber().isNullOrEmpty()
        }

    val pointInformation: Observable<PointInformation>
        get() = webApi.pointInformation

    fun getAllCategory(): List<CategoryTable> {
        return cache.getAllCategory()
    }

    fun getCategoriesFilteredCustomer(customerType: Long?): List<CategoryTable> {
        return cache.getCategoriesFilteredCustomer(customerType)
    }

    fun getAllStore(): List<StoreTable> {
        return cache.getAllStore()
    }

    fun getAllStoreBrand(): List<StoreTable> {
        return cache.getAllStoreBrand()
    }

    fun getAllStoreForShopSearch(): List<StoreForShopSearchTable> {
        return cache.getAllStoreForShopSearch()
    }

    fun getAllBrand(): List<BrandTable> {
        return cache.getAllBrand()
    }

    /**
     * Observable.just runs the cache read when this method is called, not when the result is
     * subscribed.
     */
    fun getAllBrandTags(): Observable<List<BrandTagList.Item>> {
        return Observable
                .just(cache.getAllBrandTags().map { it.toBrandTag() })
    }

    fun getShops(): List<ShopTable> {
        return cache.getShops()
    }

    fun getShopsBy(storeShortName: String, areaName: String): List<Shop> {
        return cache.getShopsBy(storeShortName, areaName).map { it.toShop() }
    }

    fun getShopsBy(areaName: String): List<Shop> {
        return cache.getShopsBy(areaName).map { it.toShop() }
    }

    fun getAllColor(): List<ColorTypeTable> {
        return cache.getAllColor()
    }

    fun getAllPriceType(): List<PriceTypeTable> {
        return cache.getAllPriceType()
    }

    fun getAllOrderType(): List<OrderTypeTable> {
        return cache.getAllOrderType()
    }

    fun getAllStoreTypes(): List<StoreType> {
        return cache.getAllStoreTypes().map { it.toStoreType() }
    }

    fun getPrefecturesBy(areaName: String): List<String> {
        return cache.getPrefecturesBy(areaName)
    }

    fun getSearchHistories(): List<SearchHistoryTable> {
        return cache.getSearchHistories()
    }

    fun getSearchKeywordHistories(): List<String?> {
        return cache.getSearchKeywordHistories()
    }

    /**
     * The first call builds suiseiApi, which needs a usable suiseiUrl. Each suggestion is reduced
     * to its itemKeywords.
     */
    fun getSearchCandidates(input: String): Observable<List<String>> {
        return suiseiApi.getSuggestion(input)
                .map { it.itemKeywords }
    }

    fun putSelectCustomer(customerId: Long?) {
        cache.putSelectCustomer(customerId)
    }

    /**
     * Returns null when no customer type is selected in cache.
     */
    fun getSelectCustomer(): CustomerType? {

        return cache.getSelectCustomer()?.toCustomerType()
    }

    fun getSelectedCustomerTypeId(): Long? {
        return cache.getSelectedCustomerTypeId()
    }

    fun isSelectedFeedStore(storeId: Long): Boolean {
        return cache.isSelectedFeedStore(storeId)
    }

    fun updateSelectedFeedStore(all: Any, myFeed: Any, id: Either<Long, Any>, includeThisStore: Boolean) {
        return cache.updateSelectedFeedStore(all, myFeed, id, includeThisStore)
    }

    fun getSelectedAndOrderedFeedStores(): List<StoreTable> {
        return cache.getSelectedAndOrderedFeedStores()
    }

    /**
     * Left entries become Store objects. Right entries are passed through as they are.
     */
    fun getOrderedStores(all: Any, myFeed: Any): List<Either<Store, Any>> {
        return cache.getOrderedStores(all, myFeed).map {
            when (it) {
                is Either.Left -> Either.Left(it.value.toStore())
                is Either.Right -> it
            }
        }
    }

    fun getDisabledStoreIds(all: Any, myFeed: Any): List<Either<Long, Any>> {
        return cache.getDisabledStoreIds(all, myFeed)
    }

    /**
     * Store entries are reduced to their storeId before saving. The write runs on a new thread and
     * this method returns before it finishes.
     */
    fun saveStoreOrderAndSelection(all: Any, myFeed: Any, stores: List<Either<Store, Any>>, disabledStoreIds: Collection<Either<Long, Any>>) {
        Completable
                .create { subscriber ->
                    cache.updateOrderedFeedStores(all, myFeed, stores.map {
                        when (it) {
                            is Either.Left -> Either.Left(it.value.storeId)
                            is Either.Right -> it
                        }
                    })
                    cache.saveDisabledStoreIds(all, myFeed, disabledStoreIds)
                    subscriber.onCompleted()
                }
                .subscribeOn(Schedulers.newThread())
                .subscribe()
    }

    /**
     * The null key stands for the all-stores entry. It and every known store start enabled, and
     * each disabled id switches one of them to false. Disabled ids that match no stored store are
     * ignored.
     */
    fun getFeedStoreSelectionMap(): Map<StoreTable?, Boolean> {
        val allStores = getAllStore()
        val allStoreTablesMap = allStores.map { it.storeId to it }.toMap()
        val disabledStoreIds = cache.getDisabledStoreIds()
        return mutableMapOf<StoreTable?, Boolean>(null to true)
                .apply {
                    for (store in allStores) { put(store, true) }
                    for (disabledId in disabledStoreIds) {
                        // -1 stands for the entry without a store
                        if (disabledId == StoreTable.ID_ALL) {
                            put(null, false)
                        } else {
                            val storeTable = allStoreTablesMap[disabledId]
                            if (storeTable != null) { put(storeTable, false) }
                        }
                    }
                }
    }

    /**
     * Brand names are filled from the cached brand table before subscribers receive the list.
     */
    fun searchProduct(bean: SearchBean, pageSize: Int, pageNo: Int): Observable<ProductList> {
        return webApi.searchProducts(bean, pageSize, pageNo)
                .doOnNext { productList ->
                    combineBrandName(productList.productList)
                }
    }

    fun fetchProductDetail(storeId: Long?, productId: Long?, productSkuId: Long?): Observable<Product> {
        return webApi.fetchProductDetail(storeId, productId, productSkuId)
    }


    fun getFavoriteProducts(pageSize: Int, pageNo: Int): Observable<FavoriteList> {
        return webApi.getFavoriteProducts(pageSize, pageNo).doOnNext { favoriteList ->
            combineBrandName(favoriteList.favoriteProducts)
            combineStockInfo(favoriteList.favoriteProducts)
        }
    }

    /**
     * When exactly one store id is given, the customer type is dropped unless that store lists it;
     * an unknown store also drops it. For example, storeIds [5] with type 2, where store 5 lists
     * [1], sends null. A type of 0 is also sent as null.
     */
    fun getFeedProducts(storeIds: List<Long>?, pageSize: Int, pageNo: Int, customerType: Long?): Observable<ProductList> {
        var effectiveCustomerType = customerType
        if (storeIds != null && storeIds.size == 1) {
            storeIds.getOrNull(0)?.let {
                val store = getStoreById(it)
                if ((store?.customerTypes?.contains(effectiveCustomerType) != true)) {
                    effectiveCustomerType = null
                }
            }
        }
        return webApi.feedProducts(storeIds, pageSize, pageNo, effectiveCustomerType?.takeIf { it != 0L })
                .doOnNext { productList ->
                    combineBrandName(productList.productList)
                }
    }

    /**
     * Brand names come from the local brand table, so brands not yet synced leave brandName null.
     */
    fun fetchFeedProductsOfFavoriteBrands(customerTypeId: Long?, pageSize: Int, pageNo: Int): Observable<ProductList> {
        return webApi.feedProductsOfFavoriteBrands(customerTypeId, pageSize, pageNo)
                .doOnNext { productList ->
                    combineBrandName(productList.productList)
                }
    }

    fun fetchFavoriteBrands(): Observable<FavoriteBrandList> {
        return webApi.favoriteBrands()
    }

    fun addFavoriteBrand(brandId: Long): Observable<ResponseData> {
        return webApi.addFavoriteBrand(brandId)
    }

    fun removeFavoriteBrand(brandId: Long): Observable<ResponseData> {
        return webApi.removeFavoriteBrand(brandId)
    }

    /**
     * @call_api ランキング商品検索
     */
    fun getRankingProducts(categoryId: Long?, customerTypeId: Long?, pageSize: Int, pageNo: Int): Observable<ProductList> {
        // A customer type of 0 is sent as null. Note the call passes customerTypeId before
        // categoryId, which is the reverse of this method's parameter order.
        return webApi.rankingProducts(customerTypeId?.takeIf { it != 0L }, categoryId, pageSize, pageNo)
                .doOnNext { productList ->
                    combineBrandName(productList.productList)
                }
    }

    fun generateWebViewHeaders(): Map<String, String> {
        return webHeaders.generateWebViewHeaders(appId, appVersion)
    }


    /**
     * If the token is already recorded in cache, nothing is emitted. Otherwise the member token is
     * fetched by UID, login info and the token are stored, and LoggedInWithToken is sent.
     */
    fun getMemberToken(token: String): Observable<Token> {
        return if (!cache.containsMemberToken(token)) {
            webApi.getMemberToken(cache.getUid())
                    .doOnNext { memberToken ->
                        cache.setLoginUserInfo(memberToken.token, memberToken.memberName, memberToken.houseCardNumber)
                        cache.setMemberToken(token)
                        RxBus.send(LoggedInWithToken())
                    }
        } else {
            Observable.empty()
        }
    }

    val popupInformation: Observable<PopupInformation>
        get() {
            // The popup is requested only when cache.checkDay() is true; otherwise this completes
            // empty.
            return if (cache.checkDay()) {
                Timber.i("checkday true")
                webApi.popupInformation
            } else {
                Timber.i("checkday false")
                Observable.empty()
            }
        }

    /**
     * Created by WebviewApiFactory on first access and then reused.
     */
    val webviewApi: WebviewApi by lazy(WebviewApiFactory(this))

    /**
     * Built on first use. Gson maps snake_case fields and parses KeywordSuggestion with its own
     * deserializer. The log level is NONE, so the Timber logger receives no messages.
     */
    private val suiseiApi: SuiseiApi by lazy {
        val gson: Gson = GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .registerTypeAdapter(KeywordSuggestion::class.java, KeywordSuggestion.Deserializer())
                .create()
        RestAdapter.Builder()
                .setEndpoint(suiseiUrl)
                .setLog { message -> Timber.d(message) }
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .setConverter(GsonConverter(gson))
                .setClient(RetrofitHttpClient(context, null))
                .build()
                .create(SuiseiApi::class.java)
    }

    interface WebviewApi {
        @GET("/sp/api/?c=app")
        fun keepSession(): Observable<Unit>
    }

    interface SuiseiApi {
        @GET("/suggest/keywords")
        fun getSuggestion(@Query("input") input: String): Observable<KeywordSuggestion>
    }

    fun getAreaNames(): List<String> {
        return cache.getAreaNames()
    }

    fun getStoresByIds(vararg ids: Long): List<Store> {
        return cache.getStoresByIds(*ids).map { it.toStore() }
    }

    fun getStoreById(id: Long): Store? {
        val store = cache.getStoreById(id) ?: return null
        return store.toStore()
    }

    fun getStoreForShopSearchById(storeId: Long): StoreForShopSearch? {
        return cache.getStoreForShopSearchById(storeId)?.toStoreForShopSearch()
    }

    /**
     * Joins shop-to-store link rows with stores looked up once by distinct short name. Links whose
     * store is missing are dropped. When a shop has several links, toMap keeps the last one.
     */
    fun getMapOfShopIdToStore(shopIds: List<Long>? = null): Map<Long, StoreForShopSearch> {
        val storeShops = cache.getStoreShops(shopIds)

        // Get stores
        val storeShortNames: Iterable<String> = storeShops.map { it.storeShortName }
        val storeShortNameToStoreMap =
                cache
                        .getStoresByStoreShortNames(storeShortNames.distinct())
                        .map { it.toStoreForShopSearch() }
                        .associateBy { it.storeShortName }

        return storeShops
                .map {
                    Pair(
                            it.shopId,
                            storeShortNameToStoreMap[it.storeShortName])
                }
                .filter { it.second != null }
                .map { it.first to it.second!! }
                .toMap()
    }

    /**
     * Uses only the first link row for the shop. Returns null if there is no link or no matching
     * store.
     */
    fun getStoreOfShop(shopId: Long): StoreForShopSearch? {
        return cache
                .getStoreShops(listOf(shopId))
                .firstOrNull()
                ?.let { cache.getStoreByStoreShortName(it.storeShortName)?.toStoreForShopSearch() }
    }

    fun getShopById(shopId: Long): Shop? {
        return cache.getShopById(shopId)?.toShop()
    }

    fun getBrandsByIds(ids: Array<Long>): List<Brand> {
        return cache.getBrandsByIds(ids).map { it.toBrand() }
    }

    fun getOrderType(orderTypeId: Long): OrderTypeTable? {
        return cache.getOrderType(orderTypeId)
    }

    fun getOrderTypeDefault(): OrderTypeTable? {
        return cache.getOrderTypeDefault()
    }

    fun getBrand(id: Long): BrandTable? {
        return cache.getBrand(id)
    }

    fun getStore(id: Long): StoreTable? {
        return cache.getStore(id)
    }

    fun getCategory(id: Long): CategoryTable? {
        return cache.getCategory(id)
    }

    fun getSubCategory(id: Long): SubCategoryTable? {
        return cache.getSubCategory(id)
    }

    fun getColorType(id: Long): ColorTypeTable? {
        return cache.getColorType(id)
    }

    fun getPriceType(id: Long): PriceTypeTable? {
        return cache.getPriceType(id)
    }

    val customerTypes: List<CustomerType>
        get() = cache.getCustomerTypes().map { it.toCustomerType() }

    fun getCustomer(id: Long): CustomerType? {
        val customer = cache.getCustomer(id) ?: return null
        return customer.toCustomerType()
    }

    fun cartCount(): Observable<TotalCount> {
        return webApi.cartCount()
    }

    fun getProductStocks(productId: Long): Observable<ProductStockList> {
        return webApi.productStocks(productId)
    }

    /**
     * @call_api カートへ商品登録
     */
    fun addToCart(productSkuId: Long): Observable<AddCartResult> {
        return webApi.addToCart(productSkuId)
    }

    /**
     * @call_api お気に入り登録
     */
    fun favorProduct(productId: Long?, productSkuId: Long?): Observable<AddFavorite> {
        return webApi.addFavoriteProduct(productId, productSkuId)
    }

    /**
     * @call_api お気に入り削除
     */
    fun unfavorProduct(productId: Long?, productSkuId: Long?): Observable<AddFavorite> {
        return webApi.removeFavoriteProduct(productId, productSkuId)
    }


    /**
     * Returns null when the category is not cached.
     */
    fun getCategoryNameById(id: Long): String? {
        return cache.getCategoryById(id)?.categoryName
    }

    fun getSubCategoryNameById(id: Long): String? {
        return cache.getSubCategoryById(id)?.subCategoryName
    }

    fun fetchRecommendProducts(productId: Long): Observable<SimpleProductList> {
        return webApi.recommendProducts(productId)
    }

    /**
     * Pass [products] in order to combine brand names
     */
    fun combineBrandName(products: List<SimpleProduct>) {
        // Brand ids are deduplicated, so one cache lookup serves all products. Products whose
        // brand is not cached get brandName set to null, overwriting any earlier value.
        val brandIds = products.map { it.brandId }.toSet().toTypedArray()
        val idWithBrand = getBrandsByIds(brandIds).associateBy { it.brandId }

        for (product in products) {
            val brand = idWithBrand[product.brandId]
            product.brandName = brand?.brandName
        }
    }

    fun getAppVersionName(): String {
        return appVersion
    }

    /**
     * Pass [favoriteProducts] in order to combine stock information
     */
    fun combineStockInfo(favoriteProducts: List<FavoriteProduct>) {
        // A product is low stock when stockNum is at or below its store's alertStockNum. For
        // example, stock 3 with alert 3 gives true. Products whose store is not cached keep their
        // current flag.
        val storeIds = favoriteProducts.map { it.storeId }.toSet().toLongArray()
        val idWithStoreId = getStoresByIds(*storeIds).associateBy { it.storeId }

        for (favoriteProduct in favoriteProducts) {
            val store = idWithStoreId[favoriteProduct.storeId]
            if (store != null) {
                favoriteProduct.isLowStock = favoriteProduct.stockNum <= store.alertStockNum
            }
        }
    }

    fun followShop(shopName: String, shopUrl: String): Observable<ResponseData> {
        return webApi.addFavoriteShop(shopName, shopUrl)
    }

    fun unfollowShop(shopName: String, shopUrl: String): Observable<ResponseData> {
        return webApi.removeFavoriteShop(shopName, shopUrl)
    }

    fun checkIfFollowingShop(shopName: String, shopUrl: String): Observable<Boolean> {
        // Skips the request when not logged in. Request errors are turned into a value by
        // FollowingShopErrorFallback.
        if (!isLogin) return Observable.just(false)

        return webApi.favoriteShops
                .map(FollowingShopMatcher(shopName, shopUrl))
                .onErrorReturn(FollowingShopErrorFallback)
    }

    fun checkWebWhiteList(url: String?): Boolean {
        if (url == null) return false

        val uri = Uri.parse(url)
        return mWhiteList.contains(uri.getDomain())
    }

    /**
     * Get push notification list from backend API and save to local database. Each GcmData has isNew attribute to determine
     * the difference from already read list
     */
    val pushHistories: Observable<List<GcmData>>
        get() {
            // Histories are requested by the device's ANDROID_ID. A null response is treated as an
            // empty feed.
            return reproWebApi.getHistories(Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)).map { fetchedNewsfeed: List<NewsFeed>? ->
                val newsfeed = fetchedNewsfeed.orEmpty()

                // Reads up to 200 stored rows, newest first, and marks each as already read.
                val readNotifications = Select()
                        .from(NotificationTable::class.java)
                        .limit(N_MAX_NOTIFICATIONS_TO_KEEP)
                        .orderBy(NotificationTable_Table.sentAt, false)
                        .queryList()
                        .map { GcmData(id = it.id, text = it.text, category = it.category, url = it.url, sentAt = it.sentAt, isNew = false) }
                val alreadySavedNotificationIds = readNotifications.map { it.id }.toSet()

                // Keeps feed items whose id is not among the loaded stored rows and that have a
                // title, link URL and delivery time. This is why the non-null assertions below
                // cannot fail.
                val unReadNotificaionsFeedToSave = newsfeed.filter {
                    val idIsNotSaved = !alreadySavedNotificationIds.contains(it.newsfeedId)
                    val validTitle = !it.title.isNullOrEmpty()
                    val validLinkUrl = !it.linkUrl.isNullOrEmpty()
                    val validDeliveredAt = it.deliveredAt !== null
                    return@filter idIsNotSaved && validTitle && validLinkUrl && validDeliveredAt
                }

                val unReadNotifications = unReadNotificaionsFeedToSave.map {
                    GcmData(id = it.newsfeedId!!, text = it.title!!, category = null, url = it.linkUrl!!, sentAt = it.deliveredAt!!, isNew = true)
                }

                val notifications = unReadNotifications.toMutableList()

                // Tell whether the fetched notifications are newer than the latest saved one
                if (notifications.size > 0 && (latestNotificationSentAt()?.time ?: 0L) < notifications.first().sentAt.time) {
                    RxBus.send(NewNotificationEvent(false))
                } else {
                    RxBus.send(NewNotificationEvent(true))
                }

                // Only the new items are written. The read rows are already stored.
                val notificationsToBeSaved = notifications.map { NotificationTable(it.id, it.text, it.category, it.url, it.sentAt) }
                saveAllWithTransaction(FlowManager.getDatabase(AppDatabase::class.java), notificationsToBeSaved)

                // New items come first, followed by the stored rows, newest first.
                notifications.addAll(readNotifications)
                if (notifications.size > N_MAX_NOTIFICATIONS_TO_KEEP) {
                    // Drops items from position 200 on. For example, 30 new plus 200 stored gives
                    // 230 items, and the last 30 stored ones are removed, leaving 200.
                    do {
                        notifications.removeAt(N_MAX_NOTIFICATIONS_TO_KEEP)
                    } while (notifications.size > N_MAX_NOTIFICATIONS_TO_KEEP)
                    val oldestUnRemovedNotificationSentAt = notifications.last().sentAt
                    // Deletes stored rows older than the oldest kept item. Rows with exactly that
                    // sentAt stay.
                    Delete().from(NotificationTable::class.java).where(NotificationTable_Table.sentAt.lessThan(oldestUnRemovedNotificationSentAt)).execute()
                }
                notifications
            }
        }

    /**
     * Returns null when no notifications are stored.
     */
    fun latestNotificationSentAt(): Date? {
        return Select().from(NotificationTable::class.java).orderBy(NotificationTable_Table.sentAt, false).limit(1).querySingle()?.sentAt
    }

    fun sendFcmToken(senderId: String) {
        // The listener is added without waiting; FcmTokenRegistrar runs only if the instance id
        // lookup succeeds.
        FirebaseInstanceId.getInstance().instanceId.addOnSuccessListener(FcmTokenRegistrar)
    }

    /**
     * Any error becomes an empty completion, so tracking callers never see a failure.
     */
    fun getMemberInformationForTracking(): Observable<MemberInformation> {
        return webApi.memberInformation
                .onErrorResumeNext { Observable.empty() }
    }

    /**
     * The extracted name is saved to cache before it reaches subscribers, so getCachedMemberName
     * returns it afterwards.
     */
    fun fetchMemberName(): Observable<String> {
        return webApi
                .memberInformation
                .map(MemberNameExtractor)
                .doOnNext { memberName ->
                    cache.saveMemberName(memberName)
                }
    }

    fun getCachedMemberName(): String? {
        return cache.getMemberName()
    }

    /**
     * Returns null when no choice has been stored yet.
     */
    fun getIsAllowedToSendLocationForSearch(): Boolean? {
        return cache.getIsAllowedToSendLocationForSearch()
    }

    fun setIsAllowedToSendLocationForSearch(isAllowed: Boolean) {
        cache.setIsAllowedToSendLocationForSearch(isAllowed)
    }

    fun sendProductCodeAndLocationOnSearch(productCode: String, latitude: Double?, longitude: Double?): Observable<ResponseData> {
        return webApi.sendProductCodeAndLocationOnSearch(productCode, latitude, longitude)
    }

    /**
     * Stores the house card number and marks the app as used before completing; the emitted result
     * itself is discarded.
     */
    fun registerProvisionally(): Completable {
        return webApi
                .registerProvisionally()
                .doOnNext { result ->
                    cache.setHouseCardNumber(result.houseCardNumber)
                    useApp()
                }
                .toCompletable()
    }

    /**
     * toSingle fails unless the check Observable emits exactly one item.
     */
    fun shouldShowAlertForProvisionalMember(): Single<Boolean> {
        return webApi
                .memberProvisionalConsolidateCheck()
                .map(ProvisionalAlertCheck)
                .toSingle()
    }

    /**
     * Delegates to webviewApi, which is built on first access.
     */
    fun keepSession(): Observable<Unit> {
        return webviewApi.keepSession()
    }
}
