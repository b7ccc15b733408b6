/*
 * Wraps the app's preferences and its local DBFlow database behind one facade. Login state, uid,
 * member name, house card number and display settings are stored in AppPref and UserPref. Master
 * data such as categories, stores, brands, shops, areas and prefectures is read with DBFlow Select
 * queries, most of them sorted ascending by an index or id column. Feed store choices use two
 * tables: FeedStoreDisableTable lists the store ids the user switched off, and
 * OrderedFeedStoreTable keeps the user's order. Callers pass opaque `all` and `myFeed` objects,
 * which are mapped to StoreTable.ID_ALL and StoreTable.ID_MY_FEED through Either values.
 */
package com.bridetro.appcommon.model.cache

import android.content.Context
import android.text.TextUtils
import com.bridetro.appcommon.Either
import com.bridetro.appcommon.ext.pluckLong
import com.bridetro.appcommon.ext.pluckString
import com.bridetro.appcommon.ext.saveAllWithTransaction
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
import com.bridetro.appcommon.model.cache.db.FeedStoreDisableTable
import com.bridetro.appcommon.model.cache.db.FeedStoreDisableTable_Table
import com.bridetro.appcommon.model.cache.db.OrderTypeTable
import com.bridetro.appcommon.model.cache.db.OrderTypeTable_Table
import com.bridetro.appcommon.model.cache.db.OrderedFeedStoreTable
import com.bridetro.appcommon.model.cache.db.OrderedFeedStoreTable_Table
import com.bridetro.appcommon.model.cache.db.PrefectureTable
import com.bridetro.appcommon.model.cache.db.PrefectureTable_Table
import com.bridetro.appcommon.model.cache.db.PriceTypeTable
import com.bridetro.appcommon.model.cache.db.PriceTypeTable_Table
import com.bridetro.appcommon.model.cache.db.SearchHistoryTable
import com.bridetro.appcommon.model.cache.db.SearchHistoryTable_Table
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
import com.bridetro.appcommon.model.cache.db.VersionTable
import com.bridetro.appcommon.model.entity.ListVersionList
import com.bridetro.appcommon.model.pref.AppPref
import com.bridetro.appcommon.model.pref.UserPref
import com.bridetro.appcommon.model.repository.VersionTableUpdater
import com.raizlabs.android.dbflow.config.DatabaseDefinition
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.sql.language.Condition
import com.raizlabs.android.dbflow.sql.language.Delete
import com.raizlabs.android.dbflow.sql.language.Select
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty
import com.raizlabs.android.dbflow.sql.language.property.IProperty
import com.raizlabs.android.dbflow.structure.BaseModel
import org.joda.time.DateTime
import timber.log.Timber

/**
 * Builds its own AppPref and UserPref from the given Context and keeps its own in-memory token
 * set. Every table read goes through the AppDatabase that FlowManager holds, so separate instances
 * see the same rows but not the same tokens.
 */
class ModelCache(context: Context) {

    companion object {
        /**
         * Upper bound on how many distinct keywords each search history query returns.
         */
        val HISTORY_LIMIT_COUNT = 30
    }

    /**
     * Declared internal var so code in the same module can replace it. Every login and settings
     * method below reads the current value at call time.
     */
    internal var appPref = AppPref(context)
    internal var userPref = UserPref(context)
    /**
     * A user counts as logged in only when the stored token is non-empty, so both null and "" give
     * false.
     */
    fun isLogin(): Boolean {
        return !TextUtils.isEmpty(appPref.getToken())
    }

    /**
     * True once VersionTable holds at least one row; putMasterVersion writes those rows through
     * VersionTableUpdater. The whole table is loaded just to count it.
     */
    fun isInitializedMaster(): Boolean {
        return Select().from(VersionTable::class.java).queryList().size > 0
    }

    /**
     * Clears the token, uid, name and card number by writing empty strings, resets the popup time
     * and the location consent, and turns off the use-app flag. After this call, isLogin and
     * isUseUser both return false.
     */
    fun logout() {
        appPref.putToken("")
        appPref.putUid("")
        userPref.putName("")
        userPref.putHouseCardNumber("")
        appPref.clearPopupTime()
        appPref.clearIsAllowedToSendLocationForSearch()
        useApp(false)
    }

    /**
     * Stores the three values as given; the uid is not touched and is set on its own through
     * setUid.
     */
    fun setLoginUserInfo(token: String?, name: String?, houseCardNumber: String?) {
        appPref.putToken(token)
        userPref.putName(name)
        userPref.putHouseCardNumber(houseCardNumber)
    }

    fun getHouseCardNumber(): String? {
        return userPref.getHouseCardNumber()
    }


    fun setHouseCardNumber(houseCardNumber: String?) {
        userPref.putHouseCardNumber(houseCardNumber)
    }

    fun useApp(use: Boolean) {
        appPref.putUseApp(use)
    }

    /**
     * Needs a non-empty uid plus either a non-empty token or the use-app flag. For example, uid
     * "a" with no token and useApp false gives false, and the same uid after useApp(true) gives
     * true.
     */
    fun isUseUser() =
        !appPref.getUid().isNullOrEmpty() && (!appPref.getToken().isNullOrEmpty() || appPref.useApp)

    fun getUid(): String? {
        return appPref.getUid()
    }

    fun setUid(uid: String?) {
        timber.log.Timber.i("uid : %s", uid)
        appPref.putUid(uid)
    }

    fun setColumnCount(count: Int) {
        appPref.putColumnCount(count)
    }

    fun getColumnCount(): Int {
        return appPref.getColumnCount()
    }

    /**
     * Returns every category sorted ascending by the index column.
     */
    fun getAllCategory(): List<CategoryTable> {
        val categories = Select().from(CategoryTable::class.java)
            .orderBy(CategoryTable_Table.index, true).queryList()
        return categories
    }

    /**
     * Keeps only categories whose ranking customer type list is non-empty. With a null id that is
     * the only test; with an id the list must also contain it. For example, a category with types
     * [1, 2] is kept for null and for 2, and dropped for 3. The conversion runs up to three times
     * per category, counting the debug log.
     */
    fun getCategoriesFilteredCustomer(customerId: Long?): List<CategoryTable> {
        val categories = getAllCategory()
        return categories.filter {
            Timber.d("RankingCustomerTypes %s:%s", it.categoryName, it.convertRankingCustomerTypes())
            if (customerId == null) {
                it.convertRankingCustomerTypes().isNotEmpty()
            } else {
                it.convertRankingCustomerTypes().isNotEmpty() && it.convertRankingCustomerTypes()
                    .contains(customerId)
            }
        }
    }

    fun getAllStore(): List<StoreTable> {
        val stores = Select().from(StoreTable::class.java)
            .orderBy(StoreTable_Table.index, true).queryList()
        return stores
    }

    /**
     * Starts from all stores in index order, then inserts each StoreBrandTable row at its own
     * atIndex. The brand rows are handled in ascending index order, so each insertion shifts the
     * positions of later ones. An atIndex larger than the current list size makes add throw
     * IndexOutOfBoundsException.
     */
    fun getAllStoreBrand(): List<StoreTable> {
        val stores = Select().from(StoreTable::class.java)
            .orderBy(StoreTable_Table.index, true).queryList()
        for (store in Select().from(StoreBrandTable::class.java).orderBy(
            StoreBrandTable_Table.index,
            true
        ).queryList()) {
            stores.add(store.atIndex, store)
        }
        return stores
    }

    fun getAllStoreForShopSearch(): List<StoreForShopSearchTable> {
        val stores = Select().from(StoreForShopSearchTable::class.java)
            .orderBy(StoreForShopSearchTable_Table.id, true).queryList()
        return stores
    }

    fun getAllBrand(): List<BrandTable> {
        val brands = Select().from(BrandTable::class.java)
            .orderBy(BrandTable_Table.index, true).queryList()
        return brands
    }

    fun getAllBrandTags(): List<BrandTagTable> {
        val brand_tags = Select().from(BrandTagTable::class.java)
            .orderBy(BrandTagTable_Table.index, true).queryList()
        return brand_tags
    }

    fun getAllColor(): List<ColorTypeTable> {
        return Select().from(ColorTypeTable::class.java)
            .orderBy(ColorTypeTable_Table.index, true).queryList()
    }

    fun getAllPriceType(): List<PriceTypeTable> {
        return Select().from(PriceTypeTable::class.java)
            .orderBy(PriceTypeTable_Table.index, true).queryList()
    }

    fun getAllOrderType(): List<OrderTypeTable> {
        return Select().from(OrderTypeTable::class.java)
            .orderBy(OrderTypeTable_Table.index, true).queryList()
    }

    fun getAllStoreTypes(): List<StoreTypeTable> {
        return Select().from(StoreTypeTable::class.java)
            .orderBy(StoreTypeTable_Table.id, true).queryList()
    }

    /**
     * Returns distinct non-null keywords, newest first, capped at 30 by the query. Blank keywords
     * are dropped afterwards in Kotlin, after the limit, so the result can hold fewer than 30
     * entries even when more non-blank keywords exist.
     */
    fun getSearchHistories(): List<SearchHistoryTable> {
        val histories: MutableList<SearchHistoryTable> = arrayListOf()
        val select = Select().from(SearchHistoryTable::class.java)
            .where(SearchHistoryTable_Table.keyword.isNotNull)
            .orderBy(SearchHistoryTable_Table.createdAt, false)
            .groupBy(SearchHistoryTable_Table.keyword)
            .limit(HISTORY_LIMIT_COUNT)

        select.queryList().forEach {
            val keyword = it.keyword
            if (!keyword.isNullOrBlank()) {
                histories.add(it)
            }
        }
        return histories
    }

    /**
     * Runs the same grouped and limited query, but empty keywords are excluded in SQL, and only
     * the keyword column is read from the cursor. Unlike getSearchHistories, whitespace-only
     * keywords are kept.
     */
    fun getSearchKeywordHistories(): List<String?> {
        return Select()
            .from(SearchHistoryTable::class.java)
            .where(
                SearchHistoryTable_Table.keyword.isNotNull,
                SearchHistoryTable_Table.keyword.isNot("")
            )
            .orderBy(SearchHistoryTable_Table.createdAt, false)
            .groupBy(SearchHistoryTable_Table.keyword)
            .limit(HISTORY_LIMIT_COUNT)
            .cursorList()
            .cursor
            .use { it.pluckString(getNameRaw(SearchHistoryTable_Table.keyword)) }

    }

    /**
     * A store counts as selected when it has no disable row. FeedStoreDisableTable works as an
     * exclusion list, so with an empty table every store is selected.
     */
    fun isSelectedFeedStore(storeId: Long): Boolean {
        val store = Select()
            .from(FeedStoreDisableTable::class.java)
            .where(FeedStoreDisableTable_Table.storeId.eq(storeId))
            .querySingle()
        return store == null
    }

    /**
     * Toggles a single store. Selecting deletes its disable row if one exists, and deselecting
     * inserts a row if none exists. The other two combinations are already in the wanted state and
     * do nothing. The two sentinel objects are converted to ID_ALL or ID_MY_FEED first.
     */
    fun updateSelectedFeedStore(
        all: Any,
        myFeed: Any,
        idObj: Either<Long, Any>,
        select: Boolean
    ) {
        val id = idObj.toLongId(all, myFeed)
        val store = Select().from(FeedStoreDisableTable::class.java)
            .where(FeedStoreDisableTable_Table.storeId.eq(id))
            .querySingle()

        if (select && store != null) {
            // 元々選択されていなかったので disableから削除
            Timber.d("delete %s", store)
            store.delete()
        } else if (!select && store == null) {
            // 非選択にするので disableテーブルにIDを登録
            Timber.d("save %s", id)
            FeedStoreDisableTable(id).save()
        }
    }


    /**
     * A Left carries a real store id and is returned as it is. A Right must equal one of the two
     * sentinels, compared with equals; any other object throws IllegalStateException.
     */
    private fun Either<Long, Any>.toLongId(allStoreBrands: Any, myFeed: Any): Long {
        return when (this) {
            is Either.Left -> value
            is Either.Right -> when (value) {
                allStoreBrands -> StoreTable.ID_ALL
                myFeed -> StoreTable.ID_MY_FEED
                else -> throw IllegalStateException("invalid object")
            }
        }
    }

    /**
     * Inverse of toLongId: the two sentinel ids become the caller's objects, and any other id is
     * wrapped as a Left.
     */
    private fun fromLongId(allStoreBrands: Any, myFeed: Any, id: Long): Either<Long, Any> {
        return when (id) {
            StoreTable.ID_ALL -> Either.Right(allStoreBrands)
            StoreTable.ID_MY_FEED -> Either.Right(myFeed)
            else -> Either.Left(id)
        }
    }

    /**
     * Picks one of four cases. With both disabled and ordered rows, it returns the stores of the
     * ordered rows that are not disabled, in saved order. With only ordered rows, it returns all
     * of their stores in order. With only disabled rows, it returns every enabled StoreTable. With
     * neither, it returns an empty list.
     */
    fun getSelectedAndOrderedFeedStores(): List<StoreTable> {
        val feeds = Select().from(FeedStoreDisableTable::class.java).queryList()
        val orderedFeeds = Select().from(OrderedFeedStoreTable::class.java)
            .orderBy(OrderedFeedStoreTable_Table.order, true).queryList()

        return when {
            feeds.isNotEmpty() && orderedFeeds.isNotEmpty() -> {
                // notIn takes a first value plus varargs, so the first id is passed alone and the
                // rest as a slice. A single disabled id gives the empty slice 1..0.
                val storeIds = feeds.map { it.storeId }
                Select()
                    .from(OrderedFeedStoreTable::class.java)
                    .where(
                        OrderedFeedStoreTable_Table.storeId.notIn(
                            storeIds[0],
                            *storeIds.slice(1..storeIds.lastIndex).toLongArray()
                        )
                    )
                    .orderBy(OrderedFeedStoreTable_Table.order, true)
                    .queryList()
                    .map { it.store }
            }
            orderedFeeds.isNotEmpty() ->
                orderedFeeds.map { it.store }
            // Reached only when nothing has been ordered yet. An ID_ALL placeholder is put first
            // unless ID_ALL is itself among the disabled ids.
            feeds.isNotEmpty() -> {
                val storeIds = feeds.map { it.storeId }
                Select()
                    .from(StoreTable::class.java)
                    .where(
                        StoreTable_Table.storeId.notIn(
                            storeIds[0],
                            *storeIds.slice(1..storeIds.lastIndex).toLongArray()
                        )
                    )
                    .queryList()
                    .apply {
                        // 「すべて」(-1)が無効化されていなければ先頭に追加する
                        if (feeds.none { it.storeId == StoreTable.ID_ALL }) {
                            add(0, StoreTable(StoreTable.ID_ALL))
                        }
                    }
            }
            else -> arrayListOf()
        }
    }

    /**
     * Builds the full ordered list. Saved rows come first in order, then myFeed and all if they
     * are missing, then every store not yet placed, in index order. Saved ids with no StoreTable
     * row are skipped.
     */
    fun getOrderedStores(all: Any, myFeed: Any): List<Either<StoreTable, Any>> {
        val cursor = Select().from(OrderedFeedStoreTable::class.java)
            .orderBy(OrderedFeedStoreTable_Table.order, true)
            .cursorList()
            .cursor
        // Each row becomes a (storeId, order) pair, and the cursor is closed in finally even if
        // reading throws. The distinctBy that follows keeps the first pair per storeId in cursor
        // order, which is ascending order, so a repeated id keeps its lowest order.
        val orderedStoreIds = (if (cursor == null) {
            emptyList()
        } else {
            val idAndOrders: MutableList<Pair<Long, Int>> = arrayListOf()
            try {
                while (cursor.moveToNext()) {
                    idAndOrders.add(
                        cursor.getLong(cursor.getColumnIndexOrThrow(getNameRaw(OrderedFeedStoreTable_Table.storeId))) to
                                cursor.getInt(cursor.getColumnIndexOrThrow(getNameRaw(OrderedFeedStoreTable_Table.order)))
                    )
                }
            } finally {
                cursor.close()
            }
            idAndOrders
        })
            .distinctBy { (id, _) -> id }

        val allStores = getAllStore()
        // Lookup table by storeId, used to turn saved ids back into StoreTable rows.
        val allStoresMap = allStores.associateBy { it.storeId }

        val orderedAllStores: MutableList<Either<StoreTable, Any>> = arrayListOf()
        // Holds both Long store ids and the two sentinel objects, so a single set records every
        // entry already placed.
        val includedStores: MutableSet<Any> = mutableSetOf()
        orderedStoreIds
            .sortedBy { (_, order) -> order }
            .forEach { (id, _) ->
                when (id) {
                    StoreTable.ID_ALL -> {
                        orderedAllStores.add(Either.Right(all))
                        includedStores.add(all)
                    }
                    StoreTable.ID_MY_FEED -> {
                        orderedAllStores.add(Either.Right(myFeed))
                        includedStores.add(myFeed)
                    }
                    else -> {
                        allStoresMap[id]?.let {
                            orderedAllStores.add(Either.Left(it))
                            includedStores.add(id)
                        }
                    }
                }
            }


        // 必ずmyFeedとallが含まれるようにする
        if (!includedStores.contains(myFeed)) {
            // A missing myFeed is appended before a missing all, and both follow the saved
            // entries. For example, saved [5 at 0, 3 at 1] with stores 3, 5, 7 in index order
            // gives [5, 3, myFeed, all, 7].
            orderedAllStores.add(Either.Right(myFeed))
        }
        if (!includedStores.contains(all)) {
            orderedAllStores.add(Either.Right(all))
        }

        // 余ったストアを追加.
        allStores.forEach {
            if (!includedStores.contains(it.storeId)) {
                orderedAllStores.add(Either.Left(it))
            }
        }
        return orderedAllStores
    }


    /**
     * Reads only the storeId column of every disable row, in table order.
     */
    fun getDisabledStoreIds(): List<Long> {
        return Select().from(FeedStoreDisableTable::class.java)
            .cursorList().cursor.use { it.pluckLong(getNameRaw(FeedStoreDisableTable_Table.storeId)) }
    }

    /**
     * Same ids, but the two sentinel ids are turned back into the caller's objects.
     */
    fun getDisabledStoreIds(all: Any, myFeed: Any): List<Either<Long, Any>> {
        return getDisabledStoreIds().map { fromLongId(all, myFeed, it) }
    }

    /**
     * Makes the disable table match the given collection. Ids that are in the input but not stored
     * are inserted in one transaction, and stored ids that are not in the input are removed with
     * one IN delete. For example, stored [1, 2] and input [2, 3] adds 3 and deletes 1; an empty
     * input deletes every row.
     */
    fun saveDisabledStoreIds(
        all: Any,
        myFeed: Any,
        disabledStoreIdObjects: Collection<Either<Long, Any>>
    ) {
        // 一旦idに直して同期を取る
        val disabledStoreIds = disabledStoreIdObjects.map { it.toLongId(all, myFeed) }
        val existStoreIds = Select().from(FeedStoreDisableTable::class.java)
            .cursorList()
            .cursor
            .use { it.pluckLong(getNameRaw(FeedStoreDisableTable_Table.storeId)) }
        val toAddIds = disabledStoreIds - existStoreIds
        val toDeleteIds = existStoreIds - disabledStoreIds

        if (toAddIds.isNotEmpty()) {
            saveAllWithTransaction(db, toAddIds.map { FeedStoreDisableTable(it) })
        }

        if (toDeleteIds.isNotEmpty()) {
            Delete().from(FeedStoreDisableTable::class.java)
                .where(
                    FeedStoreDisableTable_Table.storeId.`in`(
                        toDeleteIds[0],
                        *toDeleteIds.toLongArray()
                    )
                ).execute()
        }
    }

    /**
     * Looked up from FlowManager on each access and used for the batched transactional saves.
     */
    private val db: DatabaseDefinition
        get() = FlowManager.getDatabase(AppDatabase::class.java)

    /**
     * Rewrites the order table to match the list exactly. Surplus rows are deleted from the end,
     * missing rows are created as new objects, and then row i gets the id of item i and order i.
     * For example, with 3 stored rows and 2 ids, the last row is deleted and the other two are
     * reused with new values. A row's identity is not tied to a store id.
     */
    fun updateOrderedFeedStores(
        allStoreBrands: Any,
        myFeed: Any,
        idObjects: List<Either<Long, Any>>
    ) {
        val storeIds = idObjects.map { it.toLongId(allStoreBrands, myFeed) }
        val oldOrderedFeeds = Select().from(OrderedFeedStoreTable::class.java)
            .queryList().toMutableList()

        // 数合わせ
        when {
            oldOrderedFeeds.size > storeIds.size ->
                // 多いので削除
                repeat(oldOrderedFeeds.size - storeIds.size) {
                    // These deletes run at once, each one outside the later save transaction.
                    oldOrderedFeeds.removeAt(oldOrderedFeeds.size - 1).delete()
                }
            oldOrderedFeeds.size < storeIds.size ->
                // 足りないので追加
                repeat(storeIds.size - oldOrderedFeeds.size) {
                    oldOrderedFeeds.add(OrderedFeedStoreTable())
                }
        }


        storeIds.forEachIndexed { index, id ->
            oldOrderedFeeds[index].apply {
                storeId = id
                order = index
            }
        }

        // An empty input leaves no rows after the deletes, so there is nothing to save.
        if (oldOrderedFeeds.isNotEmpty()) {
            saveAllWithTransaction(db, oldOrderedFeeds)
        }
    }


    /**
     * Snapshot of the member's stored name and house card number.
     */
    data class MemberInfo(
        val name: String,
        val houseCardNumber: String
    )

    fun getMemberInfo(): MemberInfo = MemberInfo(
        name = userPref.getName(),
        houseCardNumber = userPref.getHouseCardNumber()
    )

    fun getMemberName(): String? {
        return userPref.getName()
    }

    fun saveMemberName(name: String?) {
        userPref.putName(name)
    }

    /**
     * Returns every shop, ascending by id.
     */
    fun getShops(): List<ShopTable> {
        val shops = Select().from(ShopTable::class.java)
            .orderBy(ShopTable_Table.id, true).queryList()
        return shops
    }

    /**
     * Works in two steps: it collects the shop ids linked to the store short name in
     * StoreShopTable, then loads the shops with those ids in the given area. It returns early on
     * no ids, because the contains helper requires at least one value.
     */
    fun getShopsBy(storeShortName: String, areaName: String): List<ShopTable> {
        val shopIds =
            Select().from(StoreShopTable::class.java)
                .where(StoreShopTable_Table.storeShortName.eq(storeShortName))
                .orderBy(ShopTable_Table.id, true)
                .cursorList().cursor.use { it.pluckLong(getNameRaw(StoreShopTable_Table.shopId)) }

        if (shopIds.isEmpty()) {
            return emptyList()
        }
        val shops = Select().from(ShopTable::class.java)
            .where(
                ShopTable_Table.id.contains(*shopIds.toTypedArray()),
                ShopTable_Table.areaName.eq(areaName)
            )
            .orderBy(ShopTable_Table.id, true)
            .queryList()
        return shops
    }

    /**
     * Returns every shop in one area, ascending by id.
     */
    fun getShopsBy(areaName: String): List<ShopTable> {
        val shops = Select().from(ShopTable::class.java)
            .where(ShopTable_Table.areaName.eq(areaName))
            .orderBy(ShopTable_Table.id, true).queryList()
        return shops
    }

    /**
     * Filters on both the store type id and the area name, ascending by id.
     */
    fun getShopsByStoreTypeIdAndAreaName(storeTypeId: String, areaName: String): List<ShopTable> {
        val shops = Select().from(ShopTable::class.java)
            .where(
                ShopTable_Table.storeTypeId.eq(storeTypeId),
                ShopTable_Table.areaName.eq(areaName)
            )
            .orderBy(ShopTable_Table.id, true).queryList()
        return shops
    }

    /**
     * Selects only the name column in id order and drops null names.
     */
    fun getAreaNames(): List<String> {
        return Select(AreaTable_Table.name).from(AreaTable::class.java)
            .orderBy(AreaTable_Table.id, true)
            .cursorList()
            .cursor
            .use { it.pluckString(getNameRaw(AreaTable_Table.name)) }
            .filterNotNull()
    }

    /**
     * Returns the prefecture names of one area in id order, with null names dropped.
     */
    fun getPrefecturesBy(areaName: String): List<String> {
        return Select(PrefectureTable_Table.name)
            .from(PrefectureTable::class.java)
            .where(PrefectureTable_Table.areaName.eq(areaName))
            .orderBy(PrefectureTable_Table.id, true)
            .cursorList()
            .cursor
            .use { it.pluckString(getNameRaw(PrefectureTable_Table.name)) }
            .filterNotNull()
    }

    /**
     * A null list means every link row. An empty list returns empty at once, before contains would
     * reject an IN with no values.
     */
    fun getStoreShops(shopIds: List<Long>? = null): List<StoreShopTable> {
        if (shopIds?.isEmpty() == true) {
            return emptyList()
        }
        val from = Select()
            .from(StoreShopTable::class.java)
        val where = if (shopIds == null) {
            from.where()
        } else {
            from.where(StoreShopTable_Table.shopId.contains(*shopIds.toTypedArray()))
        }
        return where.queryList()
    }

    /**
     * Gives the raw column name used to look up cursor columns.
     */
    private fun getNameRaw(property: BaseProperty<*>) =
        property.nameAlias.namePropertyRaw

    /**
     * Empty ids give an empty list. Otherwise it runs an IN over all ids, and the result is sorted
     * by index, not by argument order.
     */
    fun getStoresByIds(vararg ids: Long): List<StoreTable> =
        if (ids.isNotEmpty()) {
            Select()
                .from(StoreTable::class.java)
                .where(
                    StoreTable_Table.storeId.`in`(
                        ids[0],
                        *ids.sliceArray(1..(ids.size - 1))
                    )
                )
                .orderBy(StoreTable_Table.index, true)
                .queryList()
        } else {
            emptyList()
        }

    /**
     * An empty collection returns empty before the contains helper is reached; otherwise the
     * matches are sorted by id.
     */
    fun getStoresByStoreShortNames(shortNames: Collection<String>): List<StoreForShopSearchTable> {
        if (shortNames.isEmpty()) {
            return emptyList()
        }
        return Select().from(StoreForShopSearchTable::class.java)
            .where(StoreForShopSearchTable_Table.shortName.contains(*shortNames.toTypedArray()))
            .orderBy(StoreForShopSearchTable_Table.id, true)
            .queryList()
    }


    fun getStoreByStoreShortName(shortName: String): StoreForShopSearchTable? {
        return find(StoreForShopSearchTable_Table.shortName.eq(shortName))
    }

    fun getStoreById(id: Long): StoreTable? {
        return find(StoreTable_Table.storeId.eq(id))
    }

    fun getStoreForShopSearchById(id: Long): StoreForShopSearchTable? {
        return find(StoreForShopSearchTable_Table.id.eq(id))
    }

    fun getShopById(shopId: Long): ShopTable? {
        return find(ShopTable_Table.id.eq(shopId))
    }

    /**
     * MemberTokenを保持する
     */
    private val tokenSet = HashSet<String>()

    /**
     * MemberTokenを保持していたらtrue
     */
    fun containsMemberToken(token: String): Boolean {
        // Checks and adds at once: the first call with a token records it and returns false, and
        // later calls with it return true. The set lives only in memory, so a new ModelCache
        // starts empty.
        if (!tokenSet.contains(token)) {
            tokenSet.add(token)
            return false
        }
        return true
    }

    /**
     * MemberTokenセット
     */
    fun setMemberToken(token: String) {
        // Records a token so that later containsMemberToken calls with it return true.
        tokenSet.add(token)
    }

    /**
     * An empty array returns an empty list. Otherwise the result is sorted by index, not by the
     * order of ids.
     */
    fun getBrandsByIds(ids: Array<Long>): List<BrandTable> =
        if (ids.isEmpty()) {
            listOf()
        } else {
            Select()
                .from(BrandTable::class.java)
                .where(BrandTable_Table.brandId.contains(*ids))
                .orderBy(BrandTable_Table.index, true)
                .queryList()
        }

    fun getOrderType(id: Long): OrderTypeTable? {
        return Select().from(OrderTypeTable::class.java)
            .where(OrderTypeTable_Table.orderTypeId.eq(id))
            .querySingle()
    }

    /**
     * Looks up the row whose id equals OrderTypeTable.DEFAULT_ORDER_TYPE_ID, or null if there is
     * none.
     */
    fun getOrderTypeDefault(): OrderTypeTable? {
        return Select().from(OrderTypeTable::class.java)
            .where(OrderTypeTable_Table.orderTypeId.eq(OrderTypeTable.DEFAULT_ORDER_TYPE_ID))
            .querySingle()
    }

    fun getBrand(id: Long): BrandTable? {
        return Select().from(BrandTable::class.java)
            .where(BrandTable_Table.brandId.eq(id))
            .querySingle()
    }

    fun getStore(id: Long): StoreTable? {
        return Select().from(StoreTable::class.java)
            .where(StoreTable_Table.storeId.eq(id))
            .querySingle()
    }

    fun getCategory(id: Long): CategoryTable? {
        return Select().from(CategoryTable::class.java)
            .where(CategoryTable_Table.categoryId.eq(id))
            .querySingle()
    }

    fun getSubCategory(id: Long): SubCategoryTable? {
        return Select().from(SubCategoryTable::class.java)
            .where(SubCategoryTable_Table.subCategoryId.eq(id))
            .querySingle()
    }

    fun getColorType(id: Long): ColorTypeTable? {
        return Select().from(ColorTypeTable::class.java)
            .where(ColorTypeTable_Table.colorTypeId.eq(id))
            .querySingle()
    }

    fun getPriceType(id: Long): PriceTypeTable? {
        return Select().from(PriceTypeTable::class.java)
            .where(PriceTypeTable_Table.priceTypeId.eq(id))
            .querySingle()
    }

    /**
     * Returns every customer type, ascending by index.
     */
    fun getCustomerTypes(): List<CustomerTypeTable> {
        return Select().from(CustomerTypeTable::class.java)
            .orderBy(CustomerTypeTable_Table.index, true)
            .queryList()
    }

    /**
     * The id is matched against genderTypeId.
     */
    fun getCustomer(id: Long): CustomerTypeTable? {
        return Select().from(CustomerTypeTable::class.java)
            .where(CustomerTypeTable_Table.genderTypeId.eq(id))
            .querySingle()
    }

    fun getCategoryById(categoryId: Long): CategoryTable? {
        return find(CategoryTable_Table.categoryId.eq(categoryId))
    }

    fun getSubCategoryById(subCategoryId: Long): SubCategoryTable? {
        return find(SubCategoryTable_Table.subCategoryId.eq(subCategoryId))
    }

    /**
     * Builds an IN condition from varargs as a first value plus the rest, the form DBFlow's in
     * call takes. require throws IllegalArgumentException on no values, which is why the callers
     * check for empty first.
     */
    private fun <T : IProperty<T>> BaseProperty<T>.contains(vararg values: Any?):
            Condition.In {
        require(values.isNotEmpty())
        return Condition.column(nameAlias).`in`(values[0], *values.sliceArray(1..values.lastIndex))
    }

    /**
     * Generic single-row lookup: the reified T supplies the table class, and the result is null
     * when no row matches.
     */
    private inline fun <reified T : BaseModel> find(condition: Condition): T? {
        return Select().from(T::class.java)
            .where(condition)
            .querySingle()
    }

    fun putSelectCustomer(customerId: Long?) {
        appPref.putCustomer(customerId)
    }

    /**
     * A negative stored value means no customer is chosen, so it yields null without a query.
     * Otherwise it looks up the row by genderTypeId.
     */
    fun getSelectCustomer(): CustomerTypeTable? = with(appPref.getCustomer()) {
        if (this < 0) {
            null
        } else {
            Select().from(CustomerTypeTable::class.java)
                .where(CustomerTypeTable_Table.genderTypeId.eq(this))
                .querySingle()
        }
    }

    /**
     * Same negative rule as getSelectCustomer, but it returns the raw id instead of the row.
     */
    fun getSelectedCustomerTypeId(): Long? = with(appPref.getCustomer()) {
        if (this < 0) {
            null
        } else {
            this
        }
    }

    /**
     * The first call ever stores now and returns true. A later call returns true, and stores the
     * new time, only when its dayOfYear differs from the stored one's. For example, with a stored
     * time of 10:00 on day 40, a call later on day 40 gives false and a call on day 41 gives true.
     */
    fun checkDay(): Boolean {
        val now = DateTime.now()
        if (appPref.popupTime == null) {
            appPref.putPopupTime(now.millis)
            return true
        }
        val before = DateTime(appPref.popupTime)
        Timber.i("before %s", before)
        Timber.i("now %s", now)
        if (before.dayOfYear() != now.dayOfYear()) {
            appPref.putPopupTime(now.millis)
            return true
        }
        return false
    }

    fun getUpdateDateMaster(): Long {
        return appPref.getUpdateDateMaster()
    }

    fun putUpdateDateMaster(date: Long) {
        appPref.putUpdateDateMaster(date)
    }

    /**
     * VersionTableUpdater writes the given versions into VersionTable, whose rows
     * isInitializedMaster checks.
     */
    fun putMasterVersion(versionList: ListVersionList.VersionList) {
        VersionTableUpdater(versionList).call(null)
    }

    /**
     * Returns the single row with this store type id, or null if there is none.
     */
    fun getStoreTypeById(storeTypeId: String): StoreTypeTable? {
        val types = Select().from(StoreTypeTable::class.java)
            .where(StoreTypeTable_Table.storeTypeId.eq(storeTypeId))
            .querySingle()
        return types
    }

    /**
     * Nullable result: the stored consent can also be absent, which logout sets through
     * clearIsAllowedToSendLocationForSearch.
     */
    fun getIsAllowedToSendLocationForSearch(): Boolean?  =
        appPref.getIsAllowedToSendLocationForSearch()

    fun setIsAllowedToSendLocationForSearch(isAllowed: Boolean) {
        appPref.setIsAllowedToSendLocationForSearch(isAllowed)

    }

}
