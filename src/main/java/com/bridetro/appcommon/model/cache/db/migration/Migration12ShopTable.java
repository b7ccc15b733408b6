/*
 * Adds a TEXT column accessRoute to ShopTable using DBFlow's AlterTableMigration, which collects
 * columns declared in onPreMigrate.
 */
package com.bridetro.appcommon.model.cache.db.migration;

import com.bridetro.appcommon.model.cache.db.ShopTable;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

/**
 * Shopに`accessRoute`を追加
 */
public class Migration12ShopTable extends AlterTableMigration<ShopTable> {

    public Migration12ShopTable() {
        super(ShopTable.class);
    }

    @Override
    public void onPreMigrate() {
        super.onPreMigrate();
        // Existing shop rows get NULL in accessRoute.
        addColumn(SQLiteType.TEXT, "accessRoute");
    }
}
