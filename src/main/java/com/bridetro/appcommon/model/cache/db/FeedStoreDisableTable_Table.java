/*
 * Holds the typed column properties of FeedStoreDisableTable for queries and binding. getProperty
 * resolves a column name to its property, and PROPERTY_CONVERTER calls it as well.
 */
package com.bridetro.appcommon.model.cache.db;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;

public final class FeedStoreDisableTable_Table {
    public static final LongProperty id = new LongProperty(FeedStoreDisableTable.class, "id");

    public static final LongProperty storeId = new LongProperty(FeedStoreDisableTable.class, "storeId");

    public static final IProperty[] getAllColumnProperties() {
        return new IProperty[]{
            id,storeId
        };
    }

    public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
        @Override
        public IProperty fromName(String name) {
            return getProperty(name);
        }
    };

    public static BaseProperty getProperty(String columnName) {
        // Names are quoted before matching, so "storeId" and "`storeId`" both return storeId, and
        // an unknown name throws IllegalArgumentException.
        columnName = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnName) {
            case "`id`": {
                return id;
            }
            case "`storeId`": {
                return storeId;
            }
            default: {
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
            }
        }
    }
}
