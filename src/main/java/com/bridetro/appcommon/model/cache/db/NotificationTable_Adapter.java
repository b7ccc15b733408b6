/*
 * Moves NotificationTable objects between Java fields and the NotificationTable SQL table. The
 * primary key is the text id supplied on the model, so the insert and compiled statements bind the
 * same five columns in the same order, and bindToContentValues reuses bindToInsertValues. Dates
 * pass through a DateConverter fetched from the database holder in the constructor. It turns
 * sentAt into a Long for the INTEGER column when binding, and back into a Date in loadFromCursor.
 * exists and getPrimaryConditionClause find a row by id.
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
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.Date;

public final class NotificationTable_Adapter extends ModelAdapter<NotificationTable> {
    /** Model Adapter Methods **/
    @Override
    public final Class<NotificationTable> getModelClass() {
        return NotificationTable.class;
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return NotificationTable_Table.getAllColumnProperties();
    }

    @Override
    public final void bindToInsertValues(ContentValues values, NotificationTable model) {
        // Each absent field is written as SQL NULL, so every column key appears in the values.
        if (model.id != null) {
            values.put(NotificationTable_Table.id.getCursorKey(), model.id);
        } else {
            values.putNull(NotificationTable_Table.id.getCursorKey());
        }

        if (model.text != null) {
            values.put(NotificationTable_Table.text.getCursorKey(), model.text);
        } else {
            values.putNull(NotificationTable_Table.text.getCursorKey());
        }

        if (model.category != null) {
            values.put(NotificationTable_Table.category.getCursorKey(), model.category);
        } else {
            values.putNull(NotificationTable_Table.category.getCursorKey());
        }

        if (model.url != null) {
            values.put(NotificationTable_Table.url.getCursorKey(), model.url);
        } else {
            values.putNull(NotificationTable_Table.url.getCursorKey());
        }

        // The Date is converted to a Long before storing, and a null date skips the converter and
        // is stored as NULL.
        Long refsendAt = model.sentAt != null ? global_typeConverterDateConverter.getDBValue(model.sentAt) : null;
        if (refsendAt != null) {
            values.put(NotificationTable_Table.sentAt.getCursorKey(), refsendAt);
        } else {
            values.putNull(NotificationTable_Table.sentAt.getCursorKey());
        }
    }

    @Override
    public final void bindToContentValues(ContentValues values, NotificationTable model) {
        bindToInsertValues(values, model);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, NotificationTable model, int start) {
        // Positions 1 to 5 follow the column order id, text, category, url, sentAt used by both
        // insert queries, and start shifts them all.
        if (model.id != null) {
            statement.bindString(1 + start, model.id);
        } else {
            statement.bindNull(1 + start);
        }

        if (model.text != null) {
            statement.bindString(2 + start, model.text);
        } else {
            statement.bindNull(2 + start);
        }

        if (model.category != null) {
            statement.bindString(3 + start, model.category);
        } else {
            statement.bindNull(3 + start);
        }

        if (model.url != null) {
            statement.bindString(4 + start, model.url);
        } else {
            statement.bindNull(4 + start);
        }

        Long refsendAt = model.sentAt != null ? global_typeConverterDateConverter.getDBValue(model.sentAt) : null;
        if (refsendAt != null) {
            statement.bindLong(5 + start, refsendAt);
        } else {
            statement.bindNull(5 + start);
        }
    }

    /**
     * A start of 0 fits the compiled statement, whose placeholders are the same five as the insert
     * query.
     */
    public final void bindToStatement(DatabaseStatement statement, NotificationTable model) {
        bindToInsertStatement(statement, model, 0);
    }

    @Override
    public final String getCreationQuery() {
        // id is a TEXT primary key with no autoincrement, so the model must carry its id before
        // saving.
        return "CREATE TABLE IF NOT EXISTS `NotificationTable`(`id` TEXT,`text` TEXT,`category` TEXT,`url` TEXT,`sentAt` INTEGER, PRIMARY KEY(`id`));";
    }

    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `NotificationTable`(`id`,`text`,`category`,`url`,`sentAt`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `NotificationTable`(`id`,`text`,`category`,`url`,`sentAt`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final String getTableName() {
        return "`NotificationTable`";
    }

    @Override
    public final NotificationTable newInstance() {
        return new NotificationTable();
    }

    /**
     * Set once in the constructor from the holder's converter for Date, and shared by every bind
     * and load call.
     */
    private final DateConverter global_typeConverterDateConverter;
    @Override
    public final BaseProperty getProperty(String name) {
        return NotificationTable_Table.getProperty(name);
    }

    @Override
    public final void loadFromCursor(Cursor cursor, NotificationTable model) {
        int index;
        index = cursor.getColumnIndex("id");
        // A column missing from the cursor or holding NULL sets the field to null, so a reused
        // model does not keep an older value.
        if (index != -1 && !cursor.isNull(index)) {
            model.id = cursor.getString(index);
        } else {
            model.id = null;
        }
        index = cursor.getColumnIndex("text");
        if (index != -1 && !cursor.isNull(index)) {
            model.text = cursor.getString(index);
        } else {
            model.text = null;
        }
        index = cursor.getColumnIndex("category");
        if (index != -1 && !cursor.isNull(index)) {
            model.category = cursor.getString(index);
        } else {
            model.category = null;
        }
        index = cursor.getColumnIndex("url");
        if (index != -1 && !cursor.isNull(index)) {
            model.url = cursor.getString(index);
        } else {
            model.url = null;
        }
        index = cursor.getColumnIndex("sentAt");
        if (index != -1 && !cursor.isNull(index)) {
            // Reads the stored Long and converts it back to a Date with the same converter used
            // when binding.
            model.sentAt = global_typeConverterDateConverter.getModelValue(cursor.getLong(index));
        } else {
            model.sentAt = null;
        }
    }

    @Override
    public final boolean exists(NotificationTable model, DatabaseWrapper wrapper) {
        // Counts rows whose id equals the model's id, and any count above zero means the row
        // exists.
        return new Select(Method.count())
            .from(NotificationTable.class).where(getPrimaryConditionClause(model))
            .count(wrapper) > 0;
    }

    @Override
    public final ConditionGroup getPrimaryConditionClause(NotificationTable model) {
        ConditionGroup clause = ConditionGroup.clause();
        clause.and(NotificationTable_Table.id.eq(model.id));
        return clause;
    }
    public NotificationTable_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
        // The cast relies on the holder having a DateConverter registered for Date.
        global_typeConverterDateConverter = (DateConverter) holder.getTypeConverterForClass(Date.class);
    }
}
