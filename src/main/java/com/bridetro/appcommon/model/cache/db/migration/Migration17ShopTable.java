/*
 * Adds a TEXT column labels to ShopTable using DBFlow's AlterTableMigration; the column is
 * declared in onPreMigrate.
 */
package com.bridetro.appcommon.model.cache.db.migration;

import com.bridetro.appcommon.model.cache.db.ShopTable;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

/**
 * Shopに`labels`を追加
 */
public class Migration17ShopTable extends AlterTableMigration<ShopTable> {

    public Migration17ShopTable() {
        super(ShopTable.class);
    }

    @Override
    public void onPreMigrate() {
        super.onPreMigrate();
        // Existing shop rows get NULL in labels.
        addColumn(SQLiteType.TEXT, "labels");
    }
}
