/*
 * Holds the static column descriptors of `ColorTypeTable`, which the adapter and container use for
 * cursor keys, conditions and column-name lookup. getProperty quotes the incoming name and maps it
 * to one of three properties, throwing for anything else. PROPERTY_CONVERTER exposes the same
 * lookup to BaseContentProvider.
 */
package com.bridetro.appcommon.model.cache.db;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class ColorTypeTable_Table {
  public static final LongProperty colorTypeId = new LongProperty(ColorTypeTable.class, "colorTypeId");

  public static final Property<String> colorTypeName = new Property<String>(ColorTypeTable.class, "colorTypeName");

  public static final IntProperty index = new IntProperty(ColorTypeTable.class, "index");

  public static final IProperty[] getAllColumnProperties() {
    // A new array is built per call, so a caller that changes it does not affect later calls; the
    // order matches the insert column order.
    return new IProperty[]{colorTypeId,colorTypeName,index};
  }

  public final static BaseProperty getProperty(String columnName) {
    // Quoting first lets both `index` and its backquoted form reach the same case, because the
    // cases compare against backquoted names.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`colorTypeId`": {
        return colorTypeId;
      }
      case "`colorTypeName`": {
        return colorTypeName;
      }
      case "`index`": {
        return index;
      }
      default: {
        // Any name outside the three columns, after quoting, ends here.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String name) {
      // Delegates to getProperty, so an unknown name raises the same IllegalArgumentException.
      return ColorTypeTable_Table.getProperty(name);
    }
  };
}
