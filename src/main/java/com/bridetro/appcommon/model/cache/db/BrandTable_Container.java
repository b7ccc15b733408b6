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
 * Container adapter for BrandTable.
 */
public final class BrandTable_Container extends ModelContainerAdapter<BrandTable> {

    /**
     * Registers each column's Java type by name. The keys must match the strings passed to
     * get*Value and put below, or lookups for that column will not line up.
     */
    public BrandTable_Container(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
        columnMap.put("brandId", long.class);
        columnMap.put("brandName", String.class);
        columnMap.put("brandNameJa", String.class);
        columnMap.put("iconImageUrl", String.class);
        columnMap.put("index", int.class);
    }

    /**
     * @return The model class that this helps with
     */
    @Override
    public final Class<BrandTable> getModelClass() {
        return BrandTable.class;
    }

    /**
     * Binds the values of the {@link ModelContainer} to the {@link ContentValues}.
     */
    public final void bindToInsertValues(ContentValues contentValues, ModelContainer<BrandTable, ?> model) {
        // brandId and index have no null branch, unlike the three String columns. They are always
        // written as numbers.
        contentValues.put(BrandTable_Table.brandId.getCursorKey(), model.getLngValue("brandId"));
        String valStringbrandName = model.getStringValue("brandName");
        // A null String is stored as an explicit SQL NULL, so the key is present in the
        // ContentValues either way.
        if (valStringbrandName != null) {
            contentValues.put(BrandTable_Table.brandName.getCursorKey(), valStringbrandName);
        } else {
            contentValues.putNull(BrandTable_Table.brandName.getCursorKey());
        }
        String valStringbrandNameJa = model.getStringValue("brandNameJa");
        if (valStringbrandNameJa != null) {
            contentValues.put(BrandTable_Table.brandNameJa.getCursorKey(), valStringbrandNameJa);
        } else {
            contentValues.putNull(BrandTable_Table.brandNameJa.getCursorKey());
        }
        String valStringiconImageUrl = model.getStringValue("iconImageUrl");
        if (valStringiconImageUrl != null) {
            contentValues.put(BrandTable_Table.iconImageUrl.getCursorKey(), valStringiconImageUrl);
        } else {
            contentValues.putNull(BrandTable_Table.iconImageUrl.getCursorKey());
        }
        contentValues.put(BrandTable_Table.index.getCursorKey(), model.getIntValue("index"));
    }

    /**
     * Binds the values of the {@link ModelContainer} to the {@link ContentValues}.
     */
    @Override
    public final void bindToContentValues(ContentValues contentValues, ModelContainer<BrandTable, ?> model) {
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
    public final void bindToInsertStatement(DatabaseStatement sqLiteStatement, ModelContainer<BrandTable, ?> model, int start) {
        // Positions 1 to 5 follow the column order brandId, brandName, brandNameJa, iconImageUrl,
        // index. With start 0, brandId binds at 1 and index at 5. With start 3, they bind at 4 and
        // 8.
        sqLiteStatement.bindLong(start + 1, model.getLngValue("brandId"));
        String valStringbrandName = model.getStringValue("brandName");
        if (valStringbrandName != null) {
            sqLiteStatement.bindString(start + 2, valStringbrandName);
        } else {
            sqLiteStatement.bindNull(start + 2);
        }
        String valStringbrandNameJa = model.getStringValue("brandNameJa");
        if (valStringbrandNameJa != null) {
            sqLiteStatement.bindString(start + 3, valStringbrandNameJa);
        } else {
            sqLiteStatement.bindNull(start + 3);
        }
        String valStringiconImageUrl = model.getStringValue("iconImageUrl");
        if (valStringiconImageUrl != null) {
            sqLiteStatement.bindString(start + 4, valStringiconImageUrl);
        } else {
            sqLiteStatement.bindNull(start + 4);
        }
        // The int index is widened to long because the statement binds integers only through
        // bindLong.
        sqLiteStatement.bindLong(start + 5, model.getIntValue("index"));
    }

    /**
     * Binds object to {@link DatabaseStatement} from the first column.
     *
     * @param sqLiteStatement The statement we're binding
     * @param model           The model object we use to bind
     */
    public final void bindToStatement(DatabaseStatement sqLiteStatement, ModelContainer<BrandTable, ?> model) {
        // An offset of 0 puts the first column at SQL position 1.
        bindToInsertStatement(sqLiteStatement, model, 0);
    }

    /**
     * @return True if it exists in the db.
     */
    @Override
    public final boolean exists(ModelContainer<BrandTable, ?> model, DatabaseWrapper wrapper) {
        // Counts the rows that match the primary key. Any count above zero means the row is
        // already stored.
        return new Select(Method.count()).from(BrandTable.class).where(getPrimaryConditionClause(model))
                .count(wrapper) > 0;
    }

    /**
     * @return the {@link ConditionGroup} of the primary key columns for this model object.
     */
    @Override
    public final ConditionGroup getPrimaryConditionClause(ModelContainer<BrandTable, ?> model) {
        ConditionGroup clause = ConditionGroup.clause();
        // brandId is the only key column, so the clause holds a single equality.
        clause.and(BrandTable_Table.brandId.eq(model.getLngValue("brandId")));
        return clause;
    }

    /**
     * Creates a {@link BrandTable} from the values of the {@link ModelContainer}.
     */
    @Override
    public final BrandTable toModel(ModelContainer<BrandTable, ?> model) {
        BrandTable object = new BrandTable();
        // Fields are assigned directly rather than through setters, so BrandTable must expose them
        // to this package.
        object.brandId = model.getLngValue("brandId");
        object.brandName = model.getStringValue("brandName");
        object.brandNameJa = model.getStringValue("brandNameJa");
        object.iconImageUrl = model.getStringValue("iconImageUrl");
        object.index = model.getIntValue("index");
        return object;
    }

    /**
     * Loads the columns of the cursor and its values into the {@link ModelContainer}. Note cursor's current pointer
     * should be at the row that contains the data we want into the class.
     */
    @Override
    public final void loadFromCursor(Cursor cursor, ModelContainer<BrandTable, ?> model) {
        // getColumnIndex gives -1 when the cursor lacks the column. That case and an SQL NULL both
        // fall back to putDefault, so a partial projection loads without throwing.
        int index_brandId = cursor.getColumnIndex("brandId");
        if (index_brandId != -1 && !cursor.isNull(index_brandId)) {
            model.put("brandId", cursor.getLong(index_brandId));
        } else {
            model.putDefault("brandId");
        }
        int index_brandName = cursor.getColumnIndex("brandName");
        if (index_brandName != -1 && !cursor.isNull(index_brandName)) {
            model.put("brandName", cursor.getString(index_brandName));
        } else {
            model.putDefault("brandName");
        }
        int index_brandNameJa = cursor.getColumnIndex("brandNameJa");
        if (index_brandNameJa != -1 && !cursor.isNull(index_brandNameJa)) {
            model.put("brandNameJa", cursor.getString(index_brandNameJa));
        } else {
            model.putDefault("brandNameJa");
        }
        int index_iconImageUrl = cursor.getColumnIndex("iconImageUrl");
        if (index_iconImageUrl != -1 && !cursor.isNull(index_iconImageUrl)) {
            model.put("iconImageUrl", cursor.getString(index_iconImageUrl));
        } else {
            model.putDefault("iconImageUrl");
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
        // Backticks quote the table name for SQL.
        return "`BrandTable`";
    }

    /**
     * @return A {@link ForeignKeyContainer} holding the primary key of the model.
     */
    @Override
    public final ForeignKeyContainer<BrandTable> toForeignKeyContainer(BrandTable model) {
        // The raw ForeignKeyContainer constructor is untyped, hence the unchecked suppression.
        @SuppressWarnings("unchecked")
        ForeignKeyContainer<BrandTable> foreignKeyContainer = new ForeignKeyContainer(BrandTable.class);
        // Only the primary key is stored, which is enough to identify the referenced row.
        foreignKeyContainer.put(BrandTable_Table.brandId, model.brandId);
        return foreignKeyContainer;
    }
}
