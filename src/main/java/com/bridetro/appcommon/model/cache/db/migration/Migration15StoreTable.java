/*
 * Adds two TEXT columns to StoreTable using DBFlow's AlterTableMigration, both declared in
 * onPreMigrate.
 */
package com.bridetro.appcommon.model.cache.db.migration;

import com.bridetro.appcommon.model.cache.db.StoreTable;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

/**
 * Storeに`storeAbbreviatedName`と`storeAbbreviatedNameJa`を追加
 */
public class Migration15StoreTable extends AlterTableMigration<StoreTable> {

    public Migration15StoreTable() {
        super(StoreTable.class);
    }

    @Override
    public void onPreMigrate() {
        super.onPreMigrate();
        // Each addColumn call adds its own column, and existing store rows get NULL in both new
        // columns.
        addColumn(SQLiteType.TEXT, "storeAbbreviatedName");
        addColumn(SQLiteType.TEXT, "storeAbbreviatedNameJa");
    }
}
