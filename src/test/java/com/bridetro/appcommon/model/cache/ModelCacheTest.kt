/*
 * Tests for ModelCache against the DBFlow database, which setUp initializes before each test. Rows
 * are written directly through the table classes and saveAllWithTransaction, then read back
 * through the cache's query methods. FlowManager.init has to run before ModelCache is built or any
 * table is touched, and both the db getter and every test depend on that order. The tests cover
 * master-list lookups, the capped search history, the version table that VersionUpdateCheck reads,
 * and opening a database left at schema version 5 so the upgrade path runs.
 */
package com.bridetro.appcommon.model.cache

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import com.bridetro.appcommon.ext.saveAllWithTransaction
import com.bridetro.appcommon.model.cache.db.*
import com.bridetro.appcommon.model.entity.ListVersionList
import com.bridetro.appcommon.model.entity.list.Category
import com.bridetro.appcommon.model.entity.list.Shop
import com.bridetro.appcommon.model.entity.list.SubCategory
import com.bridetro.appcommon.model.repository.VersionUpdateCheck
import com.raizlabs.android.dbflow.config.FlowConfig
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.config.GeneratedDatabaseHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class ModelCacheTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private lateinit var cache: ModelCache
    /**
     * This is a getter, so the database is looked up on each access. A plain val would be
     * evaluated when the test instance is built, which is before setUp has initialized
     * FlowManager.
     */
    private val db get() = FlowManager.getDatabase(AppDatabase::class.java)

    @Before
    fun setUp() {
        // This must come before the ModelCache constructor below and before any table access in
        // the tests.
        FlowManager.init(FlowConfig.Builder(app).addDatabaseHolder(GeneratedDatabaseHolder::class.java).build())
        cache = ModelCache(app)
    }

    /**
     * The stores vararg becomes the shop's store list, which may be empty, as it is for Umeda.
     */
    private fun shop(name: String, area: String, type: String, vararg stores: String) = Shop().also {
        it.name = name; it.areaName = area; it.storeTypeId = type; it.stores = stores.toList()
    }

    /**
     * The category id doubles as its only ranking customer type, so
     * getCategoriesFilteredCustomer(10L) can match category 10 alone. Sub-categories keep the
     * order of the pairs given.
     */
    private fun category(id: Long, vararg subs: Pair<Long, String>) = Category().also {
        it.categoryId = id; it.categoryName = "c$id"; it.rankingCustomerTypes = listOf(id)
        it.subCategoryList = subs.map { (subId, name) -> SubCategory().apply { subCategoryId = subId; subCategoryName = name } }
    }

    @Test
    fun masterListsAreReadBackAsTheSearchesReadThem() {
        val shops = listOf(shop("Shibuya", "Kanto", "1", "abc"), shop("Ikebukuro", "Kanto", "2", "abc", "xyz"), shop("Umeda", "Kansai", "1"))
        // Ids are 1-based in list order (Shibuya 1, Ikebukuro 2, Umeda 3). The first argument of
        // each StoreShopTable below uses the same numbers, so "xyz" goes only with Ikebukuro's id.
        saveAllWithTransaction(db, shops.mapIndexed { i, s -> ShopTable(s).apply { id = i + 1L } })
        saveAllWithTransaction(db, listOf(StoreShopTable(1, "abc"), StoreShopTable(2, "abc"), StoreShopTable(2, "xyz")).onEachIndexed { i, t -> t.id = i + 1L })
        saveAllWithTransaction(db, listOf(AreaTable("Kanto").apply { id = 1 }, AreaTable("Kansai").apply { id = 2 }))
        saveAllWithTransaction(db, listOf(PrefectureTable("Tokyo", "Kanto").apply { id = 1 }, PrefectureTable("Osaka", "Kansai").apply { id = 2 }))
        // Category 20 is saved before 10, and 10's sub-categories are out of id order (101 before
        // 100). The asserts at the end therefore show that reads follow the stored index, not the
        // ids.
        val entities = listOf(category(20, 200L to "Skirts"), category(10, 101L to "Shirts", 100L to "Knits"))
        val parents = entities.mapIndexed { i, c -> CategoryTable(c).apply { index = i } }
        saveAllWithTransaction(db, parents)
        // zip pairs each entity with its saved parent row. The sub-category index runs across all
        // parents: Skirts 0, Shirts 1, Knits 2.
        saveAllWithTransaction(db, entities.zip(parents)
            .flatMap { (c, p) -> c.subCategoryList!!.map { SubCategoryTable(p, it.subCategoryId!!, it.subCategoryName!!) } }
            .onEachIndexed { i, s -> s.index = i })

        assertEquals(listOf("Kanto", "Kansai"), cache.getAreaNames())
        // Osaka belongs to Kansai, so only Tokyo is returned for Kanto.
        assertEquals(listOf("Tokyo"), cache.getPrefecturesBy("Kanto"))
        assertEquals(listOf("Shibuya", "Ikebukuro"), cache.getShopsBy("Kanto").map { it.name })
        // Store type "1" matches Shibuya and Umeda, and the area narrows that to Shibuya.
        assertEquals(listOf("Shibuya"), cache.getShopsByStoreTypeIdAndAreaName("1", "Kanto").map { it.name })
        // Both Kanto shops carry "abc", but only Ikebukuro carries "xyz".
        assertEquals(listOf("Ikebukuro"), cache.getShopsBy("xyz", "Kanto").map { it.name })
        val categories = cache.getAllCategory()
        assertEquals(listOf(20L, 10L), categories.map { it.categoryId })
        assertEquals(listOf("Shirts", "Knits"), categories[1].subCategories.map { it.subCategoryName })
        // Only category 10 lists customer type 10 among its ranking types.
        assertEquals(listOf(10L), cache.getCategoriesFilteredCustomer(10L).map { it.categoryId })
    }

    @Test
    fun searchHistoryKeepsTheLatestDistinctKeywordsUpToTheLimit() {
        // This inserts 31 keywords, k0 to k30. The 2 ms pause keeps the inserts apart in time, so
        // "latest first" has a single answer.
        for (i in 0..30) {
            SearchHistoryTable.insert("k$i")
            Thread.sleep(2)
        }
        // Inserting k30 again must not add a second entry. The expected list holds 30 keywords,
        // k30 down to k1, so the oldest, k0, falls outside the limit.
        SearchHistoryTable.insert("k30")
        val expected = (30 downTo 1).map { "k$it" }
        assertEquals(expected, cache.getSearchHistories().map { it.keyword })
        assertEquals(expected, cache.getSearchKeywordHistories())

        // After k1 is deleted, k0 shows up at the end. So the 31st row was still stored, and the
        // limit of 30 is applied when reading.
        cache.getSearchHistories().first { it.keyword == "k1" }.delete()
        assertEquals(expected - "k1" + "k0", cache.getSearchHistories().map { it.keyword })
    }

    @Test
    fun versionTableDecidesWhichListsNeedAnUpdate() {
        val storeListVersion = ListVersionList.VersionList().apply { listName = "store_list"; version = "3" }
        // With an empty version table the master is not initialized, and every list counts as
        // needing an update.
        assertFalse(cache.isInitializedMaster())
        assertTrue(VersionUpdateCheck.call(storeListVersion))

        cache.putMasterVersion(storeListVersion)
        assertTrue(cache.isInitializedMaster())
        // The stored version "3" equals the incoming one, so no update is needed. Changing the
        // version to "4" makes the list stale again.
        assertFalse(VersionUpdateCheck.call(storeListVersion))
        storeListVersion.version = "4"
        assertTrue(VersionUpdateCheck.call(storeListVersion))
        // Putting the same list name again overwrites its version rather than adding a row.
        cache.putMasterVersion(storeListVersion)
        assertEquals("4", VersionTable.get("store_list").version)
    }

    @Test
    fun databaseOfVersion5IsUpgradedThroughTheMigrations() {
        // the tables as they were before the columns the migrations of versions 6 to 17 add
        val added = mapOf(
            StoreTable::class.java to "storeShortName|alertStockNum|index|storeAbbreviatedName|storeAbbreviatedNameJa",
            BrandTable::class.java to "iconImageUrl|index", CategoryTable::class.java to "iconImageUrl|index|customerTypes|rankingCustomerTypes",
            ColorTypeTable::class.java to "index", CustomerTypeTable::class.java to "index", OrderTypeTable::class.java to "index",
            PriceTypeTable::class.java to "index", SubCategoryTable::class.java to "index", ShopTable::class.java to "accessRoute|labels")
        // This creates the raw database at the path the app's database named "app" is opened from,
        // and mkdirs is needed because that directory may not exist yet. The regex drops each
        // listed column definition from the generated CREATE statement; for example, ",`index`
        // INTEGER" is removed from every table whose list names index.
        SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("app").apply { parentFile!!.mkdirs() }, null).use { old ->
            added.forEach { (table, columns) ->
                old.execSQL(FlowManager.getModelAdapter(table).creationQuery.replace(Regex(",`($columns)` [A-Z]+"), ""))
            }
            // Only columns that existed before the migrations are filled in.
            old.execSQL("INSERT INTO CategoryTable(categoryId, categoryName) VALUES (?, ?)", arrayOf(1, "Tops"))
            old.execSQL("INSERT INTO ShopTable(id, name, areaName) VALUES (?, ?, ?)", arrayOf(1, "Shibuya", "Kanto"))
            // Marking the file as version 5 makes the next open run the migrations from 6 up. The
            // use block closes the file before the cache opens it.
            old.version = 5
        }

        assertEquals(listOf("Tops"), cache.getAllCategory().map { it.categoryName })
        assertEquals(listOf("Shibuya"), cache.getShopsBy("Kanto").map { it.name })
        // After the first read the stored schema version equals AppDatabase.VERSION.
        assertEquals(AppDatabase.VERSION, db.writableDatabase.database.version)
        // Saving rankingCustomerTypes works only because the migration added that column. "Tops"
        // has no ranking types, so the filter for 3 returns "Bags" alone.
        CategoryTable(2, "Bags").apply { rankingCustomerTypes = "3"; index = 1 }.save()
        assertEquals(listOf("Bags"), cache.getCategoriesFilteredCustomer(3L).map { it.categoryName })
    }
}
