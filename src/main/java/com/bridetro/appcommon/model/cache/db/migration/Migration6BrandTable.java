/*
 * Adds a TEXT column iconImageUrl to BrandTable using DBFlow's AlterTableMigration; the column is
 * declared in onPreMigrate.
 */
package com.bridetro.appcommon.model.cache.db.migration;

import com.bridetro.appcommon.model.cache.db.BrandTable;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

/**
 * `Brand`に`iconImageUrl`を追加
 */
public class Migration6BrandTable extends AlterTableMigration<BrandTable> {

    public Migration6BrandTable() {
        super(BrandTable.class);
    }

    @Override
    public void onPreMigrate() {
        super.onPreMigrate();
        // Existing brand rows get NULL in iconImageUrl.
        addColumn(SQLiteType.TEXT, "iconImageUrl");
    }
}
