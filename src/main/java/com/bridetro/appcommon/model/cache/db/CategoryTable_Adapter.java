/*
 * Maps CategoryTable objects to and from the CategoryTable SQLite table for DBFlow. It binds
 * fields into ContentValues or prepared statements, fills objects from cursor rows, and builds the
 * categoryId condition used for existence checks. The save, insert, update and delete overrides
 * apply the same operation to each subcategory from getSubCategories before acting on the category
 * row itself. Placeholders 1 to 6 in the statement binders follow the column list of the insert
 * queries and the order of CategoryTable_Table.getAllColumnProperties.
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

public final class CategoryTable_Adapter extends ModelAdapter<CategoryTable> {
    /**
     * Constructor for this adapter.
     */
    public CategoryTable_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<CategoryTable> getModelClass() {
        return CategoryTable.class;
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return CategoryTable_Table.getAllColumnProperties();
    }

    @Override
    public final void bindToInsertValues(ContentValues values, CategoryTable model) {
        // categoryId and index are primitives and are always written; each of the four string
        // columns is written as SQL NULL when its field is null.
        values.put(CategoryTable_Table.categoryId.getCursorKey(), model.categoryId);
        if (model.categoryName != null) {
            values.put(CategoryTable_Table.categoryName.getCursorKey(), model.categoryName);
        } else {
            values.putNull(CategoryTable_Table.categoryName.getCursorKey());
        }
        if (model.iconImageUrl != null) {
            values.put(CategoryTable_Table.iconImageUrl.getCursorKey(), model.iconImageUrl);
        } else {
            values.putNull(CategoryTable_Table.iconImageUrl.getCursorKey());
        }
        if (model.customerTypes != null) {
            values.put(CategoryTable_Table.customerTypes.getCursorKey(), model.customerTypes);
        } else {
            values.putNull(CategoryTable_Table.customerTypes.getCursorKey());
        }
        if (model.rankingCustomerTypes != null) {
            values.put(CategoryTable_Table.rankingCustomerTypes.getCursorKey(), model.rankingCustomerTypes);
        } else {
            values.putNull(CategoryTable_Table.rankingCustomerTypes.getCursorKey());
        }
        values.put(CategoryTable_Table.index.getCursorKey(), model.index);
    }

    @Override
    public final void bindToContentValues(ContentValues values, CategoryTable model) {
        // Updates write the same six columns as inserts, including the primary key.
        bindToInsertValues(values, model);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, CategoryTable model, int start) {
        // start shifts every placeholder so these values can follow earlier parameters; with start
        // 0, categoryId goes to placeholder 1 and index to 6.
        statement.bindLong(1 + start, model.categoryId);
        if (model.categoryName != null) {
            statement.bindString(2 + start, model.categoryName);
        } else {
            statement.bindNull(2 + start);
        }
        if (model.iconImageUrl != null) {
            statement.bindString(3 + start, model.iconImageUrl);
        } else {
            statement.bindNull(3 + start);
        }
        if (model.customerTypes != null) {
            statement.bindString(4 + start, model.customerTypes);
        } else {
            statement.bindNull(4 + start);
        }
        if (model.rankingCustomerTypes != null) {
            statement.bindString(5 + start, model.rankingCustomerTypes);
        } else {
            statement.bindNull(5 + start);
        }
        statement.bindLong(6 + start, model.index);
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, CategoryTable model) {
        bindToInsertStatement(statement, model, 0);
    }

    @Override
    public final void loadFromCursor(Cursor cursor, CategoryTable model) {
        // A column missing from the cursor (index -1) or holding NULL resets the field to 0 or
        // null, so a reused model never keeps a value from an earlier row.
        int index_categoryId = cursor.getColumnIndex("categoryId");
        if (index_categoryId != -1 && !cursor.isNull(index_categoryId)) {
            model.categoryId = cursor.getLong(index_categoryId);
        } else {
            model.categoryId = 0;
        }
        int index_categoryName = cursor.getColumnIndex("categoryName");
        if (index_categoryName != -1 && !cursor.isNull(index_categoryName)) {
            model.categoryName = cursor.getString(index_categoryName);
        } else {
            model.categoryName = null;
        }
        int index_iconImageUrl = cursor.getColumnIndex("iconImageUrl");
        if (index_iconImageUrl != -1 && !cursor.isNull(index_iconImageUrl)) {
            model.iconImageUrl = cursor.getString(index_iconImageUrl);
        } else {
            model.iconImageUrl = null;
        }
        int index_customerTypes = cursor.getColumnIndex("customerTypes");
        if (index_customerTypes != -1 && !cursor.isNull(index_customerTypes)) {
            model.customerTypes = cursor.getString(index_customerTypes);
        } else {
            model.customerTypes = null;
        }
        int index_rankingCustomerTypes = cursor.getColumnIndex("rankingCustomerTypes");
        if (index_rankingCustomerTypes != -1 && !cursor.isNull(index_rankingCustomerTypes)) {
            model.rankingCustomerTypes = cursor.getString(index_rankingCustomerTypes);
        } else {
            model.rankingCustomerTypes = null;
        }
        int index_index = cursor.getColumnIndex("index");
        if (index_index != -1 && !cursor.isNull(index_index)) {
            model.index = cursor.getInt(index_index);
        } else {
            model.index = 0;
        }
    }

    @Override
    public final boolean exists(CategoryTable model, DatabaseWrapper wrapper) {
        // True when at least one row has this model's categoryId.
        return new Select(Method.count())
                .from(CategoryTable.class)
                .where(getPrimaryConditionClause(model))
                .count(wrapper) > 0;
    }

    @Override
    public final ConditionGroup getPrimaryConditionClause(CategoryTable model) {
        ConditionGroup clause = ConditionGroup.clause();
        clause.and(CategoryTable_Table.categoryId.eq(model.categoryId));
        return clause;
    }

    @Override
    public final void delete(CategoryTable model) {
        // Children are deleted before the parent row; because getSubCategories is used, a list
        // that was never loaded is queried first.
        if (model.getSubCategories() != null) {
            for (SubCategoryTable modelBox : model.getSubCategories()) {
                modelBox.delete();
            }
        }
        // Clearing the cache makes a later getSubCategories reload from the database instead of
        // returning the deleted children.
        model.subCategories = null;
        super.delete(model);
    }

    @Override
    public final void save(CategoryTable model) {
        // Children are saved before the parent; only rows in the current list are touched, so a
        // child dropped from the list keeps its stored row.
        if (model.getSubCategories() != null) {
            for (SubCategoryTable modelBox : model.getSubCategories()) {
                modelBox.save();
            }
        }
        super.save(model);
    }

    @Override
    public final void insert(CategoryTable model) {
        // Each child is inserted before the category row.
        if (model.getSubCategories() != null) {
            for (SubCategoryTable modelBox : model.getSubCategories()) {
                modelBox.insert();
            }
        }
        super.insert(model);
    }

    @Override
    public final void update(CategoryTable model) {
        // Each child is updated before the category row.
        if (model.getSubCategories() != null) {
            for (SubCategoryTable modelBox : model.getSubCategories()) {
                modelBox.update();
            }
        }
        super.update(model);
    }

    @Override
    public final CategoryTable newInstance() {
        return new CategoryTable();
    }

    @Override
    public final  BaseProperty getProperty(String propName) {
        return CategoryTable_Table.getProperty(propName);
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Placeholders are in the order bindToInsertStatement fills them.
        return "INSERT INTO `CategoryTable`(`categoryId`,`categoryName`,`iconImageUrl`,`customerTypes`,`rankingCustomerTypes`,`index`) VALUES (?,?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // categoryId is the primary key; index is quoted with backticks because INDEX is an SQL
        // keyword.
        return "CREATE TABLE IF NOT EXISTS `CategoryTable`(`categoryId` INTEGER,`categoryName` TEXT,`iconImageUrl` TEXT,`customerTypes` TEXT,`rankingCustomerTypes` TEXT,`index` INTEGER, PRIMARY KEY(`categoryId`));";
    }

    @Override
    public final String getInsertStatementQuery() {
        // Same text as getCompiledStatementQuery, so both insert paths bind the same way.
        return "INSERT INTO `CategoryTable`(`categoryId`,`categoryName`,`iconImageUrl`,`customerTypes`,`rankingCustomerTypes`,`index`) VALUES (?,?,?,?,?,?)";
    }

    @Override
    public final String getTableName() {
        return "`CategoryTable`";
    }
}
