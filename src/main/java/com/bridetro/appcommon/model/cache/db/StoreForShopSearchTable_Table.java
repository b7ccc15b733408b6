/*
 * Defines one static property object per StoreForShopSearchTable column for building queries,
 * lists them in column order, and resolves a column name back to its property; PROPERTY_CONVERTER
 * exposes that lookup to content-provider code.
 */
package com.bridetro.appcommon.model.cache.db;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class StoreForShopSearchTable_Table {
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
        @Override
        public IProperty fromName(String name) {
          return StoreForShopSearchTable_Table.getProperty(name);
        }
      };

  public static final LongProperty id = new LongProperty(StoreForShopSearchTable.class, "id");

  public static final Property<String> name = new Property<String>(StoreForShopSearchTable.class, "name");

  public static final Property<String> nameJa = new Property<String>(StoreForShopSearchTable.class, "nameJa");

  public static final Property<String> shortName = new Property<String>(StoreForShopSearchTable.class, "shortName");

  public static final Property<String> iconImageUrl = new Property<String>(StoreForShopSearchTable.class, "iconImageUrl");

  /**
   * Returns a new array on each call, in the same order as the container's statement bindings: id,
   * name, nameJa, shortName, iconImageUrl.
   */
  public static final IProperty[] getAllColumnProperties() {
    return new IProperty[]{id,name,nameJa,shortName,iconImageUrl};
  }

  public static BaseProperty getProperty(String columnName) {
    // Normalising to the backtick-quoted form lets both name and `name` reach the same case.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`name`": {
        return name;
      }
      case "`nameJa`": {
        return nameJa;
      }
      case "`shortName`": {
        return shortName;
      }
      case "`iconImageUrl`": {
        return iconImageUrl;
      }
      // Any other name, including a column from another table, throws IllegalArgumentException
      // rather than returning null.
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }
}
