/*
 * Moves FeedStoreDisableTable objects between Java fields and the FeedStoreDisableTable SQL table.
 * The id column is an autoincrement key: an insert binds only storeId and lets the database pick
 * id, and updateAutoIncrement then writes the new id back into the model. The compiled statement
 * and the ContentValues used for updates carry both columns. loadFromCursor reads rows back into
 * fields, and exists and getPrimaryConditionClause look a row up by id.
 */
package com.bridetro.appcommon.model.cache.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public final class FeedStoreDisableTable_Adapter extends ModelAdapter<FeedStoreDisableTable> {
    public FeedStoreDisableTable_Adapter(DatabaseHolder holder, DatabaseDefinition definition) {
        super(definition);
    }
    /** Model Adapter Methods **/
    @Override
    public final Class<FeedStoreDisableTable> getModelClass() {
        return FeedStoreDisableTable.class;
    }
    @Override
    public final void updateAutoIncrement(FeedStoreDisableTable model, Number id) {
        // Receives the key the database assigned after an insert, so later updates and exists
        // checks find the right row.
        model.id = id.longValue();
    }
    @Override
    public final Number getAutoIncrementingId(FeedStoreDisableTable model) {
        return model.id;
    }
    @Override
    public final String getAutoIncrementingColumnName() {
        return "id";
    }
    @Override
    public final IProperty[] getAllColumnProperties() {
        return FeedStoreDisableTable_Table.getAllColumnProperties();
    }
    @Override
    public final void bindToInsertValues(ContentValues values, FeedStoreDisableTable model) {
        // id is left out so the autoincrement column assigns it on insert.
        values.put(FeedStoreDisableTable_Table.storeId.getCursorKey(), model.storeId);
    }
    @Override
    public final void bindToContentValues(ContentValues values, FeedStoreDisableTable model) {
        // Writes id ahead of the insert values, and together they cover both columns of the table.
        values.put(FeedStoreDisableTable_Table.id.getCursorKey(), model.id);
        bindToInsertValues(values, model);
    }
    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, FeedStoreDisableTable model, int start) {
        // Binds storeId alone, at position 1 when start is 0, matching the single placeholder of
        // getInsertStatementQuery.
        statement.bindLong(1 + start, model.storeId);
    }
    public final void bindToStatement(DatabaseStatement statement, FeedStoreDisableTable model) {
        // id takes position 1, and start 1 shifts storeId to 2, matching the (id, storeId)
        // placeholders of getCompiledStatementQuery.
        statement.bindLong(1, model.id);
        bindToInsertStatement(statement, model, 1);
    }
    @Override
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `FeedStoreDisableTable`(`id` INTEGER PRIMARY KEY AUTOINCREMENT,`storeId` INTEGER);";
    }
    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `FeedStoreDisableTable`(`storeId`) VALUES (?)";
    }
    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `FeedStoreDisableTable`(`id`,`storeId`) VALUES (?,?)";
    }
    @Override
    public final String getTableName() {
        return "`FeedStoreDisableTable`";
    }
    @Override
    public final FeedStoreDisableTable newInstance() {
        return new FeedStoreDisableTable();
    }
    @Override
    public final BaseProperty getProperty(String name) {
        return FeedStoreDisableTable_Table.getProperty(name);
    }
    @Override
    public final void loadFromCursor(Cursor cursor, FeedStoreDisableTable model) {
        int index;
        index = cursor.getColumnIndex("id");
        // A missing column or a SQL NULL falls back to 0 because both fields are primitive longs.
        if (index != -1 && !cursor.isNull(index)) {
            model.id = cursor.getLong(index);
        } else {
            // Default value for non-null fields.
            model.id = 0;
        }
        index = cursor.getColumnIndex("storeId");
        if (index != -1 && !cursor.isNull(index)) {
            model.storeId = cursor.getLong(index);
        } else {
            // Default value for non-null fields.
            model.storeId = 0;
        }
    }

    @Override
    public final boolean exists(FeedStoreDisableTable model, DatabaseWrapper wrapper) {
        // An id of 0 or less marks a model never saved, so the check returns false without
        // querying; otherwise it counts rows with that id.
        return model.id > 0 && new Select(Method.count())
            .from(FeedStoreDisableTable.class).where(getPrimaryConditionClause(model))
            .count(wrapper) > 0;
    }
    @Override
    public final ConditionGroup getPrimaryConditionClause(FeedStoreDisableTable model) {
        ConditionGroup clause = ConditionGroup.clause();
        clause.and(FeedStoreDisableTable_Table.id.eq(model.id));
        return clause;
    }
}
