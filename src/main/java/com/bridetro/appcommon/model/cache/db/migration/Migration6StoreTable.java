/*
 * Adds two columns to StoreTable using DBFlow's AlterTableMigration: storeShortName as TEXT and
 * alertStockNum as INTEGER.
 */
package com.bridetro.appcommon.model.cache.db.migration;

import com.bridetro.appcommon.model.cache.db.StoreTable;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

/**
 * Storeに`storeShortName`と`alertStockNum`を追加
 */
public class Migration6StoreTable extends AlterTableMigration<StoreTable> {

    public Migration6StoreTable() {
        super(StoreTable.class);
    }

    @Override
    public void onPreMigrate() {
        super.onPreMigrate();
        addColumn(SQLiteType.TEXT, "storeShortName");
        // alertStockNum is the only INTEGER column here, and existing rows get NULL in it, not
        // zero.
        addColumn(SQLiteType.INTEGER, "alertStockNum");
    }
}
