/*
 * Holds typed column references for OrderTypeTable and resolves a column name to one of them. The
 * id and index use LongProperty and IntProperty, so conditions on them take primitive numbers,
 * while the name is a generic String property.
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
 * Generated helper class used for referencing the columns of
 * {@link OrderTypeTable} when creating SQL statements.
 */
public final class OrderTypeTable_Table {

    /**
     * Delegates to getProperty, so an unknown name throws the same IllegalArgumentException.
     */
    public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
        @Override
        public IProperty fromName(String name) {
            return OrderTypeTable_Table.getProperty(name);
        }
    };

    /**
     * Returns a new array on each call, in column order.
     */
    public static final IProperty[] getAllColumnProperties() {
        return new IProperty[]{ orderTypeId, orderTypeName, index};
    }

    public final static LongProperty orderTypeId = new LongProperty(OrderTypeTable.class, "orderTypeId");

    public final static Property<String> orderTypeName = new Property(OrderTypeTable.class, "orderTypeName");

    public final static IntProperty index = new IntProperty(OrderTypeTable.class, "index");

    public static BaseProperty getProperty(String quotedName) {
        // Bare and backtick-quoted names both match after quoteIfNeeded; for example "index"
        // becomes "`index`". Any other name, including one in a different case, throws.
        switch (QueryBuilder.quoteIfNeeded(quotedName)) {
            case "`orderTypeId`":
                return orderTypeId;
            case "`orderTypeName`":
                return orderTypeName;
            case "`index`":
                return index;
            default:
                throw new IllegalArgumentException(
                    "Invalid column name passed. Ensure you are calling the correct table's column"
                );
        }
    }
}
