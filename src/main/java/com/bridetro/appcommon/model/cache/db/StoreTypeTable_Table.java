/*
 * Declares one typed property per StoreTypeTable column; these are used to build query conditions
 * and to name keys when binding values. getProperty resolves a column name back to its property
 * and throws IllegalArgumentException for any name that is not one of the four columns.
 * PROPERTY_CONVERTER exposes that lookup to a content provider.
 */
package com.bridetro.appcommon.model.cache.db;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class StoreTypeTable_Table {

  public static final LongProperty id = new LongProperty(StoreTypeTable.class, "id");

  public static final Property<String> storeTypeId = new Property<String>(StoreTypeTable.class, "storeTypeId");

  public static final Property<String> name = new Property<String>(StoreTypeTable.class, "name");

  public static final Property<String> iconImageUrl = new Property<String>(StoreTypeTable.class, "iconImageUrl");

  public static final IProperty[] getAllColumnProperties() {
    // A new array is built on each call, in column order id, storeTypeId, name, iconImageUrl.
    return new IProperty[]{id,storeTypeId,name,iconImageUrl};
  }

  public final static BaseProperty getProperty(String columnName) {
    // quoteIfNeeded adds backticks when they are missing, so "id" and "`id`" both reach the same
    // case below.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`storeTypeId`": {
        return storeTypeId;
      }
      case "`name`": {
        return name;
      }
      case "`iconImageUrl`": {
        return iconImageUrl;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
      @Override
      public IProperty fromName(String name) {
        return StoreTypeTable_Table.getProperty(name);
      }
    };
}
