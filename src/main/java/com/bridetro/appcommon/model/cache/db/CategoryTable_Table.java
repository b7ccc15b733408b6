/*
 * Declares one typed DBFlow property per CategoryTable column for building queries, and looks
 * properties up by column name. getAllColumnProperties lists them in the order the adapters bind
 * statement placeholders, and getProperty and PROPERTY_CONVERTER resolve names to these same
 * instances.
 */
package com.bridetro.appcommon.model.cache.db;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class CategoryTable_Table {
    public static final LongProperty categoryId = new LongProperty(CategoryTable.class, "categoryId");

    public static final Property<String> categoryName = new Property<String>(CategoryTable.class, "categoryName");

    public static final Property<String> iconImageUrl = new Property<String>(CategoryTable.class, "iconImageUrl");

    public static final Property<String> customerTypes = new Property<String>(CategoryTable.class, "customerTypes");

    public static final Property<String> rankingCustomerTypes = new Property<String>(CategoryTable.class, "rankingCustomerTypes");

    public static final IntProperty index = new IntProperty(CategoryTable.class, "index");

    public static final IProperty[] getAllColumnProperties() {
        // Builds a new array on each call.
        return new IProperty[]{categoryId, categoryName, iconImageUrl, customerTypes, rankingCustomerTypes, index};
    }

    /**
     * Lets a content provider resolve incoming column names through getProperty, with the same
     * exception for unknown names.
     */
    public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
        @Override
        public IProperty fromName(String propertyName) {
            return CategoryTable_Table.getProperty(propertyName);
        }
    };

    public static BaseProperty getProperty(String columnName) {
        // Quoting first lets plain and backticked names both match; for example, categoryId and
        // `categoryId` both return the categoryId property.
        columnName = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnName) {
            case "`categoryId`": {
                return categoryId;
            }
            case "`categoryName`": {
                return categoryName;
            }
            case "`iconImageUrl`": {
                return iconImageUrl;
            }
            case "`customerTypes`": {
                return customerTypes;
            }
            case "`rankingCustomerTypes`": {
                return rankingCustomerTypes;
            }
            case "`index`": {
                return index;
            }
            default: {
                // Any other name, including a column of another table, fails at once.
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
            }
        }
    }
}
