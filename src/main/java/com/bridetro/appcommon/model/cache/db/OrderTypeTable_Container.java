/*
 * Handles OrderTypeTable data held in a generic key-value model container instead of in the
 * object's fields. The constructor records each column's Java type in columnMap. The binding
 * methods read values from the container by column name and write them in the order orderTypeId,
 * orderTypeName, index, while loadFromCursor goes the other way and fills the container from a
 * Cursor. toModel copies the container into a new OrderTypeTable, and the row is identified by
 * orderTypeId alone.
 */
package com.bridetro.appcommon.model.cache.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.container.ForeignKeyContainer;
import com.raizlabs.android.dbflow.structure.container.ModelContainer;
import com.raizlabs.android.dbflow.structure.container.ModelContainerAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/**
 * Binds {@link OrderTypeTable} model containers to and from the database.
 */
public final class OrderTypeTable_Container extends ModelContainerAdapter<OrderTypeTable> {


    public OrderTypeTable_Container(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
        
        // Primitive types are registered for the id and the index, matching the long and int
        // getters used to read them back.
        columnMap.put("orderTypeId", long.class);
                
        columnMap.put("orderTypeName", String.class);
                
        columnMap.put("index", int.class);
                
    }

    @Override
    public final Class<OrderTypeTable> getModelClass() {
        return OrderTypeTable.class;
    }

    public final void bindToInsertValues(ContentValues contentValues, ModelContainer<OrderTypeTable, ?> model) {
        
        // The id and the index are written without a null check, through the container's long and
        // int getters.
        contentValues.put(OrderTypeTable_Table.orderTypeId.getCursorKey(), model.getLngValue("orderTypeId"));
        
        String value = model.getStringValue("orderTypeName");
        if (value != null) {
            contentValues.put(OrderTypeTable_Table.orderTypeName.getCursorKey(), value);
        } else {
            contentValues.putNull(OrderTypeTable_Table.orderTypeName.getCursorKey());
        }
        
        contentValues.put(OrderTypeTable_Table.index.getCursorKey(), model.getIntValue("index"));
        
    }

    @Override
    public final void bindToContentValues(ContentValues contentValues, ModelContainer<OrderTypeTable, ?> model) {
        bindToInsertValues(contentValues, model);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement databaseStatement, ModelContainer<OrderTypeTable, ?> model,
                                      int start) {
        
        // start is incremented first, so with start 0 the three values land at positions 1, 2 and
        // 3, matching the insert SQL's column order.
        databaseStatement.bindLong(++start, model.getLngValue("orderTypeId"));
        
        String value = model.getStringValue("orderTypeName");
        if (value != null) {
            databaseStatement.bindString(++start, value);
        } else {
            databaseStatement.bindNull(++start);
        }
        
        // The int index is bound through bindLong.
        databaseStatement.bindLong(++start, model.getIntValue("index"));
        
    }

    public final void bindToStatement(DatabaseStatement databaseStatement, ModelContainer<OrderTypeTable, ?> modelContainer) {
        bindToInsertStatement(databaseStatement, modelContainer, 0);
    }

    @Override
    public final boolean exists(ModelContainer<OrderTypeTable, ?> modelContainer, DatabaseWrapper databaseWrapper) {
        return new Select(Method.count()).from(OrderTypeTable.class).where(getPrimaryConditionClause(modelContainer))
                .count(databaseWrapper) > 0;
    }

    @Override
    public final ConditionGroup getPrimaryConditionClause(ModelContainer<OrderTypeTable, ?> model) {
        ConditionGroup clause = ConditionGroup.clause();
        // The key condition uses the container's orderTypeId read as a long.
        clause.and(OrderTypeTable_Table.orderTypeId.eq(model.getLngValue("orderTypeId")));
        return clause;
    }

    @Override
    public final OrderTypeTable toModel(ModelContainer<OrderTypeTable, ?> container) {
        OrderTypeTable model = new OrderTypeTable();
        
        // Reads the container with the same typed getters that the binding methods use.
        model.orderTypeId = container.getLngValue("orderTypeId");
        
        model.orderTypeName = container.getStringValue("orderTypeName");
        
        model.index = container.getIntValue("index");
        
        return model;
    }

    @Override
    public final void loadFromCursor(Cursor cursor, ModelContainer<OrderTypeTable, ?> model) {
        int column;
        
        // When the column is missing (index -1) or holds SQL NULL, putDefault is called for that
        // key instead of storing a value.
        column = cursor.getColumnIndex("orderTypeId");
        if (column != -1 && !cursor.isNull(column)) {
            model.put("orderTypeId", cursor.getLong(column));
        } else {
            model.putDefault("orderTypeId");
        }
        
        column = cursor.getColumnIndex("orderTypeName");
        if (column != -1 && !cursor.isNull(column)) {
            model.put("orderTypeName", cursor.getString(column));
        } else {
            model.putDefault("orderTypeName");
        }
        
        column = cursor.getColumnIndex("index");
        if (column != -1 && !cursor.isNull(column)) {
            model.put("index", cursor.getInt(column));
        } else {
            model.putDefault("index");
        }
        
    }

    @Override
    public final ForeignKeyContainer<OrderTypeTable> toForeignKeyContainer(OrderTypeTable model) {
        ForeignKeyContainer<OrderTypeTable> foreignKeyContainer = new ForeignKeyContainer<>(OrderTypeTable.class);
        // Only the primary key goes into the foreign-key container.
        foreignKeyContainer.put(OrderTypeTable_Table.orderTypeId, model.orderTypeId);
        return foreignKeyContainer;
    }

    @Override
    public final String getTableName() {
        return "`OrderTypeTable`";
    }
}
