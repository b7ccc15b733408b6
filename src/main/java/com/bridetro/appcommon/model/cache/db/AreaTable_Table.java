/*
 * Holds the column properties for AreaTable that queries are built from, plus a lookup from column
 * name to property. getProperty first quotes the name with QueryBuilder.quoteIfNeeded, so a plain
 * name and its backtick-quoted form both reach the same case. Any other name throws
 * IllegalArgumentException. PROPERTY_CONVERTER offers the same lookup through BaseContentProvider.
 */
package com.bridetro.appcommon.model.cache.db;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class AreaTable_Table {
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
        @Override
        public IProperty fromName(String aName) {
          return AreaTable_Table.getProperty(aName);
        }

      };

  public static final LongProperty id = new LongProperty(AreaTable.class, "id");

  public static final Property<String> name = new Property<String>(AreaTable.class, "name");

  public static final IProperty[] getAllColumnProperties() {
    // A new array is built on each call, in column order: id, then name.
    return new IProperty[]{id,name};
  }

  public static BaseProperty getProperty(String columnName) {
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`" :  {
        return id;
      }
      case "`name`" :  {
        return name;
      }
      default:  {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }
}
