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
 * Container adapter for BrandTagTable.
 */
public final class BrandTagTable_Container extends ModelContainerAdapter<BrandTagTable> {

    /**
     * Registers each column's Java type by name. The keys must match the strings used in
     * get*Value, put and putDefault below.
     */
    public BrandTagTable_Container(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
        columnMap.put("id", long.class);
        columnMap.put("name", String.class);
        columnMap.put("nameJa", String.class);
        columnMap.put("index", int.class);
    }

    /**
     * @return The model class that this helps with
     */
    @Override
    public final Class<BrandTagTable> getModelClass() {
        return BrandTagTable.class;
    }

    /**
     * Binds the values of the {@link ModelContainer} to the {@link ContentValues}.
     */
    public final void bindToInsertValues(ContentValues contentValues, ModelContainer<BrandTagTable, ?> model) {
        // id and index are written as numbers with no null branch. Only the String columns can
        // become NULL.
        contentValues.put(com.bridetro.appcommon.model.cache.db.BrandTagTable_Table.id.getCursorKey(), model.getLngValue("id"));
        String valStringname = model.getStringValue("name");
        // A null String is stored as an explicit SQL NULL, so the key is always present in the
        // ContentValues.
        if (valStringname != null) {
            contentValues.put(com.bridetro.appcommon.model.cache.db.BrandTagTable_Table.name.getCursorKey(), valStringname);
        } else {
            contentValues.putNull(com.bridetro.appcommon.model.cache.db.BrandTagTable_Table.name.getCursorKey());
        }
        String valStringnameJa = model.getStringValue("nameJa");
        if (valStringnameJa != null) {
            contentValues.put(com.bridetro.appcommon.model.cache.db.BrandTagTable_Table.nameJa.getCursorKey(), valStringnameJa);
        } else {
            contentValues.putNull(com.bridetro.appcommon.model.cache.db.BrandTagTable_Table.nameJa.getCursorKey());
        }
        contentValues.put(com.bridetro.appcommon.model.cache.db.BrandTagTable_Table.index.getCursorKey(), model.getIntValue("index"));
    }

    /**
     * Binds the values of the {@link ModelContainer} to the {@link ContentValues}.
     */
    @Override
    public final void bindToContentValues(ContentValues contentValues, ModelContainer<BrandTagTable, ?> model) {
        bindToInsertValues(contentValues, model);
    }

    /**
     * Binds object to {@link DatabaseStatement} starting after the given offset.
     *
     * @param sqLiteStatement The statement we're binding
     * @param model           The model object we use to bind
     * @param start           The offset added to the 1-based column indexes
     */
    @Override
    public final void bindToInsertStatement(DatabaseStatement sqLiteStatement, ModelContainer<BrandTagTable, ?> model, int start) {
        // Positions 1 to 4 follow id, name, nameJa, index, the same order as the adapter's insert
        // query. With start 2, id binds at 3 and index at 6.
        sqLiteStatement.bindLong(start + 1, model.getLngValue("id"));
        String valStringname = model.getStringValue("name");
        if (valStringname != null) {
            sqLiteStatement.bindString(start + 2, valStringname);
        } else {
            sqLiteStatement.bindNull(start + 2);
        }
        String valStringnameJa = model.getStringValue("nameJa");
        if (valStringnameJa != null) {
            sqLiteStatement.bindString(start + 3, valStringnameJa);
        } else {
            sqLiteStatement.bindNull(start + 3);
        }
        // The int index is widened to long for bindLong.
        sqLiteStatement.bindLong(start + 4, model.getIntValue("index"));
    }

    /**
     * Binds object to {@link DatabaseStatement} from the first column.
     *
     * @param sqLiteStatement The statement we're binding
     * @param model           The model object we use to bind
     */
    public final void bindToStatement(DatabaseStatement sqLiteStatement, ModelContainer<BrandTagTable, ?> model) {
        // An offset of 0 puts the first column at SQL position 1.
        bindToInsertStatement(sqLiteStatement, model, 0);
    }

    /**
     * @return True if it exists in the db.
     */
    @Override
    public final boolean exists(ModelContainer<BrandTagTable, ?> model, DatabaseWrapper wrapper) {
        // Any count above zero for the primary-key clause means the row is stored.
        return new Select(Method.count()).from(BrandTagTable.class).where(getPrimaryConditionClause(model))
                .count(wrapper) > 0;
    }

    /**
     * @return the {@link ConditionGroup} of the primary key columns for this model object.
     */
    @Override
    public final ConditionGroup getPrimaryConditionClause(ModelContainer<BrandTagTable, ?> model) {
        ConditionGroup clause = ConditionGroup.clause();
        // id is the only key column, so the clause holds a single equality.
        clause.and(com.bridetro.appcommon.model.cache.db.BrandTagTable_Table.id.eq(model.getLngValue("id")));
        return clause;
    }

    /**
     * Creates a {@link BrandTagTable} from the values of the {@link ModelContainer}.
     */
    @Override
    public final BrandTagTable toModel(ModelContainer<BrandTagTable, ?> model) {
        BrandTagTable object = new BrandTagTable();
        // Unlike BrandTable, this model is filled through setters.
        object.setId(model.getLngValue("id"));
        object.setName(model.getStringValue("name"));
        object.setNameJa(model.getStringValue("nameJa"));
        object.setIndex(model.getIntValue("index"));
        return object;
    }

    /**
     * Loads the columns of the cursor and its values into the {@link ModelContainer}. Note cursor's current pointer
     * should be at the row that contains the data we want into the class.
     */
    @Override
    public final void loadFromCursor(Cursor cursor, ModelContainer<BrandTagTable, ?> model) {
        // A missing column (-1) or an SQL NULL falls back to putDefault instead of reading the
        // cursor. A partial projection therefore loads without throwing.
        int index_id = cursor.getColumnIndex("id");
        if (index_id != -1 && !cursor.isNull(index_id)) {
            model.put("id", cursor.getLong(index_id));
        } else {
            model.putDefault("id");
        }
        int index_name = cursor.getColumnIndex("name");
        if (index_name != -1 && !cursor.isNull(index_name)) {
            model.put("name", cursor.getString(index_name));
        } else {
            model.putDefault("name");
        }
        int index_nameJa = cursor.getColumnIndex("nameJa");
        if (index_nameJa != -1 && !cursor.isNull(index_nameJa)) {
            model.put("nameJa", cursor.getString(index_nameJa));
        } else {
            model.putDefault("nameJa");
        }
        int index_index = cursor.getColumnIndex("index");
        if (index_index != -1 && !cursor.isNull(index_index)) {
            model.put("index", cursor.getInt(index_index));
        } else {
            model.putDefault("index");
        }
    }

    /**
     * @return The quoted name of the table.
     */
    @Override
    public final String getTableName() {
        return "`BrandTagTable`";
    }

    /**
     * @return A {@link ForeignKeyContainer} holding the primary key of the model.
     */
    @Override
    public final ForeignKeyContainer<BrandTagTable> toForeignKeyContainer(BrandTagTable model) {
        // The raw ForeignKeyContainer constructor is untyped, hence the unchecked suppression.
        @SuppressWarnings("unchecked")
        ForeignKeyContainer<BrandTagTable> foreignKeyContainer = new ForeignKeyContainer(BrandTagTable.class);
        // Only id is stored, which is enough to identify the referenced row.
        foreignKeyContainer.put(com.bridetro.appcommon.model.cache.db.BrandTagTable_Table.id, model.getId());
        return foreignKeyContainer;
    }
}
