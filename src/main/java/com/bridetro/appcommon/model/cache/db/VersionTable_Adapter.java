/*
 * Maps VersionTable objects to the two-column VersionTable SQLite table and back for DBFlow. Both
 * bind methods write listName then version, the order of the INSERT text. loadFromCursor reads the
 * two columns back, and listName is the key for exists and for the primary condition clause. Each
 * field is a String and is written as SQL NULL when null.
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

public final class VersionTable_Adapter extends ModelAdapter<VersionTable> {
    public VersionTable_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<VersionTable> getModelClass() {
        return VersionTable.class;
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return VersionTable_Table.getAllColumnProperties();
    }

    @Override
    public final BaseProperty getProperty(String columnName) {
        return VersionTable_Table.getProperty(columnName);
    }

    @Override
    public final void bindToInsertValues(ContentValues contentValues, VersionTable model) {
        if (model.listName != null) {
            contentValues.put(VersionTable_Table.listName.getCursorKey(), model.listName);
        } else {
            contentValues.putNull(VersionTable_Table.listName.getCursorKey());
        }
        if (model.version != null) {
            contentValues.put(VersionTable_Table.version.getCursorKey(), model.version);
        } else {
            contentValues.putNull(VersionTable_Table.version.getCursorKey());
        }
    }

    @Override
    public final void bindToContentValues(ContentValues contentValues, VersionTable model) {
        // Updates write the same columns as inserts, including the key.
        bindToInsertValues(contentValues,  model);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, VersionTable model,
        int start) {
        if (model.listName != null) {
            // With start 0, listName goes to ?1 and version to ?2.
            statement.bindString(1 + start, model.listName);
        } else {
            statement.bindNull(1 + start);
        }
        if (model.version != null) {
            statement.bindString(2 + start, model.version);
        } else {
            statement.bindNull(2 + start);
        }
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, VersionTable model) {
        bindToInsertStatement(statement, model, 0);
    }

    @Override
    public final String getCompiledStatementQuery() {
        // The column order here must stay the same as in bindToInsertStatement.
        return "INSERT INTO `VersionTable`(`listName`,`version`) VALUES (?,?)";
    }

    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `VersionTable`(`listName`,`version`) VALUES (?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // listName is the primary key, so each list name has at most one row.
        return "CREATE TABLE IF NOT EXISTS `VersionTable`(`listName` TEXT,`version` TEXT, PRIMARY KEY(`listName`));";
    }

    @Override
    public final void loadFromCursor(Cursor cursor, VersionTable model) {
        int indexlistName = cursor.getColumnIndex("listName");
        // A missing column or a NULL value sets the field to null, so a reused object keeps no old
        // value.
        if (indexlistName != -1 && !cursor.isNull(indexlistName)) {
            model.listName = cursor.getString(indexlistName);
        } else {
            model.listName = null;
        }

        int indexversion = cursor.getColumnIndex("version");
        if (indexversion != -1 && !cursor.isNull(indexversion)) {
            model.version = cursor.getString(indexversion);
        } else {
            model.version = null;
        }
    }

    @Override
    public final boolean exists(VersionTable model, DatabaseWrapper wrapper) {
        // True when any row has this model's listName.
        return new Select(Method.count()).from(VersionTable.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
    }

    @Override
    public final ConditionGroup getPrimaryConditionClause(VersionTable model) {
        ConditionGroup clause = ConditionGroup.clause();
        clause.and(VersionTable_Table.listName.eq(model.listName));
        return clause;
    }

    @Override
    public final String getTableName() {
        return "`VersionTable`";
    }

    @Override
    public final VersionTable newInstance() {
        return new VersionTable();
    }
}
