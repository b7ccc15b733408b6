/*
 * Declares one typed query property per column of PriceTypeTable, used to build conditions such as
 * priceTypeId.eq(...) in the adapter and container. getProperty resolves a column name to its
 * property, and PROPERTY_CONVERTER exposes that same lookup through DBFlow's content provider
 * converter interface.
 */
package com.bridetro.appcommon.model.cache.db;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider.PropertyConverter;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class PriceTypeTable_Table {
  public static final PropertyConverter PROPERTY_CONVERTER = new PropertyConverter() {
    @SuppressWarnings("unchecked")
    @Override
    public IProperty fromName(String queryName) {
      // Delegates to getProperty, so an unknown name throws instead of returning null.
      return getProperty(queryName);
    }
  };

  public static final LongProperty priceTypeId = new LongProperty(PriceTypeTable.class, "priceTypeId");

  public static final Property<String> priceTypeName = new Property<>(PriceTypeTable.class, "priceTypeName");

  public static final IntProperty index = new IntProperty(PriceTypeTable.class, "index");

  public static final IProperty[] getAllColumnProperties() {
    // Returns a new array on each call, ordered like the columns of the insert query.
    return new IProperty[]{priceTypeId,priceTypeName,index};
  }

  public static BaseProperty getProperty(String columnName) {
    // The name is passed through quoteIfNeeded before matching, and the case labels are
    // backtick-quoted, so a bare name such as index and its quoted form can reach the same
    // property.
    switch (QueryBuilder.quoteIfNeeded(columnName)) {
      case "`priceTypeId`": {
        return priceTypeId;
      }
      case "`priceTypeName`": {
        return priceTypeName;
      }
      case "`index`": {
        return index;
      }
      default: {
        // Any name outside the three columns fails here rather than yielding null.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }
}
