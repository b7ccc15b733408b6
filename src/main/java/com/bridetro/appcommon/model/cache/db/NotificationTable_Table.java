/*
 * Provides typed column references for the NotificationTable table and a lookup from a column name
 * to its reference. getProperty, and the PROPERTY_CONVERTER that delegates to it, resolve names,
 * while getAllColumnProperties lists all five references in column order.
 */
package com.bridetro.appcommon.model.cache.db;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

import java.util.Date;

/**
 * Generated helper class used for referencing the columns of
 * {@link NotificationTable} when creating SQL statements.
 */
public final class NotificationTable_Table {

    /**
     * Lets content-provider code resolve a column name through the same switch as getProperty,
     * including its exception for unknown names.
     */
    public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
        @Override
        public IProperty fromName(String name) {
            return NotificationTable_Table.getProperty(name);
        }
    };

    /**
     * Builds a new array on each call, so callers can change it without touching the static
     * fields.
     */
    public static final IProperty[] getAllColumnProperties() {
        return new IProperty[]{ id, text, category, url, sentAt};
    }

    public final static Property<String> id = new Property(NotificationTable.class, "id");

    public final static Property<String> text = new Property(NotificationTable.class, "text");

    public final static Property<String> category = new Property(NotificationTable.class, "category");

    public final static Property<String> url = new Property(NotificationTable.class, "url");

    /**
     * Typed as Date for queries, although the value stored for it is converted to a Long.
     */
    public final static Property<Date> sentAt = new Property(NotificationTable.class, "sentAt");

    public static BaseProperty getProperty(String quotedName) {
        // quoteIfNeeded adds backticks to a bare name, so both "url" and "`url`" reach the `url`
        // case; matching is exact and case-sensitive, so "URL" falls through and throws.
        switch (QueryBuilder.quoteIfNeeded(quotedName)) {
            case "`id`":
                return id;
            case "`text`":
                return text;
            case "`category`":
                return category;
            case "`url`":
                return url;
            case "`sentAt`":
                return sentAt;
            default:
                throw new IllegalArgumentException(
                    "Invalid column name passed. Ensure you are calling the correct table's column"
                );
        }
    }
}
