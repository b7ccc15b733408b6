/*
 * Adds an INTEGER column named index to eight cache tables: brand, category, color type, customer
 * type, order type, price type, store and subcategory. For each table it builds and runs one ALTER
 * TABLE statement, and each statement runs immediately in the order listed. The table name comes
 * from FlowManager for each model class. Rows already in these tables get NULL in the new column.
 */
package com.bridetro.appcommon.model.cache.db.migration;

import com.bridetro.appcommon.model.cache.db.BrandTable;
import com.bridetro.appcommon.model.cache.db.CategoryTable;
import com.bridetro.appcommon.model.cache.db.ColorTypeTable;
import com.bridetro.appcommon.model.cache.db.CustomerTypeTable;
import com.bridetro.appcommon.model.cache.db.OrderTypeTable;
import com.bridetro.appcommon.model.cache.db.PriceTypeTable;
import com.bridetro.appcommon.model.cache.db.StoreTable;
import com.bridetro.appcommon.model.cache.db.SubCategoryTable;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.BaseMigration;
import com.raizlabs.android.dbflow.structure.Model;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/**
 * 各テーブルに`index`カラムを追加
 */
public class Migration11AddIdColumns extends BaseMigration {

    @Override
    public void migrate(DatabaseWrapper database) {
        addColumn(database, BrandTable.class, "index", SQLiteType.INTEGER);
        addColumn(database, CategoryTable.class, "index", SQLiteType.INTEGER);
        addColumn(database, ColorTypeTable.class, "index", SQLiteType.INTEGER);
        addColumn(database, CustomerTypeTable.class, "index", SQLiteType.INTEGER);
        addColumn(database, OrderTypeTable.class, "index", SQLiteType.INTEGER);
        addColumn(database, PriceTypeTable.class, "index", SQLiteType.INTEGER);
        addColumn(database, StoreTable.class, "index", SQLiteType.INTEGER);
        addColumn(database, SubCategoryTable.class, "index", SQLiteType.INTEGER);
    }

    /**
     * Builds a statement such as ALTER TABLE <table> ADD COLUMN `index` INTEGER. The column name
     * is quoted because INDEX is an SQL keyword and would not parse bare.
     */
    private void addColumn(DatabaseWrapper database,
                           Class<? extends Model> tableClass,
                           String columnName,
                           SQLiteType columnType) {

        QueryBuilder builder = new QueryBuilder();
        builder.append("ALTER TABLE ");
        builder.append(FlowManager.getTableName(tableClass));
        builder.append(" ADD COLUMN ");
        builder.append(QueryBuilder.quoteIfNeeded(columnName));
        builder.appendSpace();
        builder.appendSQLiteType(columnType);
        database.execSQL(builder.toString());
    }
}
