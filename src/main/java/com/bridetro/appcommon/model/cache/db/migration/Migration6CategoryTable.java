/*
 * Adds a TEXT column iconImageUrl to CategoryTable using DBFlow's AlterTableMigration; the column
 * is declared in onPreMigrate.
 */
package com.bridetro.appcommon.model.cache.db.migration;

import com.bridetro.appcommon.model.cache.db.CategoryTable;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

/**
 * `Category`に`iconImageUrl`を追加
 */
public class Migration6CategoryTable extends AlterTableMigration<CategoryTable> {

    public Migration6CategoryTable() {
        super(CategoryTable.class);
    }

    @Override
    public void onPreMigrate() {
        super.onPreMigrate();
        // Existing category rows get NULL in iconImageUrl.
        addColumn(SQLiteType.TEXT, "iconImageUrl");
    }
}
