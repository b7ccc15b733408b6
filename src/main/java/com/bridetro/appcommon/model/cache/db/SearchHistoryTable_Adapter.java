/*
 * Maps SearchHistoryTable objects to and from rows of one SQLite table for the DBFlow ORM. DBFlow
 * calls these methods to create the table, insert and update rows, load rows and check whether a
 * row exists. Each field is bound in two parallel forms: ContentValues keyed by column name, and
 * positional statement arguments. In both forms the full binder puts the id first and then reuses
 * the id-less insert binder. A null field becomes SQL NULL, and loading turns a missing or NULL
 * column back into null; the Date field createdAt goes through a DateConverter fetched once in the
 * constructor and shared by the binders and the loader.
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

public final class SearchHistoryTable_Adapter extends ModelAdapter<SearchHistoryTable> {
    /**
     * Converts between Date and the Long the createdAt column stores. It is looked up from the
     * holder's converters registered for Date and cast, so construction fails if that converter is
     * of another class.
     */
    private final DateConverter global_typeConverterDateConverter;

    public SearchHistoryTable_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition_) {
        super(databaseDefinition_);
        global_typeConverterDateConverter = (DateConverter) holder.getTypeConverterForClass(Date.class);
    }

    public final Class<SearchHistoryTable> getModelClass() {
        return SearchHistoryTable.class;
    }

    /**
     * Called after an insert with the new row id and writes it back, so later updates and exists
     * checks on the same object target that row.
     */
    public final void updateAutoIncrement(SearchHistoryTable model, Number id) {
        model.id = id.longValue();
    }

    /**
     * Returns the field as it stands, which is null before the object's first insert.
     */
    public final Number getAutoIncrementingId(SearchHistoryTable model) {
        return model.id;
    }

    public final IProperty[] getAllColumnProperties() {
        return SearchHistoryTable_Table.getAllColumnProperties();
    }

    /**
     * Fills every column except id, so an insert lets AUTOINCREMENT choose the key. Each null
     * field is written with an explicit putNull rather than left out, so the key is always present
     * in the values.
     */
    public final void bindToInsertValues(ContentValues values, SearchHistoryTable model) {
        if (model.keyword != null) {
            values.put(SearchHistoryTable_Table.keyword.getCursorKey(), model.keyword);
        } else {
            values.putNull(SearchHistoryTable_Table.keyword.getCursorKey());
        }
        if (model.brandId != null) {
            values.put(SearchHistoryTable_Table.brandId.getCursorKey(), model.brandId);
        } else {
            values.putNull(SearchHistoryTable_Table.brandId.getCursorKey());
        }
        if (model.categoryId != null) {
            values.put(SearchHistoryTable_Table.categoryId.getCursorKey(), model.categoryId);
        } else {
            values.putNull(SearchHistoryTable_Table.categoryId.getCursorKey());
        }
        if (model.subCategoryId != null) {
            values.put(SearchHistoryTable_Table.subCategoryId.getCursorKey(), model.subCategoryId);
        } else {
            values.putNull(SearchHistoryTable_Table.subCategoryId.getCursorKey());
        }
        if (model.customerTypeId != null) {
            values.put(SearchHistoryTable_Table.customerTypeId.getCursorKey(), model.customerTypeId);
        } else {
            values.putNull(SearchHistoryTable_Table.customerTypeId.getCursorKey());
        }
        if (model.storeId != null) {
            values.put(SearchHistoryTable_Table.storeId.getCursorKey(), model.storeId);
        } else {
            values.putNull(SearchHistoryTable_Table.storeId.getCursorKey());
        }
        if (model.orderTypeId != null) {
            values.put(SearchHistoryTable_Table.orderTypeId.getCursorKey(), model.orderTypeId);
        } else {
            values.putNull(SearchHistoryTable_Table.orderTypeId.getCursorKey());
        }
        if (model.colorTypeId != null) {
            values.put(SearchHistoryTable_Table.colorTypeId.getCursorKey(), model.colorTypeId);
        } else {
            values.putNull(SearchHistoryTable_Table.colorTypeId.getCursorKey());
        }
        if (model.priceTypeId != null) {
            values.put(SearchHistoryTable_Table.priceTypeId.getCursorKey(), model.priceTypeId);
        } else {
            values.putNull(SearchHistoryTable_Table.priceTypeId.getCursorKey());
        }
        if (model.retailPriceMin != null) {
            values.put(SearchHistoryTable_Table.retailPriceMin.getCursorKey(), model.retailPriceMin);
        } else {
            values.putNull(SearchHistoryTable_Table.retailPriceMin.getCursorKey());
        }
        if (model.retailPriceMax != null) {
            values.put(SearchHistoryTable_Table.retailPriceMax.getCursorKey(), model.retailPriceMax);
        } else {
            values.putNull(SearchHistoryTable_Table.retailPriceMax.getCursorKey());
        }
        // The date is converted only when it is set; a null date skips the converter and stores
        // NULL.
        Long refValue = null;
        if (model.createdAt != null) {
            refValue = global_typeConverterDateConverter.getDBValue(model.createdAt);
        }
        if (refValue != null) {
            values.put(SearchHistoryTable_Table.createdAt.getCursorKey(), refValue);
        } else {
            values.putNull(SearchHistoryTable_Table.createdAt.getCursorKey());
        }
    }

    /**
     * Full column set, used for updates: id first, then the same columns as the insert form.
     */
    public final void bindToContentValues(ContentValues values, SearchHistoryTable model) {
        if (model.id != null) {
            values.put(SearchHistoryTable_Table.id.getCursorKey(), model.id);
        } else {
            values.putNull(SearchHistoryTable_Table.id.getCursorKey());
        }
        bindToInsertValues(values, model);
    }

    /**
     * Binds the twelve non-id columns to positions start+1 to start+12, in
     * getInsertStatementQuery's order. With start 0 they fill that query's twelve placeholders.
     * bindToStatement passes 1, so keyword lands on 2 and createdAt on 13, after the id in
     * getCompiledStatementQuery.
     */
    public final void bindToInsertStatement(DatabaseStatement statement, SearchHistoryTable model, int start) {
        if (model.keyword != null) {
            statement.bindString(start + 1, model.keyword);
        } else {
            statement.bindNull(start + 1);
        }
        if (model.brandId != null) {
            statement.bindLong(start + 2, model.brandId.longValue());
        } else {
            statement.bindNull(start + 2);
        }
        if (model.categoryId != null) {
            statement.bindLong(start + 3, model.categoryId.longValue());
        } else {
            statement.bindNull(start + 3);
        }
        if (model.subCategoryId != null) {
            statement.bindLong(start + 4, model.subCategoryId.longValue());
        } else {
            statement.bindNull(start + 4);
        }
        if (model.customerTypeId != null) {
            statement.bindLong(start + 5, model.customerTypeId.longValue());
        } else {
            statement.bindNull(start + 5);
        }
        if (model.storeId != null) {
            statement.bindLong(start + 6, model.storeId.longValue());
        } else {
            statement.bindNull(start + 6);
        }
        if (model.orderTypeId != null) {
            statement.bindLong(start + 7, model.orderTypeId.longValue());
        } else {
            statement.bindNull(start + 7);
        }
        if (model.colorTypeId != null) {
            statement.bindLong(start + 8, model.colorTypeId.longValue());
        } else {
            statement.bindNull(start + 8);
        }
        if (model.priceTypeId != null) {
            statement.bindLong(start + 9, model.priceTypeId.longValue());
        } else {
            statement.bindNull(start + 9);
        }
        // The Integer price bounds are widened to long because the statement binds integer columns
        // through bindLong.
        if (model.retailPriceMin != null) {
            statement.bindLong(start + 10, (long) model.retailPriceMin.intValue());
        } else {
            statement.bindNull(start + 10);
        }
        if (model.retailPriceMax != null) {
            statement.bindLong(start + 11, (long) model.retailPriceMax.intValue());
        } else {
            statement.bindNull(start + 11);
        }
        Long refValue = null;
        if (model.createdAt != null) {
            refValue = global_typeConverterDateConverter.getDBValue(model.createdAt);
        }
        if (refValue != null) {
            statement.bindLong(start + 12, refValue.longValue());
        } else {
            statement.bindNull(start + 12);
        }
    }

    /**
     * Positional form of bindToContentValues: the id goes at 1 and the other columns shift up by
     * one.
     */
    public final void bindToStatement(DatabaseStatement statement, SearchHistoryTable model) {
        if (model.id != null) {
            statement.bindLong(1, model.id.longValue());
        } else {
            statement.bindNull(1);
        }
        bindToInsertStatement(statement, model, 1);
    }

    /**
     * Each column is looked up by name, so a cursor whose projection holds only some columns still
     * loads. A column that is absent (index -1) or NULL sets its field to null instead of
     * throwing. The ids are read as long and the price bounds as int, matching the field types.
     */
    public final void loadFromCursor(Cursor cursor, SearchHistoryTable model) {
        int index_id = cursor.getColumnIndex("id");
        long createdAtValue = 0;
        if (index_id == -1 || cursor.isNull(index_id)) {
            model.id = null;
        } else {
            model.id = Long.valueOf(cursor.getLong(index_id));
        }
        int index_keyword = cursor.getColumnIndex("keyword");
        if (index_keyword == -1 || cursor.isNull(index_keyword)) {
            model.keyword = null;
        } else {
            model.keyword = cursor.getString(index_keyword);
        }
        int index_brandId = cursor.getColumnIndex("brandId");
        if (index_brandId == -1 || cursor.isNull(index_brandId)) {
            model.brandId = null;
        } else {
            model.brandId = Long.valueOf(cursor.getLong(index_brandId));
        }
        int index_categoryId = cursor.getColumnIndex("categoryId");
        if (index_categoryId == -1 || cursor.isNull(index_categoryId)) {
            model.categoryId = null;
        } else {
            model.categoryId = Long.valueOf(cursor.getLong(index_categoryId));
        }
        int index_subCategoryId = cursor.getColumnIndex("subCategoryId");
        if (index_subCategoryId == -1 || cursor.isNull(index_subCategoryId)) {
            model.subCategoryId = null;
        } else {
            model.subCategoryId = Long.valueOf(cursor.getLong(index_subCategoryId));
        }
        int index_customerTypeId = cursor.getColumnIndex("customerTypeId");
        if (index_customerTypeId == -1 || cursor.isNull(index_customerTypeId)) {
            model.customerTypeId = null;
        } else {
            model.customerTypeId = Long.valueOf(cursor.getLong(index_customerTypeId));
        }
        int index_storeId = cursor.getColumnIndex("storeId");
        if (index_storeId == -1 || cursor.isNull(index_storeId)) {
            model.storeId = null;
        } else {
            model.storeId = Long.valueOf(cursor.getLong(index_storeId));
        }
        int index_orderTypeId = cursor.getColumnIndex("orderTypeId");
        if (index_orderTypeId == -1 || cursor.isNull(index_orderTypeId)) {
            model.orderTypeId = null;
        } else {
            model.orderTypeId = Long.valueOf(cursor.getLong(index_orderTypeId));
        }
        int index_colorTypeId = cursor.getColumnIndex("colorTypeId");
        if (index_colorTypeId == -1 || cursor.isNull(index_colorTypeId)) {
            model.colorTypeId = null;
        } else {
            model.colorTypeId = Long.valueOf(cursor.getLong(index_colorTypeId));
        }
        int index_priceTypeId = cursor.getColumnIndex("priceTypeId");
        if (index_priceTypeId == -1 || cursor.isNull(index_priceTypeId)) {
            model.priceTypeId = null;
        } else {
            model.priceTypeId = Long.valueOf(cursor.getLong(index_priceTypeId));
        }
        int index_retailPriceMin = cursor.getColumnIndex("retailPriceMin");
        if (index_retailPriceMin == -1 || cursor.isNull(index_retailPriceMin)) {
            model.retailPriceMin = null;
        } else {
            model.retailPriceMin = Integer.valueOf(cursor.getInt(index_retailPriceMin));
        }
        int index_retailPriceMax = cursor.getColumnIndex("retailPriceMax");
        if (index_retailPriceMax == -1 || cursor.isNull(index_retailPriceMax)) {
            model.retailPriceMax = null;
        } else {
            model.retailPriceMax = Integer.valueOf(cursor.getInt(index_retailPriceMax));
        }
        // The raw long is read only when the column is present and non-NULL. The 0 default is
        // never converted, because the second check sends those same cases to null.
        int index_createdAt = cursor.getColumnIndex("createdAt");
        if (index_createdAt != -1 && !cursor.isNull(index_createdAt)) {
            createdAtValue = cursor.getLong(index_createdAt);
        }
        if (index_createdAt == -1 || cursor.isNull(index_createdAt)) {
            model.createdAt = null;
        } else {
            model.createdAt = global_typeConverterDateConverter.getModelValue(Long.valueOf(createdAtValue));
        }
    }

    /**
     * Returns false without querying when id is set but zero or negative. Otherwise it counts the
     * rows that match getPrimaryConditionClause and reports whether there are any. Example: an id
     * of 5 runs a COUNT with WHERE id = 5, while an id of -1 returns false at once.
     */
    public final boolean exists(SearchHistoryTable model, DatabaseWrapper wrapper) {
        return ((model.id != null && model.id.longValue() > 0) || model.id == null) && new Select(Method.count(new IProperty[0])).from(SearchHistoryTable.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
    }

    /**
     * Matches a row by its id alone, the table's only key.
     */
    public final ConditionGroup getPrimaryConditionClause(SearchHistoryTable model) {
        ConditionGroup clause = ConditionGroup.clause();
        clause.and(SearchHistoryTable_Table.id.eq(model.id));
        return clause;
    }

    public final SearchHistoryTable newInstance() {
        return new SearchHistoryTable();
    }

    /**
     * Delegates to the table class, which throws for any name that is not one of its columns.
     */
    public final BaseProperty getProperty(String columnName) {
        return SearchHistoryTable_Table.getProperty(columnName);
    }

    /**
     * Names the column whose new value updateAutoIncrement writes back after an insert.
     */
    public final String getAutoIncrementingColumnName() {
        return "id";
    }

    /**
     * Insert with an explicit id and 13 placeholders, filled by bindToStatement. Its column order
     * must stay in step with the binders.
     */
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `SearchHistoryTable`(`id`,`keyword`,`brandId`,`categoryId`,`subCategoryId`,`customerTypeId`,`storeId`,`orderTypeId`,`colorTypeId`,`priceTypeId`,`retailPriceMin`,`retailPriceMax`,`createdAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    /**
     * id is INTEGER PRIMARY KEY AUTOINCREMENT and createdAt is INTEGER holding the converter's
     * Long. IF NOT EXISTS lets this run again on an existing database without error.
     */
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `SearchHistoryTable`(`id` INTEGER PRIMARY KEY AUTOINCREMENT,`keyword` TEXT,`brandId` INTEGER,`categoryId` INTEGER,`subCategoryId` INTEGER,`customerTypeId` INTEGER,`storeId` INTEGER,`orderTypeId` INTEGER,`colorTypeId` INTEGER,`priceTypeId` INTEGER,`retailPriceMin` INTEGER,`retailPriceMax` INTEGER,`createdAt` INTEGER);";
    }

    /**
     * Insert without id, so the database assigns one; it pairs with bindToInsertStatement at start
     * 0.
     */
    public final String getInsertStatementQuery() {
        return "INSERT INTO `SearchHistoryTable`(`keyword`,`brandId`,`categoryId`,`subCategoryId`,`customerTypeId`,`storeId`,`orderTypeId`,`colorTypeId`,`priceTypeId`,`retailPriceMin`,`retailPriceMax`,`createdAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    /**
     * Returned already in backticks, matching the quoting in the SQL strings above.
     */
    public final String getTableName() {
        return "`SearchHistoryTable`";
    }
}
