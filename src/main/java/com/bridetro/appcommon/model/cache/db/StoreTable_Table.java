/*
 * Declares the column properties of StoreTable as static fields used to build queries and to
 * resolve a column from its name. getAllColumnProperties lists them in the order
 * StoreTable_Container binds its placeholders. getProperty normalises a name to its
 * backtick-quoted form and matches it against the eleven columns, and PROPERTY_CONVERTER exposes
 * that lookup to BaseContentProvider.
 */
package com.bridetro.appcommon.model.cache.db;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

@SuppressWarnings("ALL")
public final class StoreTable_Table{
  /**
   * Delegates to getProperty, so a content-provider request naming an unknown column raises the
   * same IllegalArgumentException.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String name) {
        return StoreTable_Table.getProperty(name);
  }
};

  /**
   * storeId is the only LongProperty here and is the key StoreTable_Container uses for existence
   * checks and foreign-key containers.
   */
  public static final LongProperty storeId = new LongProperty(StoreTable.class, "storeId");

  public static final Property<String> storeName = new Property<String>(StoreTable.class, "storeName");

  public static final Property<String> storeNameJa = new Property<String>(StoreTable.class, "storeNameJa");

  public static final Property<String> storeShortName = new Property<String>(StoreTable.class, "storeShortName");

  public static final Property<String> storeAbbreviatedName = new Property<String>(StoreTable.class, "storeAbbreviatedName");

  public static final Property<String> storeAbbreviatedNameJa = new Property<String>(StoreTable.class, "storeAbbreviatedNameJa");

  public static final Property<String> customerTypes = new Property<String>(StoreTable.class, "customerTypes");

  public static final Property<String> iconImageUrl = new Property<String>(StoreTable.class, "iconImageUrl");

  public static final Property<String> bannerImageUrl = new Property<String>(StoreTable.class, "bannerImageUrl");

  public static final IntProperty alertStockNum = new IntProperty(StoreTable.class, "alertStockNum");

  /**
   * The column name is also an SQL keyword, which is why every name is handled in backtick-quoted
   * form.
   */
  public static final IntProperty index = new IntProperty(StoreTable.class, "index");

  /**
   * Builds a new array on each call, so a caller that reorders or overwrites entries does not
   * affect other callers; the order must stay aligned with the container's binding positions.
   */
  public static final IProperty[] getAllColumnProperties() {
    return new IProperty[]{storeId,storeName,storeNameJa,storeShortName,storeAbbreviatedName,storeAbbreviatedNameJa,customerTypes,iconImageUrl,bannerImageUrl,alertStockNum,index};
  }

  public static BaseProperty getProperty(String columnName) {
    // quoteIfNeeded wraps a bare name in backticks and leaves an already quoted one alone, so both
    // "storeId" and "`storeId`" reach case "`storeId`"; matching is case-sensitive.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`storeId`": {
        return storeId;
      }
      case "`storeName`": {
        return storeName;
      }
      case "`storeNameJa`": {
        return storeNameJa;
      }
      case "`storeShortName`": {
        return storeShortName;
      }
      case "`storeAbbreviatedName`": {
        return storeAbbreviatedName;
      }
      case "`storeAbbreviatedNameJa`": {
        return storeAbbreviatedNameJa;
      }
      case "`customerTypes`": {
        return customerTypes;
      }
      case "`iconImageUrl`": {
        return iconImageUrl;
      }
      case "`bannerImageUrl`": {
        return bannerImageUrl;
      }
      case "`alertStockNum`": {
        return alertStockNum;
      }
      case "`index`": {
        return index;
      }
      default:
        // Reached for any name that is not one of the eleven columns, including a name that
        // differs only in letter case.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
}
