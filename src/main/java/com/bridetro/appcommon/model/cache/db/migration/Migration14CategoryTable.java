/*
 * Adds a TEXT column rankingCustomerTypes to CategoryTable using DBFlow's AlterTableMigration; the
 * column is declared in onPreMigrate.
 */
package com.bridetro.appcommon.model.cache.db.migration;

import com.bridetro.appcommon.model.cache.db.CategoryTable;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

/**
 * Categoryに`rankingCustomerTypes`を追加
 */
public class Migration14CategoryTable extends AlterTableMigration<CategoryTable> {

    public Migration14CategoryTable() {
        super(CategoryTable.class);
    }

    @Override
    public void onPreMigrate() {
        super.onPreMigrate();
        // Existing category rows get NULL in rankingCustomerTypes.
        addColumn(SQLiteType.TEXT, "rankingCustomerTypes");
    }
}
