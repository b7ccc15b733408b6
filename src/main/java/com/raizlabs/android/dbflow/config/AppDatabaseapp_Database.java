/*
 * Registers the "app" database with DBFlow. The constructor ties each of 21 table classes to this
 * definition in the shared DatabaseHolder, files migration lists under the schema version they
 * belong to, and fills the model, table-name, adapter and container-adapter collections inherited
 * from DatabaseDefinition. The overriding getters then report fixed settings: AppDatabase as the
 * described class, version 18, on-disk storage, and no consistency checks, backup or foreign-key
 * support. All of this state is set in the constructor and nothing in this class changes it
 * afterwards.
 */
package com.raizlabs.android.dbflow.config;

import com.bridetro.appcommon.model.cache.db.AppDatabase;
import com.bridetro.appcommon.model.cache.db.AreaTable;
import com.bridetro.appcommon.model.cache.db.AreaTable_Adapter;
import com.bridetro.appcommon.model.cache.db.AreaTable_Container;
import com.bridetro.appcommon.model.cache.db.BrandTable;
import com.bridetro.appcommon.model.cache.db.BrandTable_Adapter;
import com.bridetro.appcommon.model.cache.db.BrandTable_Container;
import com.bridetro.appcommon.model.cache.db.BrandTagTable;
import com.bridetro.appcommon.model.cache.db.BrandTagTable_Adapter;
import com.bridetro.appcommon.model.cache.db.BrandTagTable_Container;
import com.bridetro.appcommon.model.cache.db.CategoryTable;
import com.bridetro.appcommon.model.cache.db.CategoryTable_Adapter;
import com.bridetro.appcommon.model.cache.db.CategoryTable_Container;
import com.bridetro.appcommon.model.cache.db.ColorTypeTable;
import com.bridetro.appcommon.model.cache.db.ColorTypeTable_Adapter;
import com.bridetro.appcommon.model.cache.db.ColorTypeTable_Container;
import com.bridetro.appcommon.model.cache.db.CustomerTypeTable;
import com.bridetro.appcommon.model.cache.db.CustomerTypeTable_Adapter;
import com.bridetro.appcommon.model.cache.db.CustomerTypeTable_Container;
import com.bridetro.appcommon.model.cache.db.FeedStoreDisableTable;
import com.bridetro.appcommon.model.cache.db.FeedStoreDisableTable_Adapter;
import com.bridetro.appcommon.model.cache.db.NotificationTable;
import com.bridetro.appcommon.model.cache.db.NotificationTable_Adapter;
import com.bridetro.appcommon.model.cache.db.NotificationTable_Container;
import com.bridetro.appcommon.model.cache.db.OrderTypeTable;
import com.bridetro.appcommon.model.cache.db.OrderTypeTable_Adapter;
import com.bridetro.appcommon.model.cache.db.OrderTypeTable_Container;
import com.bridetro.appcommon.model.cache.db.OrderedFeedStoreTable;
import com.bridetro.appcommon.model.cache.db.OrderedFeedStoreTable_Adapter;
import com.bridetro.appcommon.model.cache.db.PrefectureTable;
import com.bridetro.appcommon.model.cache.db.PrefectureTable_Adapter;
import com.bridetro.appcommon.model.cache.db.PrefectureTable_Container;
import com.bridetro.appcommon.model.cache.db.PriceTypeTable;
import com.bridetro.appcommon.model.cache.db.PriceTypeTable_Adapter;
import com.bridetro.appcommon.model.cache.db.PriceTypeTable_Container;
import com.bridetro.appcommon.model.cache.db.SearchHistoryTable;
import com.bridetro.appcommon.model.cache.db.SearchHistoryTable_Adapter;
import com.bridetro.appcommon.model.cache.db.ShopTable;
import com.bridetro.appcommon.model.cache.db.ShopTable_Adapter;
import com.bridetro.appcommon.model.cache.db.ShopTable_Container;
import com.bridetro.appcommon.model.cache.db.StoreBrandTable;
import com.bridetro.appcommon.model.cache.db.StoreBrandTable_Adapter;
import com.bridetro.appcommon.model.cache.db.StoreBrandTable_Container;
import com.bridetro.appcommon.model.cache.db.StoreForShopSearchTable;
import com.bridetro.appcommon.model.cache.db.StoreForShopSearchTable_Adapter;
import com.bridetro.appcommon.model.cache.db.StoreForShopSearchTable_Container;
import com.bridetro.appcommon.model.cache.db.StoreShopTable;
import com.bridetro.appcommon.model.cache.db.StoreShopTable_Adapter;
import com.bridetro.appcommon.model.cache.db.StoreShopTable_Container;
import com.bridetro.appcommon.model.cache.db.StoreTable;
import com.bridetro.appcommon.model.cache.db.StoreTable_Adapter;
import com.bridetro.appcommon.model.cache.db.StoreTable_Container;
import com.bridetro.appcommon.model.cache.db.StoreTypeTable;
import com.bridetro.appcommon.model.cache.db.StoreTypeTable_Adapter;
import com.bridetro.appcommon.model.cache.db.StoreTypeTable_Container;
import com.bridetro.appcommon.model.cache.db.SubCategoryTable;
import com.bridetro.appcommon.model.cache.db.SubCategoryTable_Adapter;
import com.bridetro.appcommon.model.cache.db.VersionTable;
import com.bridetro.appcommon.model.cache.db.VersionTable_Adapter;
import com.bridetro.appcommon.model.cache.db.VersionTable_Container;
import com.bridetro.appcommon.model.cache.db.migration.Migration11AddIdColumns;
import com.bridetro.appcommon.model.cache.db.migration.Migration12ShopTable;
import com.bridetro.appcommon.model.cache.db.migration.Migration13CategoryTable;
import com.bridetro.appcommon.model.cache.db.migration.Migration14CategoryTable;
import com.bridetro.appcommon.model.cache.db.migration.Migration15StoreTable;
import com.bridetro.appcommon.model.cache.db.migration.Migration17ShopTable;
import com.bridetro.appcommon.model.cache.db.migration.Migration6BrandTable;
import com.bridetro.appcommon.model.cache.db.migration.Migration6CategoryTable;
import com.bridetro.appcommon.model.cache.db.migration.Migration6StoreTable;
import com.raizlabs.android.dbflow.sql.migration.Migration;

import java.util.ArrayList;
import java.util.List;

/**
 * This is generated code. Please do not modify
 * This holds the adapters used for classes.
 */
public final class AppDatabaseapp_Database extends DatabaseDefinition {
  /**
   * The holder is used twice: first to map each table class to this definition, then handed,
   * together with this definition, to every model adapter and container adapter built further
   * down.
   */
  public AppDatabaseapp_Database(DatabaseHolder holder) {
    // Each call lets the holder find this definition from a table class. A table that appears in
    // the maps below but not in this list would not be mapped to the app database through the
    // holder, so the two lists have to stay in step when tables are added.
    holder.putDatabaseForTable(ColorTypeTable.class, this);
    holder.putDatabaseForTable(PrefectureTable.class, this);
    holder.putDatabaseForTable(BrandTable.class, this);
    holder.putDatabaseForTable(ShopTable.class, this);
    holder.putDatabaseForTable(StoreShopTable.class, this);
    holder.putDatabaseForTable(CustomerTypeTable.class, this);
    holder.putDatabaseForTable(SearchHistoryTable.class, this);
    holder.putDatabaseForTable(OrderTypeTable.class, this);
    holder.putDatabaseForTable(StoreTypeTable.class, this);
    holder.putDatabaseForTable(FeedStoreDisableTable.class, this);
    holder.putDatabaseForTable(CategoryTable.class, this);
    holder.putDatabaseForTable(SubCategoryTable.class, this);
    holder.putDatabaseForTable(BrandTagTable.class, this);
    holder.putDatabaseForTable(StoreForShopSearchTable.class, this);
    holder.putDatabaseForTable(PriceTypeTable.class, this);
    holder.putDatabaseForTable(VersionTable.class, this);
    holder.putDatabaseForTable(NotificationTable.class, this);
    holder.putDatabaseForTable(StoreBrandTable.class, this);
    holder.putDatabaseForTable(OrderedFeedStoreTable.class, this);
    holder.putDatabaseForTable(AreaTable.class, this);
    holder.putDatabaseForTable(StoreTable.class, this);

    // Migrations are grouped by schema version. Under DBFlow's upgrade rules, a database stored at
    // version 13 and opened at version 18 runs the lists for 14, 15 and 17 in ascending order;
    // versions 16 and 18 have no list of their own. Each list is put into the map before its
    // entries are added, which still works because the map holds the list itself.
    List<Migration> migrations6 = new ArrayList<>();
    this.migrationMap.put(6, migrations6);
    // Within one version the list order is the run order, so the store, brand and category
    // migrations for version 6 run in that sequence.
    migrations6.add(new Migration6StoreTable());
    migrations6.add(new Migration6BrandTable());
    migrations6.add(new Migration6CategoryTable());

    // Versions 11 to 15 and 17 each carry a single migration; a database upgraded from version 10
    // to 18 runs six migrations, one for each of 11, 12, 13, 14, 15 and 17.
    List<Migration> migrations11 = new ArrayList<>();
    this.migrationMap.put(11, migrations11);
    migrations11.add(new Migration11AddIdColumns());

    List<Migration> migrations12 = new ArrayList<>();
    this.migrationMap.put(12, migrations12);
    migrations12.add(new Migration12ShopTable());

    List<Migration> migrations13 = new ArrayList<>();
    this.migrationMap.put(13, migrations13);
    migrations13.add(new Migration13CategoryTable());

    List<Migration> migrations14 = new ArrayList<>();
    this.migrationMap.put(14, migrations14);
    migrations14.add(new Migration14CategoryTable());

    List<Migration> migrations15 = new ArrayList<>();
    this.migrationMap.put(15, migrations15);
    migrations15.add(new Migration15StoreTable());

    // 17 is the highest key, so a database already stored at 17 reaches 18 without running
    // anything from this map.
    List<Migration> migrations17 = new ArrayList<>();
    this.migrationMap.put(17, migrations17);
    migrations17.add(new Migration17ShopTable());

    // Each table now gets the same set of registrations: its class in models, its simple class
    // name as the key in modelTableNames, a model adapter, and for most tables a container
    // adapter, all keyed by the table class.
    this.models.add(ColorTypeTable.class);
    this.modelTableNames.put("ColorTypeTable", ColorTypeTable.class);
    this.modelAdapters.put(ColorTypeTable.class, new ColorTypeTable_Adapter(holder, this));
    this.modelContainerAdapters.put(ColorTypeTable.class, new ColorTypeTable_Container(holder, this));
    this.models.add(PrefectureTable.class);
    this.modelTableNames.put("PrefectureTable", PrefectureTable.class);
    this.modelAdapters.put(PrefectureTable.class, new PrefectureTable_Adapter(holder, this));
    this.modelContainerAdapters.put(PrefectureTable.class, new PrefectureTable_Container(holder, this));
    this.models.add(BrandTable.class);
    this.modelTableNames.put("BrandTable", BrandTable.class);
    this.modelAdapters.put(BrandTable.class, new BrandTable_Adapter(holder, this));
    this.modelContainerAdapters.put(BrandTable.class, new BrandTable_Container(holder, this));
    this.models.add(ShopTable.class);
    this.modelTableNames.put("ShopTable", ShopTable.class);
    this.modelAdapters.put(ShopTable.class, new ShopTable_Adapter(holder, this));
    this.modelContainerAdapters.put(ShopTable.class, new ShopTable_Container(holder, this));
    this.models.add(StoreShopTable.class);
    this.modelTableNames.put("StoreShopTable", StoreShopTable.class);
    this.modelAdapters.put(StoreShopTable.class, new StoreShopTable_Adapter(holder, this));
    this.modelContainerAdapters.put(StoreShopTable.class, new StoreShopTable_Container(holder, this));
    this.models.add(CustomerTypeTable.class);
    this.modelTableNames.put("CustomerTypeTable", CustomerTypeTable.class);
    this.modelAdapters.put(CustomerTypeTable.class, new CustomerTypeTable_Adapter(holder, this));
    this.modelContainerAdapters.put(CustomerTypeTable.class, new CustomerTypeTable_Container(holder, this));
    // SearchHistoryTable gets a model adapter but no container adapter, as do
    // FeedStoreDisableTable, SubCategoryTable and OrderedFeedStoreTable below; a container-adapter
    // lookup for any of these four finds no entry in modelContainerAdapters.
    this.models.add(SearchHistoryTable.class);
    this.modelTableNames.put("SearchHistoryTable", SearchHistoryTable.class);
    this.modelAdapters.put(SearchHistoryTable.class, new SearchHistoryTable_Adapter(holder, this));
    this.models.add(OrderTypeTable.class);
    this.modelTableNames.put("OrderTypeTable", OrderTypeTable.class);
    this.modelAdapters.put(OrderTypeTable.class, new OrderTypeTable_Adapter(holder, this));
    this.modelContainerAdapters.put(OrderTypeTable.class, new OrderTypeTable_Container(holder, this));
    this.models.add(StoreTypeTable.class);
    this.modelTableNames.put("StoreTypeTable", StoreTypeTable.class);
    this.modelAdapters.put(StoreTypeTable.class, new StoreTypeTable_Adapter(holder, this));
    this.modelContainerAdapters.put(StoreTypeTable.class, new StoreTypeTable_Container(holder, this));
    // Like SearchHistoryTable, this table is registered without a container adapter.
    this.models.add(FeedStoreDisableTable.class);
    this.modelTableNames.put("FeedStoreDisableTable", FeedStoreDisableTable.class);
    this.modelAdapters.put(FeedStoreDisableTable.class, new FeedStoreDisableTable_Adapter(holder, this));
    this.models.add(CategoryTable.class);
    this.modelTableNames.put("CategoryTable", CategoryTable.class);
    this.modelAdapters.put(CategoryTable.class, new CategoryTable_Adapter(holder, this));
    this.modelContainerAdapters.put(CategoryTable.class, new CategoryTable_Container(holder, this));
    // SubCategoryTable also has only a model adapter and no container adapter.
    this.models.add(SubCategoryTable.class);
    this.modelTableNames.put("SubCategoryTable", SubCategoryTable.class);
    this.modelAdapters.put(SubCategoryTable.class, new SubCategoryTable_Adapter(holder, this));
    this.models.add(BrandTagTable.class);
    this.modelTableNames.put("BrandTagTable", BrandTagTable.class);
    this.modelAdapters.put(BrandTagTable.class, new BrandTagTable_Adapter(holder, this));
    this.modelContainerAdapters.put(BrandTagTable.class, new BrandTagTable_Container(holder, this));
    this.models.add(StoreForShopSearchTable.class);
    this.modelTableNames.put("StoreForShopSearchTable", StoreForShopSearchTable.class);
    this.modelAdapters.put(StoreForShopSearchTable.class, new StoreForShopSearchTable_Adapter(holder, this));
    this.modelContainerAdapters.put(StoreForShopSearchTable.class, new StoreForShopSearchTable_Container(holder, this));
    this.models.add(PriceTypeTable.class);
    this.modelTableNames.put("PriceTypeTable", PriceTypeTable.class);
    this.modelAdapters.put(PriceTypeTable.class, new PriceTypeTable_Adapter(holder, this));
    this.modelContainerAdapters.put(PriceTypeTable.class, new PriceTypeTable_Container(holder, this));
    this.models.add(VersionTable.class);
    this.modelTableNames.put("VersionTable", VersionTable.class);
    this.modelAdapters.put(VersionTable.class, new VersionTable_Adapter(holder, this));
    this.modelContainerAdapters.put(VersionTable.class, new VersionTable_Container(holder, this));
    this.models.add(NotificationTable.class);
    this.modelTableNames.put("NotificationTable", NotificationTable.class);
    this.modelAdapters.put(NotificationTable.class, new NotificationTable_Adapter(holder, this));
    this.modelContainerAdapters.put(NotificationTable.class, new NotificationTable_Container(holder, this));
    this.models.add(StoreBrandTable.class);
    this.modelTableNames.put("StoreBrandTable", StoreBrandTable.class);
    this.modelAdapters.put(StoreBrandTable.class, new StoreBrandTable_Adapter(holder, this));
    this.modelContainerAdapters.put(StoreBrandTable.class, new StoreBrandTable_Container(holder, this));
    // OrderedFeedStoreTable is the last of the four tables registered without a container adapter.
    this.models.add(OrderedFeedStoreTable.class);
    this.modelTableNames.put("OrderedFeedStoreTable", OrderedFeedStoreTable.class);
    this.modelAdapters.put(OrderedFeedStoreTable.class, new OrderedFeedStoreTable_Adapter(holder, this));
    this.models.add(AreaTable.class);
    this.modelTableNames.put("AreaTable", AreaTable.class);
    this.modelAdapters.put(AreaTable.class, new AreaTable_Adapter(holder, this));
    this.modelContainerAdapters.put(AreaTable.class, new AreaTable_Container(holder, this));
    // StoreTable closes both this registration block and the holder mapping above, and gets the
    // full set of model adapter and container adapter.
    this.models.add(StoreTable.class);
    this.modelTableNames.put("StoreTable", StoreTable.class);
    this.modelAdapters.put(StoreTable.class, new StoreTable_Adapter(holder, this));
    this.modelContainerAdapters.put(StoreTable.class, new StoreTable_Container(holder, this));
  }

  @Override
  public final Class getAssociatedDatabaseClassFile() {
    return AppDatabase.class;
  }

  @Override
  public final boolean isInMemory() {
    // Returning false keeps the database in a file on the device instead of only in memory, so
    // cached rows outlive the process.
    return false;
  }

  @Override
  public final int getDatabaseVersion() {
    // The current schema version. DBFlow compares it with the stored version to choose which
    // migration lists above run; raising it without adding a list under the new key runs no
    // migration for that step.
    return 18;
  }

  @Override
  public final String getDatabaseName() {
    // DBFlow opens the database file under this name; changing it would point the app at a
    // different, empty database instead of the existing one.
    return "app";
  }

  @Override
  public final boolean areConsistencyChecksEnabled() {
    // With checks disabled, DBFlow does not run its integrity check when the database is opened.
    return false;
  }

  @Override
  public final boolean backupEnabled() {
    // DBFlow keeps no backup copy of the database, so there is no copy to restore from if the file
    // is damaged.
    return false;
  }

  @Override
  public final boolean isForeignKeysSupported() {
    // Foreign-key enforcement is not switched on, so SQLite does not check references between
    // these tables on insert, update or delete.
    return false;
  }
}
