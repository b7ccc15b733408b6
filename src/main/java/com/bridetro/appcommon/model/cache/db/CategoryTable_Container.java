/*
 * Performs the same table mapping as CategoryTable_Adapter, but on ModelContainer objects that
 * hold column values by name instead of on CategoryTable fields. columnMap registers each column's
 * Java type, values are read with getLngValue, getStringValue and getIntValue, and toModel copies
 * them into a new CategoryTable. toForeignKeyContainer goes the other way, reducing a
 * CategoryTable to a container that carries only its categoryId. Unlike the adapter, nothing here
 * touches subcategories.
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

public final class CategoryTable_Container extends ModelContainerAdapter<CategoryTable> {
    /**
     * Constructor for this adapter.
     */
    public CategoryTable_Container(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
        // Keys are the exact column names used by every get and put below, and the types match the
        // CategoryTable fields.
        columnMap.put("categoryId", long.class);
        columnMap.put("categoryName", String.class);
        columnMap.put("iconImageUrl", String.class);
        columnMap.put("customerTypes", String.class);
        columnMap.put("rankingCustomerTypes", String.class);
        columnMap.put("index", int.class);
    }

    @Override
    public final Class<CategoryTable> getModelClass() {
        return CategoryTable.class;
    }

    @Override
    public final void bindToInsertValues(ContentValues values, ModelContainer<CategoryTable, ?> model) {
        // categoryId and index are written as read, while a string column with no value in the
        // container is written as SQL NULL.
        values.put(CategoryTable_Table.categoryId.getCursorKey(), model.getLngValue("categoryId"));
        String categoryName = model.getStringValue("categoryName");
        if (categoryName != null) {
            values.put(CategoryTable_Table.categoryName.getCursorKey(), categoryName);
        } else {
            values.putNull(CategoryTable_Table.categoryName.getCursorKey());
        }
        String iconImageUrl = model.getStringValue("iconImageUrl");
        if (iconImageUrl != null) {
            values.put(CategoryTable_Table.iconImageUrl.getCursorKey(), iconImageUrl);
        } else {
            values.putNull(CategoryTable_Table.iconImageUrl.getCursorKey());
        }
        String customerTypes = model.getStringValue("customerTypes");
        if (customerTypes != null) {
            values.put(CategoryTable_Table.customerTypes.getCursorKey(), customerTypes);
        } else {
            values.putNull(CategoryTable_Table.customerTypes.getCursorKey());
        }
        String rankingCustomerTypes = model.getStringValue("rankingCustomerTypes");
        if (rankingCustomerTypes != null) {
            values.put(CategoryTable_Table.rankingCustomerTypes.getCursorKey(), rankingCustomerTypes);
        } else {
            values.putNull(CategoryTable_Table.rankingCustomerTypes.getCursorKey());
        }
        values.put(CategoryTable_Table.index.getCursorKey(), model.getIntValue("index"));
    }

    @Override
    public final void bindToContentValues(ContentValues values, ModelContainer<CategoryTable, ?> model) {
        bindToInsertValues(values, model);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, ModelContainer<CategoryTable, ?> model, int start) {
        // Placeholders 1 to 6 plus start follow the same column order the adapter binds, matching
        // its insert query.
        statement.bindLong(1 + start, model.getLngValue("categoryId"));
        String categoryName = model.getStringValue("categoryName");
        if (categoryName != null) {
            statement.bindString(2 + start, categoryName);
        } else {
            statement.bindNull(2 + start);
        }
        String iconImageUrl = model.getStringValue("iconImageUrl");
        if (iconImageUrl != null) {
            statement.bindString(3 + start, iconImageUrl);
        } else {
            statement.bindNull(3 + start);
        }
        String customerTypes = model.getStringValue("customerTypes");
        if (customerTypes != null) {
            statement.bindString(4 + start, customerTypes);
        } else {
            statement.bindNull(4 + start);
        }
        String rankingCustomerTypes = model.getStringValue("rankingCustomerTypes");
        if (rankingCustomerTypes != null) {
            statement.bindString(5 + start, rankingCustomerTypes);
        } else {
            statement.bindNull(5 + start);
        }
        statement.bindLong(6 + start, model.getIntValue("index"));
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, ModelContainer<CategoryTable, ?> model) {
        bindToInsertStatement(statement, model, 0);
    }

    @Override
    public final boolean exists(ModelContainer<CategoryTable, ?> model, DatabaseWrapper wrapper) {
        // True when at least one row has the container's categoryId.
        return new Select(Method.count())
                .from(CategoryTable.class)
                .where(getPrimaryConditionClause(model))
                .count(wrapper) > 0;
    }

    @Override
    public final ConditionGroup getPrimaryConditionClause(ModelContainer<CategoryTable, ?> model) {
        ConditionGroup clause = ConditionGroup.clause();
        clause.and(CategoryTable_Table.categoryId.eq(model.getLngValue("categoryId")));
        return clause;
    }

    @Override
    public final CategoryTable toModel(ModelContainer<CategoryTable, ?> container) {
        // Builds a detached CategoryTable from the six stored values; subCategories stays unset,
        // so the first getSubCategories call queries.
        CategoryTable model = new CategoryTable();
        model.categoryId = container.getLngValue("categoryId");
        model.categoryName = container.getStringValue("categoryName");
        model.iconImageUrl = container.getStringValue("iconImageUrl");
        model.customerTypes = container.getStringValue("customerTypes");
        model.rankingCustomerTypes = container.getStringValue("rankingCustomerTypes");
        model.index = container.getIntValue("index");
        return model;
    }

    @Override
    public final void loadFromCursor(Cursor cursor, ModelContainer<CategoryTable, ?> container) {
        // A missing or NULL column calls putDefault for that key, so no entry is left over from an
        // earlier row.
        int index_categoryId = cursor.getColumnIndex("categoryId");
        if (index_categoryId != -1 && !cursor.isNull(index_categoryId)) {
            container.put("categoryId", cursor.getLong(index_categoryId));
        } else {
            container.putDefault("categoryId");
        }
        int index_categoryName = cursor.getColumnIndex("categoryName");
        if (index_categoryName != -1 && !cursor.isNull(index_categoryName)) {
            container.put("categoryName", cursor.getString(index_categoryName));
        } else {
            container.putDefault("categoryName");
        }
        int index_iconImageUrl = cursor.getColumnIndex("iconImageUrl");
        if (index_iconImageUrl != -1 && !cursor.isNull(index_iconImageUrl)) {
            container.put("iconImageUrl", cursor.getString(index_iconImageUrl));
        } else {
            container.putDefault("iconImageUrl");
        }
        int index_customerTypes = cursor.getColumnIndex("customerTypes");
        if (index_customerTypes != -1 && !cursor.isNull(index_customerTypes)) {
            container.put("customerTypes", cursor.getString(index_customerTypes));
        } else {
            container.putDefault("customerTypes");
        }
        int index_rankingCustomerTypes = cursor.getColumnIndex("rankingCustomerTypes");
        if (index_rankingCustomerTypes != -1 && !cursor.isNull(index_rankingCustomerTypes)) {
            container.put("rankingCustomerTypes", cursor.getString(index_rankingCustomerTypes));
        } else {
            container.putDefault("rankingCustomerTypes");
        }
        int index_index = cursor.getColumnIndex("index");
        if (index_index != -1 && !cursor.isNull(index_index)) {
            container.put("index", cursor.getInt(index_index));
        } else {
            container.putDefault("index");
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public final  ForeignKeyContainer<CategoryTable> toForeignKeyContainer(CategoryTable value) {
        // Only the primary key is copied, so the container identifies the category but carries
        // none of its other columns.
        ForeignKeyContainer<CategoryTable> foreignKeyContainer = new ForeignKeyContainer<CategoryTable>(CategoryTable.class);
        foreignKeyContainer.put(CategoryTable_Table.categoryId, value.categoryId);
        return foreignKeyContainer;
    }

    @Override
    public final String getTableName() {
        // Same backtick-quoted name the adapter returns.
        return "`CategoryTable`";
    }
}
