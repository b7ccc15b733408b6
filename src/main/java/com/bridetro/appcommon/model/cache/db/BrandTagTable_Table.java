/*
 * Maps the four columns of the BrandTagTable cache table to typed properties bound to
 * BrandTagTable. BrandTagTable_Adapter relies on it for getAllColumnProperties and getProperty,
 * and both the adapter and its container use it for column keys and key conditions. Every name
 * lookup goes through getProperty, which quotes the name before matching it.
 */
package com.bridetro.appcommon.model.cache.db;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

/**
 * Table class for BrandTagTable with default referenced {@link Property}.
 */
public final class BrandTagTable_Table {
    /**
     * Converts column names to properties for {@link BaseContentProvider}.
     */
    public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
        @Override
        public IProperty fromName(String name) {
            // Resolves the name the same way as getProperty, so provider callers get either the
            // property or an IllegalArgumentException.
            return com.bridetro.appcommon.model.cache.db.BrandTagTable_Table.getProperty(name);
        }
    };

    /**
     * Array of all {@link IProperty} for this table.
     */
    public static final IProperty[] getAllColumnProperties() {
        // The order id, name, nameJa, index matches the column list of the adapter's insert query
        // and the positions bound in bindToInsertStatement.
        return new IProperty[]{com.bridetro.appcommon.model.cache.db.BrandTagTable_Table.id,
                com.bridetro.appcommon.model.cache.db.BrandTagTable_Table.name,
                com.bridetro.appcommon.model.cache.db.BrandTagTable_Table.nameJa,
                com.bridetro.appcommon.model.cache.db.BrandTagTable_Table.index};
    }

    /**
     * id is the primary key, and the existence checks in the adapter and the container compare
     * against this column only.
     */
    public static final LongProperty id = new LongProperty(com.bridetro.appcommon.model.cache.db.BrandTagTable.class, "id");

    public static final Property<String> name = new Property<String>(com.bridetro.appcommon.model.cache.db.BrandTagTable.class, "name");

    public static final Property<String> nameJa = new Property<String>(com.bridetro.appcommon.model.cache.db.BrandTagTable.class, "nameJa");

    public static final IntProperty index = new IntProperty(com.bridetro.appcommon.model.cache.db.BrandTagTable.class, "index");

    public static BaseProperty getProperty(String columnName) {
        // For example, id becomes `id` before matching, so quoted and unquoted names resolve to
        // the same property.
        columnName = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnName) {
            case "`id`":
                return id;
            case "`name`":
                return name;
            case "`nameJa`":
                return nameJa;
            case "`index`":
                return index;
            default:
                // Names that match no case throw here instead of returning null, so callers never
                // receive a missing property.
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }
}
