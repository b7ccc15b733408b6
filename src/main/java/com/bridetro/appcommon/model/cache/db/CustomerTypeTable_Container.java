/*
 * Maps CustomerTypeTable rows to and from DBFlow ModelContainer objects, which hold column values
 * in a map keyed by column name instead of in model fields. The constructor registers each
 * column's Java type in columnMap. The bind methods read those keys back to fill ContentValues or
 * statement parameters, loadFromCursor fills a container from a query row, and toModel turns a
 * filled container into a plain CustomerTypeTable. Column keys and types must stay in step with
 * CustomerTypeTable_Table and the model's fields, and genderTypeId alone serves as the key for
 * exists and getPrimaryConditionClause.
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

public final class CustomerTypeTable_Container extends ModelContainerAdapter<CustomerTypeTable> {
    /** Model Adapter Methods **/
    @Override
    public final Class<CustomerTypeTable> getModelClass() {
        return CustomerTypeTable.class;
    }
    @Override
    public final void bindToInsertValues(ContentValues values, ModelContainer<CustomerTypeTable, ?> container) {
        // The key column is written as an ordinary value, so an insert carries the genderTypeId
        // held in the container rather than one chosen by the database.
        values.put(CustomerTypeTable_Table.genderTypeId.getCursorKey(), container.getLngValue("genderTypeId"));
		String genderTypeName = container.getStringValue("genderTypeName");
        // A null name is stored as SQL NULL explicitly, so the column key is still present in the
        // values.
        if (genderTypeName != null) {
            values.put(CustomerTypeTable_Table.genderTypeName.getCursorKey(), genderTypeName);
        } else {
            values.putNull(CustomerTypeTable_Table.genderTypeName.getCursorKey());
        }
        values.put(CustomerTypeTable_Table.index.getCursorKey(), container.getIntValue("index"));
    }
    @Override
    public final void bindToContentValues(ContentValues values, ModelContainer<CustomerTypeTable, ?> model) {
        // Updates write the same three columns as inserts, key included.
        bindToInsertValues(values, model);
    }
    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, ModelContainer<CustomerTypeTable, ?> model, int start) {
        // Parameter positions 1 to 3 follow the column order genderTypeId, genderTypeName, index,
        // and start shifts them all; for example, start 2 binds genderTypeId at 3 and index at 5.
        statement.bindLong(1 + start, model.getLngValue("genderTypeId"));
        String genderTypeName = model.getStringValue("genderTypeName");
        if (genderTypeName != null) {
            statement.bindString(2 + start, genderTypeName);
        } else {
            statement.bindNull(2 + start);
        }
        statement.bindLong(3 + start, model.getIntValue("index"));
    }
    public final void bindToStatement(DatabaseStatement statement, ModelContainer<CustomerTypeTable, ?> model) {
        bindToInsertStatement(statement, model, 0);
    }
    @Override
    public final boolean exists(ModelContainer<CustomerTypeTable, ?> model, DatabaseWrapper wrapper) {
        // Counts rows with the same genderTypeId, and any count above zero means the row exists.
        return new Select(Method.count())
            .from(CustomerTypeTable.class).where(getPrimaryConditionClause(model))
            .count(wrapper) > 0;
    }
    @Override
    public final com.raizlabs.android.dbflow.sql.language.ConditionGroup getPrimaryConditionClause(ModelContainer<CustomerTypeTable, ?> model) {
        ConditionGroup clause = ConditionGroup.clause();
        // The clause matches on genderTypeId alone, the only key column used here.
        clause.and(CustomerTypeTable_Table.genderTypeId.eq(model.getLngValue("genderTypeId")));
        return clause;
    }
    @Override
    public final String getTableName() {
        return "`CustomerTypeTable`";
    }
    /** Model Container Methods **/
    @Override
    public final CustomerTypeTable toModel(ModelContainer<CustomerTypeTable, ?> container) {
        CustomerTypeTable model = new CustomerTypeTable();
        // Copies each container value into the matching field of a new CustomerTypeTable, using
        // the same keys registered in the constructor.
        model.genderTypeId = container.getLngValue("genderTypeId");
        model.genderTypeName = container.getStringValue("genderTypeName");
        model.index = container.getIntValue("index");
        return model;
    }
    @Override
    public final void loadFromCursor(Cursor cursor, ModelContainer<CustomerTypeTable, ?> container) {
        int index;
        index = cursor.getColumnIndex("genderTypeId");
        // A column missing from the cursor gives -1, and a SQL NULL is treated the same way; both
        // put the container's default for that key instead of a cursor value.
        if (index != -1 && !cursor.isNull(index)) {
            container.put("genderTypeId", cursor.getLong(index));
        } else {
            container.putDefault("genderTypeId");
        }
        index = cursor.getColumnIndex("genderTypeName");
        if (index != -1 && !cursor.isNull(index)) {
            container.put("genderTypeName", cursor.getString(index));
        } else {
            container.putDefault("genderTypeName");
        }
        index = cursor.getColumnIndex("index");
        if (index != -1 && !cursor.isNull(index)) {
            container.put("index", cursor.getInt(index));
        } else {
            container.putDefault("index");
        }
    }

    @Override
    public final ForeignKeyContainer<CustomerTypeTable> toForeignKeyContainer(CustomerTypeTable model) {
        // Only the key goes into the foreign key container, so a row referencing this table holds
        // just genderTypeId.
        ForeignKeyContainer<CustomerTypeTable> foreignKeyContainer = new ForeignKeyContainer<>(CustomerTypeTable.class);
        foreignKeyContainer.put(CustomerTypeTable_Table.genderTypeId, model.genderTypeId);
        return foreignKeyContainer;
    }

    public CustomerTypeTable_Container(DatabaseHolder holder, DatabaseDefinition definition) {
        super(definition);

        // Declares each column's type for the container, and these keys must match the ones used
        // by the get and put calls above.
        columnMap.put("genderTypeId", long.class);
        columnMap.put("genderTypeName", String.class);
        columnMap.put("index", int.class);
    }
}
