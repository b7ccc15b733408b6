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

/**
 * Adapter class for BrandTagTable, with helpful functions filled out for SQLite compilation.
 */
public final class BrandTagTable_Adapter extends ModelAdapter<BrandTagTable> {

    /**
     * Only the definition is passed up. This adapter keeps no column map of its own.
     */
    public BrandTagTable_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    /**
     * @return The model class that this helps with
     */
    @Override
    public final Class<BrandTagTable> getModelClass() {
        return BrandTagTable.class;
    }

    /**
     * @return The quoted name of this table.
     */
    @Override
    public final String getTableName() {
        return "`BrandTagTable`";
    }

    /**
     * @return All column properties of this table.
     */
    @Override
    public final IProperty[] getAllColumnProperties() {
        // Delegates to the table class so that the column list is defined in one place.
        return com.bridetro.appcommon.model.cache.db.BrandTagTable_Table.getAllColumnProperties();
    }

    /**
     * Binds the values of the model to the {@link ContentValues}.
     */
    public final void bindToInsertValues(ContentValues contentValues, BrandTagTable model) {
        // id and index are primitives and are written without a null check. name and nameJa get an
        // explicit NULL when absent.
        contentValues.put(com.bridetro.appcommon.model.cache.db.BrandTagTable_Table.id.getCursorKey(), model.getId());
        if (model.getName() != null) {
            contentValues.put(com.bridetro.appcommon.model.cache.db.BrandTagTable_Table.name.getCursorKey(), model.getName());
        } else {
            contentValues.putNull(com.bridetro.appcommon.model.cache.db.BrandTagTable_Table.name.getCursorKey());
        }
        if (model.getNameJa() != null) {
            contentValues.put(com.bridetro.appcommon.model.cache.db.BrandTagTable_Table.nameJa.getCursorKey(), model.getNameJa());
        } else {
            contentValues.putNull(com.bridetro.appcommon.model.cache.db.BrandTagTable_Table.nameJa.getCursorKey());
        }
        contentValues.put(com.bridetro.appcommon.model.cache.db.BrandTagTable_Table.index.getCursorKey(), model.getIndex());
    }

    /**
     * Binds the values of the model to the {@link ContentValues}.
     */
    @Override
    public final void bindToContentValues(ContentValues contentValues, BrandTagTable model) {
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
    public final void bindToInsertStatement(DatabaseStatement sqLiteStatement, BrandTagTable model, int start) {
        // Positions follow the column list `id`,`name`,`nameJa`,`index` in the insert queries.
        // Reordering those columns means changing these offsets too. With start 0, id binds at 1
        // and index at 4.
        sqLiteStatement.bindLong(start + 1, model.getId());
        if (model.getName() != null) {
            sqLiteStatement.bindString(start + 2, model.getName());
        } else {
            sqLiteStatement.bindNull(start + 2);
        }
        if (model.getNameJa() != null) {
            sqLiteStatement.bindString(start + 3, model.getNameJa());
        } else {
            sqLiteStatement.bindNull(start + 3);
        }
        // The int index is widened to long for bindLong.
        sqLiteStatement.bindLong(start + 4, model.getIndex());
    }

    /**
     * Binds object to {@link DatabaseStatement} from the first column.
     *
     * @param sqLiteStatement The statement we're binding
     * @param model           The model object we use to bind
     */
    public final void bindToStatement(DatabaseStatement sqLiteStatement, BrandTagTable model) {
        bindToInsertStatement(sqLiteStatement, model, 0);
    }

    /**
     * Loads the columns of the cursor into the model; missing or null columns get default values.
     */
    @Override
    public final void loadFromCursor(Cursor cursor, BrandTagTable model) {
        // A missing column (-1) or an SQL NULL resets the field: 0 for id and index, null for the
        // strings. A reused model therefore carries nothing over from an earlier row.
        int index_id = cursor.getColumnIndex("id");
        if (index_id != -1 && !cursor.isNull(index_id)) {
            model.setId(cursor.getLong(index_id));
        } else {
            model.setId(0);
        }
        int index_name = cursor.getColumnIndex("name");
        if (index_name != -1 && !cursor.isNull(index_name)) {
            model.setName(cursor.getString(index_name));
        } else {
            model.setName(null);
        }
        int index_nameJa = cursor.getColumnIndex("nameJa");
        if (index_nameJa != -1 && !cursor.isNull(index_nameJa)) {
            model.setNameJa(cursor.getString(index_nameJa));
        } else {
            model.setNameJa(null);
        }
        int index_index = cursor.getColumnIndex("index");
        if (index_index != -1 && !cursor.isNull(index_index)) {
            model.setIndex(cursor.getInt(index_index));
        } else {
            model.setIndex(0);
        }
    }

    /**
     * @return true if a model exists in the DB by the {@link ConditionGroup} of the specified model.
     */
    @Override
    public final boolean exists(BrandTagTable model, DatabaseWrapper wrapper) {
        // Counts the rows that match the primary key. Any count above zero counts as existing.
        return new Select(Method.count()).from(BrandTagTable.class).where(getPrimaryConditionClause(model))
                .count(wrapper) > 0;
    }

    /**
     * @return the primary conditions as a {@link ConditionGroup} for this model.
     */
    @Override
    public final ConditionGroup getPrimaryConditionClause(BrandTagTable model) {
        ConditionGroup clause = ConditionGroup.clause();
        // id is the sole key column, in line with PRIMARY KEY(`id`) in the creation query.
        clause.and(com.bridetro.appcommon.model.cache.db.BrandTagTable_Table.id.eq(model.getId()));
        return clause;
    }

    /**
     * @return The property for the specified column name.
     */
    @Override
    public final BaseProperty getProperty(String columnName) {
        return com.bridetro.appcommon.model.cache.db.BrandTagTable_Table.getProperty(columnName);
    }

    /**
     * @return A new instance of the {@link BrandTagTable}
     */
    @Override
    public final BrandTagTable newInstance() {
        return new BrandTagTable();
    }

    /**
     * @return The insert query used for compiled statements.
     */
    @Override
    public final String getCompiledStatementQuery() {
        // The four placeholders correspond to bind positions 1 to 4. This query and the insert
        // query below must keep the same column order.
        return "INSERT INTO `BrandTagTable`(`id`,`name`,`nameJa`,`index`) VALUES (?,?,?,?)";
    }

    /**
     * @return The insert query used to insert into this table.
     */
    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `BrandTagTable`(`id`,`name`,`nameJa`,`index`) VALUES (?,?,?,?)";
    }

    /**
     * @return The query used to create this table.
     */
    @Override
    public final String getCreationQuery() {
        // IF NOT EXISTS makes this safe to run against a database that already has the table.
        // `index` is quoted because it is an SQL keyword.
        return "CREATE TABLE IF NOT EXISTS `BrandTagTable`(`id` INTEGER,`name` TEXT,`nameJa` TEXT,`index` INTEGER, PRIMARY KEY(`id`));";
    }
}
