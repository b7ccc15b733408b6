/*
 * Declares a static property per StoreShopTable column for queries and maps a column name back to
 * its property, with PROPERTY_CONVERTER offering the same lookup to content-provider code.
 */
package com.bridetro.appcommon.model.cache.db;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class StoreShopTable_Table {
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
        @Override
        public IProperty fromName(String name) {
          return StoreShopTable_Table.getProperty(name);
        }
      };

  public static final LongProperty id = new LongProperty(StoreShopTable.class, "id");

  public static final LongProperty shopId = new LongProperty(StoreShopTable.class, "shopId");

  public static final Property<String> storeShortName = new Property<String>(StoreShopTable.class, "storeShortName");

  /**
   * Returns a new array on each call, in table column order.
   */
  public static final IProperty[] getAllColumnProperties() {
    return new IProperty[]{id,shopId,storeShortName};
  }

  public static BaseProperty getProperty(String columnName) {
    // Quoting first lets a bare or backtick-quoted name match the same case.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    // Dispatches on the string's hash code and then confirms the exact name with equals, because
    // different strings can share a hash; a hash match with a different name breaks out of the
    // switch and reaches the exception.
    switch (columnName.hashCode()) {
      case 2964037: {
        if (columnName.equals("`id`")) {
          return id;
        }
        break;
      }
      case 1873128303: {
        if (columnName.equals("`shopId`")) {
          return shopId;
        }
        break;
      }
      case -1239813254: {
        if (columnName.equals("`storeShortName`")) {
          return storeShortName;
        }
        break;
      }
    }
    // Reached for any name that matches none of the three columns.
    throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
  }
}
