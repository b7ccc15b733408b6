/*
 * Translates StoreTable objects into SQLite rows and back for DBFlow. Writes go through
 * bindToInsertValues for ContentValues or bindToInsertStatement for the compiled INSERT, whose
 * eleven placeholders follow the column order in getInsertStatementQuery. Reads go through
 * loadFromCursor, which finds columns by name rather than position. getCreationQuery defines the
 * same eleven columns with storeId as the key, and exists and getPrimaryConditionClause identify a
 * row by storeId alone. Adding, renaming or reordering a field means changing every one of these
 * in step.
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

public final class StoreTable_Adapter extends ModelAdapter<StoreTable> {

    /**
     * Creates an instance of an adapter that handles a {@link StoreTable}.
     */
    public StoreTable_Adapter(DatabaseHolder holder, DatabaseDefinition global) {
        super(global);
    }

    @Override
    public final Class<StoreTable> getModelClass() {
        return StoreTable.class;
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        // Delegates to StoreTable_Table, which holds the per-column property objects whose cursor
        // keys the binders use.
        return StoreTable_Table.getAllColumnProperties();
    }

    @Override
    public final String getTableName() {
        return "`StoreTable`";
    }

    @Override
    public final StoreTable newInstance() {
        return new StoreTable();
    }

    @Override
    public final BaseProperty getProperty(String name) {
        return StoreTable_Table.getProperty(name);
    }

    @Override
    public final void bindToContentValues(ContentValues values, StoreTable model) {
        // Reuses the insert mapping, so update values also carry storeId and every other column.
        bindToInsertValues(values, model);
    }

    @Override
    public final void bindToInsertValues(ContentValues values, StoreTable model) {
        // Primitive columns are always written; each String column gets putNull when its field is
        // null, so the stored value is cleared to NULL rather than left out of the map.
        values.put(StoreTable_Table.storeId.getCursorKey(), model.storeId);
        if (model.storeName != null) {
            values.put(StoreTable_Table.storeName.getCursorKey(), model.storeName);
        } else {
            values.putNull(StoreTable_Table.storeName.getCursorKey());
        }
        if (model.storeNameJa != null) {
            values.put(StoreTable_Table.storeNameJa.getCursorKey(), model.storeNameJa);
        } else {
            values.putNull(StoreTable_Table.storeNameJa.getCursorKey());
        }
        if (model.storeShortName != null) {
            values.put(StoreTable_Table.storeShortName.getCursorKey(), model.storeShortName);
        } else {
            values.putNull(StoreTable_Table.storeShortName.getCursorKey());
        }
        if (model.storeAbbreviatedName != null) {
            values.put(StoreTable_Table.storeAbbreviatedName.getCursorKey(), model.storeAbbreviatedName);
        } else {
            values.putNull(StoreTable_Table.storeAbbreviatedName.getCursorKey());
        }
        if (model.storeAbbreviatedNameJa != null) {
            values.put(StoreTable_Table.storeAbbreviatedNameJa.getCursorKey(), model.storeAbbreviatedNameJa);
        } else {
            values.putNull(StoreTable_Table.storeAbbreviatedNameJa.getCursorKey());
        }
        if (model.customerTypes != null) {
            // customerTypes is stored as the raw comma-joined text StoreTable keeps, with no
            // parsing here.
            values.put(StoreTable_Table.customerTypes.getCursorKey(), model.customerTypes);
        } else {
            values.putNull(StoreTable_Table.customerTypes.getCursorKey());
        }
        if (model.iconImageUrl != null) {
            values.put(StoreTable_Table.iconImageUrl.getCursorKey(), model.iconImageUrl);
        } else {
            values.putNull(StoreTable_Table.iconImageUrl.getCursorKey());
        }
        if (model.bannerImageUrl != null) {
            values.put(StoreTable_Table.bannerImageUrl.getCursorKey(), model.bannerImageUrl);
        } else {
            values.putNull(StoreTable_Table.bannerImageUrl.getCursorKey());
        }
        // alertStockNum and index are ints, so they are always written and never NULL.
        values.put(StoreTable_Table.alertStockNum.getCursorKey(), model.alertStockNum);
        values.put(StoreTable_Table.index.getCursorKey(), model.index);
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, StoreTable model) {
        // A start of 0 binds storeId at position 1 and index at position 11.
        bindToInsertStatement(statement, model, 0);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, StoreTable model, int start) {
        // Positions are 1-based and shifted by start, so with start 11 storeId binds at 12 and
        // index at 22; this order must match the column list in the INSERT queries.
        statement.bindLong(1 + start, model.storeId);
        // Null Strings bind as SQL NULL, matching the putNull handling in bindToInsertValues.
        if (model.storeName != null) {
            statement.bindString(2 + start, model.storeName);
        } else {
            statement.bindNull(2 + start);
        }
        if (model.storeNameJa != null) {
            statement.bindString(3 + start, model.storeNameJa);
        } else {
            statement.bindNull(3 + start);
        }
        if (model.storeShortName != null) {
            statement.bindString(4 + start, model.storeShortName);
        } else {
            statement.bindNull(4 + start);
        }
        if (model.storeAbbreviatedName != null) {
            statement.bindString(5 + start, model.storeAbbreviatedName);
        } else {
            statement.bindNull(5 + start);
        }
        if (model.storeAbbreviatedNameJa != null) {
            statement.bindString(6 + start, model.storeAbbreviatedNameJa);
        } else {
            statement.bindNull(6 + start);
        }
        if (model.customerTypes != null) {
            statement.bindString(7 + start, model.customerTypes);
        } else {
            statement.bindNull(7 + start);
        }
        if (model.iconImageUrl != null) {
            statement.bindString(8 + start, model.iconImageUrl);
        } else {
            statement.bindNull(8 + start);
        }
        if (model.bannerImageUrl != null) {
            statement.bindString(9 + start, model.bannerImageUrl);
        } else {
            statement.bindNull(9 + start);
        }
        statement.bindLong(10 + start, model.alertStockNum);
        statement.bindLong(11 + start, model.index);
    }

    @Override
    public final void loadFromCursor(Cursor cursor, StoreTable model) {
        // getColumnIndex returns -1 when the cursor lacks the column; that case and a NULL cell
        // both reset the field to 0 or null, so a reused model never keeps values from a previous
        // row.
        int index = cursor.getColumnIndex("storeId");
        if (index != -1 && !cursor.isNull(index)) {
            model.storeId = cursor.getLong(index);
        } else {
            model.storeId = 0;
        }

        index = cursor.getColumnIndex("storeName");
        if (index != -1 && !cursor.isNull(index)) {
            model.storeName = cursor.getString(index);
        } else {
            model.storeName = null;
        }

        index = cursor.getColumnIndex("storeNameJa");
        if (index != -1 && !cursor.isNull(index)) {
            model.storeNameJa = cursor.getString(index);
        } else {
            model.storeNameJa = null;
        }

        index = cursor.getColumnIndex("storeShortName");
        if (index != -1 && !cursor.isNull(index)) {
            model.storeShortName = cursor.getString(index);
        } else {
            model.storeShortName = null;
        }

        index = cursor.getColumnIndex("storeAbbreviatedName");
        if (index != -1 && !cursor.isNull(index)) {
            model.storeAbbreviatedName = cursor.getString(index);
        } else {
            model.storeAbbreviatedName = null;
        }

        index = cursor.getColumnIndex("storeAbbreviatedNameJa");
        if (index != -1 && !cursor.isNull(index)) {
            model.storeAbbreviatedNameJa = cursor.getString(index);
        } else {
            model.storeAbbreviatedNameJa = null;
        }

        index = cursor.getColumnIndex("customerTypes");
        if (index != -1 && !cursor.isNull(index)) {
            // Read back as raw text; StoreTable.convertCustomerTypes turns it into ids.
            model.customerTypes = cursor.getString(index);
        } else {
            model.customerTypes = null;
        }

        index = cursor.getColumnIndex("iconImageUrl");
        if (index != -1 && !cursor.isNull(index)) {
            model.iconImageUrl = cursor.getString(index);
        } else {
            model.iconImageUrl = null;
        }

        index = cursor.getColumnIndex("bannerImageUrl");
        if (index != -1 && !cursor.isNull(index)) {
            model.bannerImageUrl = cursor.getString(index);
        } else {
            model.bannerImageUrl = null;
        }

        index = cursor.getColumnIndex("alertStockNum");
        if (index != -1 && !cursor.isNull(index)) {
            model.alertStockNum = cursor.getInt(index);
        } else {
            model.alertStockNum = 0;
        }

        // The local index holds a column position and is separate from model.index, the stored
        // field being read here.
        index = cursor.getColumnIndex("index");
        if (index != -1 && !cursor.isNull(index)) {
            model.index = cursor.getInt(index);
        } else {
            model.index = 0;
        }
    }

    @Override
    public final boolean exists(StoreTable model, DatabaseWrapper wrapper) {
        // Counts rows whose storeId equals the model's key; any count above zero means the row
        // exists.
        return new Select(Method.count()).from(StoreTable.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
    }

    @Override
    public final ConditionGroup getPrimaryConditionClause(StoreTable model) {
        // Only storeId is compared, and since it is the primary key the clause matches at most one
        // row.
        ConditionGroup clause = ConditionGroup.clause();
        clause.and(StoreTable_Table.storeId.eq(model.storeId));
        return clause;
    }

    @Override
    public final String getCreationQuery() {
        // IF NOT EXISTS leaves an existing table untouched, so a column added to StoreTable later
        // does not reach databases that already have the table through this query; `index` stays
        // backtick-quoted because INDEX is an SQL keyword.
        return "CREATE TABLE IF NOT EXISTS `StoreTable`(`storeId` INTEGER,`storeName` TEXT,`storeNameJa` TEXT,`storeShortName` TEXT,`storeAbbreviatedName` TEXT,`storeAbbreviatedNameJa` TEXT,`customerTypes` TEXT,`iconImageUrl` TEXT,`bannerImageUrl` TEXT,`alertStockNum` INTEGER,`index` INTEGER, PRIMARY KEY(`storeId`));";
    }

    @Override
    public final String getInsertStatementQuery() {
        // Plain INSERT with no conflict clause, so inserting a storeId that is already present
        // fails on the primary key.
        return "INSERT INTO `StoreTable`(`storeId`,`storeName`,`storeNameJa`,`storeShortName`,`storeAbbreviatedName`,`storeAbbreviatedNameJa`,`customerTypes`,`iconImageUrl`,`bannerImageUrl`,`alertStockNum`,`index`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Same SQL as getInsertStatementQuery, with the same eleven placeholders that
        // bindToInsertStatement fills.
        return "INSERT INTO `StoreTable`(`storeId`,`storeName`,`storeNameJa`,`storeShortName`,`storeAbbreviatedName`,`storeAbbreviatedNameJa`,`customerTypes`,`iconImageUrl`,`bannerImageUrl`,`alertStockNum`,`index`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
    }
}
