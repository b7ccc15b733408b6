/*
 * Holds the typed column properties for VersionTable and maps column names back to them.
 * getProperty first quotes the incoming name, so both listName and `listName` resolve. Any other
 * name throws IllegalArgumentException. PROPERTY_CONVERTER hands content-provider name lookups to
 * getProperty.
 */
package com.bridetro.appcommon.model.cache.db;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

/**
 * This is generated code. Please do not modify
 */
public final class VersionTable_Table {

    public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
        @Override
        public IProperty fromName(String propertyName) {
            return getProperty(propertyName);
        }
    };

    public static final Property<String> listName = new Property<String>(VersionTable.class, "listName");

    public static final Property<String> version = new Property<String>(VersionTable.class, "version");

    public static final IProperty[] getAllColumnProperties() {
        // A fresh array is built on each call, listing listName then version, the same order the
        // container binds them.
        return new IProperty[]{listName,version};
    }

    public static BaseProperty getProperty(String columnName) {
        // quoteIfNeeded adds backticks only when they are missing, which is why every case label
        // is written in backticks.
        columnName = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnName) {
            case "`listName`":
                return listName;
            case "`version`":
                return version;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }
}
