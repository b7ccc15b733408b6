/*
 * Declares the DBFlow column properties of PrefectureTable, a long id and two string columns. They
 * are used to build queries and to name value keys in the adapter and container. getProperty maps
 * a plain or backtick-quoted column name to its property and rejects any other name with
 * IllegalArgumentException. PROPERTY_CONVERTER hands that lookup to a content provider.
 */
package com.bridetro.appcommon.model.cache.db;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

/** 都道府県マスタテーブル */
public final class PrefectureTable_Table {
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String name) {
      return PrefectureTable_Table.getProperty(name);
    }
  };

  public static final LongProperty id = new LongProperty(PrefectureTable.class, "id");

  public static final Property<String> name = new Property<String>(PrefectureTable.class, "name");

  public static final Property<String> areaName = new Property<String>(PrefectureTable.class, "areaName");

  public static final IProperty[] getAllColumnProperties() {
    return new IProperty[]{id,name,areaName};
  }

  public static BaseProperty getProperty(String columnName) {
    // Quoting first makes "name" and "`name`" both match the backticked cases below.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`name`": {
        return name;
      }
      case "`areaName`": {
        return areaName;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }
}
