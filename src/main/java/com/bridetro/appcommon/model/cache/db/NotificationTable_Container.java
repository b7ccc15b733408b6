/*
 * Maps a generic model container for NotificationTable rows to and from the database, one column
 * at a time, for id, text, category, url and sentAt. The constructor registers each column's Java
 * type and fetches the shared Date converter. Every method that handles sentAt uses that
 * converter: Date becomes a Long on writes and turns back into a Date on reads. Writes go either
 * into ContentValues or into positional statement arguments, in the same column order, and reads
 * fill the container from a Cursor. toModel copies the container's values into a plain
 * NotificationTable, and the row is identified by id alone.
 */
package com.bridetro.appcommon.model.cache.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.converter.DateConverter;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.container.ForeignKeyContainer;
import com.raizlabs.android.dbflow.structure.container.ModelContainer;
import com.raizlabs.android.dbflow.structure.container.ModelContainerAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.Date;

/**
 * Binds {@link NotificationTable} model containers to and from the database.
 */
public final class NotificationTable_Container extends ModelContainerAdapter<NotificationTable> {

    /**
     * Looked up once and used in both directions for sentAt: getDBValue when writing,
     * getModelValue when reading.
     */
    private final DateConverter dateConverter;

    /**
     * columnMap tells the container which Java type each named column carries; sentAt is
     * registered as Date, not as the Long that is actually stored.
     */
    public NotificationTable_Container(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
        columnMap.put("id", String.class);
        columnMap.put("text", String.class);
        columnMap.put("category", String.class);
        columnMap.put("url", String.class);
        columnMap.put("sentAt", Date.class);

        // The cast assumes the holder's converter for Date is a DateConverter; any other converter
        // type fails here with a ClassCastException while the adapter is being built.
        dateConverter = (DateConverter) holder.getTypeConverterForClass(Date.class);

    }

    @Override
    public final Class<NotificationTable> getModelClass() {
        return NotificationTable.class;
    }

    /**
     * All five keys are always put, and a null field is stored as an explicit NULL rather than
     * left out of the ContentValues.
     */
    public final void bindToInsertValues(ContentValues contentValues, ModelContainer<NotificationTable, ?> model) {
        
        String value = model.getStringValue("id");
        if (value != null) {
            contentValues.put(NotificationTable_Table.id.getCursorKey(), value);
        } else {
            contentValues.putNull(NotificationTable_Table.id.getCursorKey());
        }
        
        value = model.getStringValue("text");
        if (value != null) {
            contentValues.put(NotificationTable_Table.text.getCursorKey(), value);
        } else {
            contentValues.putNull(NotificationTable_Table.text.getCursorKey());
        }
        
        value = model.getStringValue("category");
        if (value != null) {
            contentValues.put(NotificationTable_Table.category.getCursorKey(), value);
        } else {
            contentValues.putNull(NotificationTable_Table.category.getCursorKey());
        }
        
        value = model.getStringValue("url");
        if (value != null) {
            contentValues.put(NotificationTable_Table.url.getCursorKey(), value);
        } else {
            contentValues.putNull(NotificationTable_Table.url.getCursorKey());
        }
        
        // When the converter returns null, the column is written as NULL; otherwise the Long it
        // produces is stored.
        Long dbValue = dateConverter.getDBValue((Date) model.getValue("sentAt"));
        if (dbValue != null) {
            contentValues.put(NotificationTable_Table.sentAt.getCursorKey(), dbValue);
        } else {
            contentValues.putNull(NotificationTable_Table.sentAt.getCursorKey());
        }
        
    }

    /**
     * Updates and inserts share one binding, so both write the same five columns, including the
     * key id.
     */
    @Override
    public final void bindToContentValues(ContentValues contentValues, ModelContainer<NotificationTable, ?> model) {
        bindToInsertValues(contentValues, model);
    }

    /**
     * Arguments are 1-based and start is incremented before each bind, so with start 0 the columns
     * go to positions 1 through 5 in the order id, text, category, url, sentAt; that order must
     * match the statement's SQL.
     */
    @Override
    public final void bindToInsertStatement(DatabaseStatement databaseStatement, ModelContainer<NotificationTable, ?> model,
                                      int start) {
        
        String value = model.getStringValue("id");
        if (value != null) {
            databaseStatement.bindString(++start, value);
        } else {
            databaseStatement.bindNull(++start);
        }
        
        value = model.getStringValue("text");
        if (value != null) {
            databaseStatement.bindString(++start, value);
        } else {
            databaseStatement.bindNull(++start);
        }
        
        value = model.getStringValue("category");
        if (value != null) {
            databaseStatement.bindString(++start, value);
        } else {
            databaseStatement.bindNull(++start);
        }
        
        value = model.getStringValue("url");
        if (value != null) {
            databaseStatement.bindString(++start, value);
        } else {
            databaseStatement.bindNull(++start);
        }
        
        // sentAt is bound as an integer through bindLong, like the Long written to ContentValues.
        Long dbValue = dateConverter.getDBValue((Date) model.getValue("sentAt"));
        if (dbValue != null) {
            databaseStatement.bindLong(++start, dbValue);
        } else {
            databaseStatement.bindNull(++start);
        }
        
    }

    public final void bindToStatement(DatabaseStatement databaseStatement, ModelContainer<NotificationTable, ?> modelContainer) {
        bindToInsertStatement(databaseStatement, modelContainer, 0);
    }

    /**
     * Runs a COUNT over the table filtered by the container's id; any count above zero counts as
     * existing.
     */
    @Override
    public final boolean exists(ModelContainer<NotificationTable, ?> modelContainer, DatabaseWrapper databaseWrapper) {
        return new Select(Method.count()).from(NotificationTable.class).where(getPrimaryConditionClause(modelContainer))
                .count(databaseWrapper) > 0;
    }

    @Override
    public final ConditionGroup getPrimaryConditionClause(ModelContainer<NotificationTable, ?> model) {
        ConditionGroup clause = ConditionGroup.clause();
        // The key condition compares only id, so containers with the same id point to the same row
        // whatever their other values are.
        clause.and(NotificationTable_Table.id.eq(model.getStringValue("id")));
        return clause;
    }

    @Override
    public final NotificationTable toModel(ModelContainer<NotificationTable, ?> container) {
        NotificationTable model = new NotificationTable();
        
        model.id = container.getStringValue("id");
        
        model.text = container.getStringValue("text");
        
        model.category = container.getStringValue("category");
        
        model.url = container.getStringValue("url");
        
        // sentAt is held in the container as a Date and is read as one.
        model.sentAt = (Date) container.getValue("sentAt");
        
        return model;
    }

    @Override
    public final void loadFromCursor(Cursor cursor, ModelContainer<NotificationTable, ?> model) {
        int column;
        
        column = cursor.getColumnIndex("id");
        // getColumnIndex returns -1 when the cursor lacks the column; both that case and an SQL
        // NULL call putDefault instead of reading a value.
        if (column != -1 && !cursor.isNull(column)) {
            model.put("id", cursor.getString(column));
        } else {
            model.putDefault("id");
        }
        
        column = cursor.getColumnIndex("text");
        if (column != -1 && !cursor.isNull(column)) {
            model.put("text", cursor.getString(column));
        } else {
            model.putDefault("text");
        }
        
        column = cursor.getColumnIndex("category");
        if (column != -1 && !cursor.isNull(column)) {
            model.put("category", cursor.getString(column));
        } else {
            model.putDefault("category");
        }
        
        column = cursor.getColumnIndex("url");
        if (column != -1 && !cursor.isNull(column)) {
            model.put("url", cursor.getString(column));
        } else {
            model.putDefault("url");
        }
        
        column = cursor.getColumnIndex("sentAt");
        if (column != -1 && !cursor.isNull(column)) {
            // The stored integer is turned back into a Date by the converter, which is why toModel
            // can cast the value to Date.
            model.put("sentAt", dateConverter.getModelValue(cursor.getLong(column)));
        } else {
            model.putDefault("sentAt");
        }
        
    }

    @Override
    public final ForeignKeyContainer<NotificationTable> toForeignKeyContainer(NotificationTable model) {
        ForeignKeyContainer<NotificationTable> foreignKeyContainer = new ForeignKeyContainer<>(NotificationTable.class);
        // The foreign-key reference carries just the id; the other fields are left out.
        foreignKeyContainer.put(NotificationTable_Table.id, model.id);
        return foreignKeyContainer;
    }

    @Override
    public final String getTableName() {
        // The name is backtick-quoted so it can be placed directly into SQL.
        return "`NotificationTable`";
    }
}
