/*
 * Holds one typed property per SubCategoryTable column. The properties are used in query
 * conditions such as the primary-key clause and as cursor keys when binding content values.
 * getAllColumnProperties lists them in table order. getProperty maps a column name, quoted or not,
 * back to its property and throws IllegalArgumentException for any other name. PROPERTY_CONVERTER
 * routes a content provider's name lookups to getProperty.
 */
package com.bridetro.appcommon.model.cache.db;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class SubCategoryTable_Table {
    public static final LongProperty subCategoryId = new LongProperty(SubCategoryTable.class, "subCategoryId");

    public static final Property<String> subCategoryName = new Property<String>(SubCategoryTable.class, "subCategoryName");

    /**
     * Holds the parent category's id. Its name is the model field name plus the parent key name,
     * and it must match the name used in the adapter's SQL text and cursor reads.
     */
    public static final LongProperty categoryTableForeignKeyContainer_categoryId = new LongProperty(SubCategoryTable.class, "categoryTableForeignKeyContainer_categoryId");

    /**
     * An IntProperty, matching the model's int field. The adapter quotes this column in its SQL
     * text.
     */
    public static final IntProperty index = new IntProperty(SubCategoryTable.class, "index");

    public static final IProperty[] getAllColumnProperties() {
        return new IProperty[]{subCategoryId,subCategoryName,categoryTableForeignKeyContainer_categoryId,index};
    }

    public final static BaseProperty getProperty(String columnName) {
        // Quoting first means "index" and "`index`" both reach the same case.
        columnName = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnName) {
            case "`subCategoryId`": {
                return subCategoryId;
            }
            case "`subCategoryName`": {
                return subCategoryName;
            }
            case "`categoryTableForeignKeyContainer_categoryId`": {
                return categoryTableForeignKeyContainer_categoryId;
            }
            case "`index`": {
                return index;
            }
            default: {
                // Any name that is not one of this table's four columns lands here, including
                // another table's column.
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
            }
        }
    }

    public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
            @Override
            public IProperty fromName(String name) {
                return SubCategoryTable_Table.getProperty(name);
            }
        };
}
