/*
 * Converts VersionTable rows between DBFlow's generic ModelContainer and the forms the database
 * layer uses: ContentValues, prepared statements, cursors and a typed VersionTable object. Both
 * columns, listName and version, are read from the container by name and written in the same fixed
 * order, listName first. listName by itself is the primary key: exists, getPrimaryConditionClause
 * and toForeignKeyContainer all match on it alone. A missing or null value is written as SQL NULL
 * and read back as the container default, so nothing here throws on absent data.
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

public final class VersionTable_Container extends ModelContainerAdapter<VersionTable> {

    /**
     * Registers both columns as String in columnMap, so the container treats them as text. The
     * holder argument is not read here.
     */
    public VersionTable_Container(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);

        columnMap.put("listName", String.class);
        columnMap.put("version", String.class);
    }

    @Override
    public final Class<VersionTable> getModelClass() {
        return VersionTable.class;
    }

    @Override
    public final void bindToInsertValues(ContentValues values, ModelContainer<VersionTable, ?> model) {

        // A null value is stored with putNull rather than left out, so the ContentValues always
        // carries both keys.
        String stringValue = model.getStringValue("listName");
        if (stringValue != null) {
            values.put(VersionTable_Table.listName.getCursorKey(), stringValue);
        } else {
            values.putNull(VersionTable_Table.listName.getCursorKey());
        }
        stringValue = model.getStringValue("version");
        if (stringValue != null) {
            values.put(VersionTable_Table.version.getCursorKey(), stringValue);
        } else {
            values.putNull(VersionTable_Table.version.getCursorKey());
        }
    }

    @Override
    public final void bindToContentValues(ContentValues values, ModelContainer<VersionTable, ?> model) {
        // Updates reuse the insert binding, so an update also rewrites listName, the key column.
        bindToInsertValues(values, model);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, ModelContainer<VersionTable, ?> model, int start) {

        String stringValue = model.getStringValue("listName");
        if (stringValue != null) {
            // Statement indexes are 1-based and shifted by start. With start 0, listName binds to
            // 1 and version to 2; with start 3 they bind to 4 and 5.
            statement.bindString(1 + start, stringValue);
        } else {
            statement.bindNull(1 + start);
        }
        stringValue = model.getStringValue("version");
        if (stringValue != null) {
            statement.bindString(2 + start, stringValue);
        } else {
            statement.bindNull(2 + start);
        }
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, ModelContainer<VersionTable, ?> model) {
        bindToInsertStatement(statement, model, 0);
    }

    @Override
    public final boolean exists(ModelContainer<VersionTable, ?> model, DatabaseWrapper wrapper) {
        // Counts the rows whose listName matches the container's value; any count above zero means
        // the row exists.
        return new Select(Method.count())
                .from(VersionTable.class).where(getPrimaryConditionClause(model))
                .count(wrapper) > 0L;
    }

    @Override
    public final ConditionGroup getPrimaryConditionClause(ModelContainer<VersionTable, ?> model) {

        ConditionGroup clause = ConditionGroup.clause();

        clause.and(VersionTable_Table.listName.eq(model.getStringValue("listName")));
        return clause;
    }

    @Override
    public final VersionTable toModel(ModelContainer<VersionTable, ?> model) {
        VersionTable ret = new VersionTable();
        ret.listName = model.getStringValue("listName");
        ret.version = model.getStringValue("version");
        return ret;
    }

    @Override
    public final void loadFromCursor(Cursor cursor, ModelContainer<VersionTable, ?> model) {

        int index;
        index = cursor.getColumnIndex("listName");
        // A column absent from the cursor (index -1) and a SQL NULL both fall back to putDefault
        // instead of failing.
        if(index != -1 && !cursor.isNull(index)) {
            model.put("listName", cursor.getString(index));
        } else {
            model.putDefault("listName");
        }
        index = cursor.getColumnIndex("version");
        if(index != -1 && !cursor.isNull(index)) {
            model.put("version", cursor.getString(index));
        } else {
            model.putDefault("version");
        }
    }

    @Override
    public final ForeignKeyContainer<VersionTable> toForeignKeyContainer(VersionTable model) {
        ForeignKeyContainer<VersionTable> foreignKeyContainer = new ForeignKeyContainer<>(VersionTable.class);

        // Only listName is stored, matching the single-column primary key used by
        // getPrimaryConditionClause.
        foreignKeyContainer.put(VersionTable_Table.listName, model.listName);
        return foreignKeyContainer;
    }

    @Override
    public final String getTableName() {
        return "`VersionTable`";
    }
}
