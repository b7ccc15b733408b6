/*
 * Moves OrderTypeTable objects between their fields and SQLite: it supplies the table's SQL, binds
 * fields into ContentValues or statement arguments, and fills fields from a Cursor. Each binding
 * path writes the three columns in the order orderTypeId, orderTypeName, index, which is the
 * column order of the insert SQL. Existence checks and key conditions use orderTypeId alone, and
 * name-to-column lookups go through OrderTypeTable_Table.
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

/**
 * Converts the POJO {@link OrderTypeTable} to and from
 * SQLite database statements and cursors.
 * <p>
 * This is a generated class.
 */
public final class OrderTypeTable_Adapter
    extends ModelAdapter<OrderTypeTable> {

    
    public OrderTypeTable_Adapter(DatabaseHolder holder,
                   DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<OrderTypeTable> getModelClass() {
        return OrderTypeTable.class;
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return OrderTypeTable_Table.getAllColumnProperties();
    }

    @Override
    public final String getInsertStatementQuery() {
        // The column order here fixes argument positions 1 to 3 for bindToInsertStatement;
        // changing one without the other binds values to the wrong columns.
        return "INSERT INTO `OrderTypeTable`(`orderTypeId`,`orderTypeName`,`index`) VALUES (?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // IF NOT EXISTS turns creation into a no-op on an existing table, so edits to this schema
        // do not change a table that already exists. index is backtick-quoted because INDEX is an
        // SQL keyword.
        return "CREATE TABLE IF NOT EXISTS `OrderTypeTable`(`orderTypeId` INTEGER,`orderTypeName` TEXT,`index` INTEGER, PRIMARY KEY(`orderTypeId`));";
    }

    @Override
    public final String getTableName() {
        return "`OrderTypeTable`";
    }

    @Override
    public final String getCompiledStatementQuery() {
        // The same text as the insert query, so a compiled statement binds exactly as an insert
        // does.
        return "INSERT INTO `OrderTypeTable`(`orderTypeId`,`orderTypeName`,`index`) VALUES (?,?,?)";
    }

    @Override
    public final void bindToInsertValues(ContentValues values, OrderTypeTable model) {

        // Primitive fields cannot be null, so orderTypeId and index are always written with a
        // value.
        values.put(OrderTypeTable_Table.orderTypeId.getCursorKey(), model.orderTypeId);

        if (model.orderTypeName != null) {
            values.put(OrderTypeTable_Table.orderTypeName.getCursorKey(), model.orderTypeName);
        } else {
            values.putNull(OrderTypeTable_Table.orderTypeName.getCursorKey());
        }

        values.put(OrderTypeTable_Table.index.getCursorKey(), model.index);
    }

    @Override
    public final void bindToContentValues(ContentValues values, OrderTypeTable model) {
        bindToInsertValues(values, model);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, OrderTypeTable model, int start) {
        // Positions are start plus 1, 2 and 3; with start 0 the id goes to 1, the name to 2 and
        // the index to 3.
        statement.bindLong(1 + start, model.orderTypeId);
        if (model.orderTypeName != null) {
            statement.bindString(2 + start, model.orderTypeName);
        } else {
            statement.bindNull(2 + start);
        }
        // The int index is widened to long for binding.
        statement.bindLong(3 + start, model.index);
    }
    public final void bindToStatement(DatabaseStatement statement, OrderTypeTable model) {
        bindToInsertStatement(statement, model, 0);
    }

    @Override
    public final void loadFromCursor(Cursor cursor, OrderTypeTable model) {
        int column;
        
        // A missing column (index -1) or an SQL NULL resets the field to its Java default, 0 or
        // null, instead of keeping what the model held before.
        column = cursor.getColumnIndex("orderTypeId");
        if (column != -1 && !cursor.isNull(column)) {
            model.orderTypeId = cursor.getLong(column);
        } else {
            model.orderTypeId = 0;
        }
        
        column = cursor.getColumnIndex("orderTypeName");
        if (column != -1 && !cursor.isNull(column)) {
            model.orderTypeName = cursor.getString(column);
        } else {
            model.orderTypeName = null;
        }
        
        column = cursor.getColumnIndex("index");
        if (column != -1 && !cursor.isNull(column)) {
            model.index = cursor.getInt(column);
        } else {
            model.index = 0;
        }
        
    }

    @Override
    public final boolean exists(OrderTypeTable model, DatabaseWrapper wrapper) {
        // True when at least one row has this model's orderTypeId.
        return new Select(Method.count()).from(OrderTypeTable.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
    }

    @Override
    public final ConditionGroup getPrimaryConditionClause(OrderTypeTable model) {
        ConditionGroup clause = ConditionGroup.clause();
        clause.and(OrderTypeTable_Table.orderTypeId.eq(model.orderTypeId));
        return clause;
    }

    @Override
    public final OrderTypeTable newInstance() {
        return new OrderTypeTable();
    }

    @Override
    public final BaseProperty getProperty(String columnName) {
        // Unknown names throw IllegalArgumentException from the table helper.
        return OrderTypeTable_Table.getProperty(columnName);
    }

}
