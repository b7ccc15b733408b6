/*
 * Adds a TEXT column customerTypes to CategoryTable using DBFlow's AlterTableMigration; the column
 * is declared in onPreMigrate.
 */
package com.bridetro.appcommon.model.cache.db.migration;

import com.bridetro.appcommon.model.cache.db.CategoryTable;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

/**
 * Categoryに`customerTypes`を追加
 */
public class Migration13CategoryTable extends AlterTableMigration<CategoryTable> {

    public Migration13CategoryTable() {
        super(CategoryTable.class);
    }

    @Override
    public void onPreMigrate() {
        super.onPreMigrate();
        // Existing category rows get NULL in customerTypes.
        addColumn(SQLiteType.TEXT, "customerTypes");
    }
}
