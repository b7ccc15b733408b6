/*
 * Holds the typed column properties of CustomerTypeTable, which are used to build queries and bind
 * values, and maps a column name back to its property. getAllColumnProperties lists the columns in
 * table order, and PROPERTY_CONVERTER hands name lookups to getProperty.
 */
package com.bridetro.appcommon.model.cache.db;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class CustomerTypeTable_Table {
    /**
     * The key column that the container's exists and condition clause compare against.
     */
    public static final LongProperty genderTypeId = new LongProperty(CustomerTypeTable.class, "genderTypeId");

    public static final Property<String> genderTypeName = new Property<>(CustomerTypeTable.class, "genderTypeName");

    public static final IntProperty index = new IntProperty(CustomerTypeTable.class, "index");

    public static final IProperty[] getAllColumnProperties() {
        return new IProperty[]{
            genderTypeId,
            genderTypeName,
            index
        };
    }

    /**
     * Lets a content provider turn a column name from a request into this table's property.
     */
    public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
        @Override
        public IProperty fromName(String name) {
            return getProperty(name);
        }
    };

    public static BaseProperty getProperty(String columnName) {
        // Quoting first lets bare and backtick-quoted names reach the same case: "index" becomes
        // "`index`" and returns the index property. Any other name throws
        // IllegalArgumentException.
        columnName = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnName) {
            case "`genderTypeId`": {
                return genderTypeId;
            }
            case "`genderTypeName`": {
                return genderTypeName;
            }
            case "`index`": {
                return index;
            }
            default: {
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
            }
        }
    }
}
