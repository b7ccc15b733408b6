/*
 * Maps each column of the BrandTable cache table to a typed property bound to the BrandTable
 * class, so queries and provider lookups can name columns through properties instead of raw
 * strings. Every name-based lookup, whether through PROPERTY_CONVERTER or a direct call, ends in
 * getProperty, which quotes the name before matching it.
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
 * Table class for BrandTable with default referenced {@link Property}.
 */
public final class BrandTable_Table {
    /**
     * Converts column names to properties for {@link BaseContentProvider}.
     */
    public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
        @Override
        public IProperty fromName(String name) {
            // Delegates to getProperty, so a provider request with an unknown column name raises
            // the same IllegalArgumentException.
            return com.bridetro.appcommon.model.cache.db.BrandTable_Table.getProperty(name);
        }
    };

    /**
     * Array of all {@link IProperty} for this table.
     */
    public static final IProperty[] getAllColumnProperties() {
        // Builds a new array on each call, in the column order that BrandTable_Container binds to
        // statement positions start+1 through start+5.
        return new IProperty[]{com.bridetro.appcommon.model.cache.db.BrandTable_Table.brandId,
                com.bridetro.appcommon.model.cache.db.BrandTable_Table.brandName,
                com.bridetro.appcommon.model.cache.db.BrandTable_Table.brandNameJa,
                com.bridetro.appcommon.model.cache.db.BrandTable_Table.iconImageUrl,
                com.bridetro.appcommon.model.cache.db.BrandTable_Table.index};
    }

    /**
     * brandId is the primary key: the container's existence check and foreign-key container are
     * built from this column alone.
     */
    public static final LongProperty brandId = new LongProperty(com.bridetro.appcommon.model.cache.db.BrandTable.class, "brandId");

    public static final Property<String> brandName = new Property<String>(com.bridetro.appcommon.model.cache.db.BrandTable.class, "brandName");

    public static final Property<String> brandNameJa = new Property<String>(com.bridetro.appcommon.model.cache.db.BrandTable.class, "brandNameJa");

    public static final Property<String> iconImageUrl = new Property<String>(com.bridetro.appcommon.model.cache.db.BrandTable.class, "iconImageUrl");

    public static final IntProperty index = new IntProperty(com.bridetro.appcommon.model.cache.db.BrandTable.class, "index");

    public static BaseProperty getProperty(String columnName) {
        // Quoting first lets a caller pass either brandName or `brandName`, and both reach the
        // case `brandName` below.
        columnName = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnName) {
            case "`brandId`":
                return brandId;
            case "`brandName`":
                return brandName;
            case "`brandNameJa`":
                return brandNameJa;
            case "`iconImageUrl`":
                return iconImageUrl;
            case "`index`":
                return index;
            default:
                // Any name outside these five columns, including a column of another table, fails
                // here instead of returning null.
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }
}
