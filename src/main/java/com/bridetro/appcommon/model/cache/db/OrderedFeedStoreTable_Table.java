/*
 * Holds the DBFlow column properties of OrderedFeedStoreTable, which build typed queries and name
 * the value keys in the adapter. getProperty accepts a plain or backtick-quoted column name and
 * throws on any other. PROPERTY_CONVERTER exposes the same lookup to a content provider.
 */
package com.bridetro.appcommon.model.cache.db;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;

/** 順序保持のための店舗ID格納テーブル */
public final class OrderedFeedStoreTable_Table {
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String name) {
      return OrderedFeedStoreTable_Table.getProperty(name);
    }
  };

  public static final LongProperty id = new LongProperty(OrderedFeedStoreTable.class, "id");

  public static final LongProperty storeId = new LongProperty(OrderedFeedStoreTable.class, "storeId");

  /**
   * IntProperty, matching the getInt read in the adapter; the column name is the SQL keyword
   * order, hence the quoting in queries.
   */
  public static final IntProperty order = new IntProperty(OrderedFeedStoreTable.class, "order");

  public static final IProperty[] getAllColumnProperties() {
    return new IProperty[]{id,storeId,order};
  }

  public static BaseProperty getProperty(String columnName) {
    // Quoting first lets "order" and "`order`" both hit the cases below; any other name, such as
    // another table's column, falls to the exception.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`storeId`": {
        return storeId;
      }
      case "`order`": {
        return order;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }
}
