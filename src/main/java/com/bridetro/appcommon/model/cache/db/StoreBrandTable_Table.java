/*
 * Holds one typed property object per StoreBrandTable column, used to build query conditions and
 * to supply cursor keys when binding values, and turns a column name back into its property. Names
 * are passed through QueryBuilder.quoteIfNeeded before matching against backtick-quoted labels,
 * and any name that matches none of the thirteen columns is rejected with an
 * IllegalArgumentException.
 */
package com.bridetro.appcommon.model.cache.db;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class StoreBrandTable_Table {
  /**
   * Lets a content provider turn a column name into a property by delegating to getProperty, so it
   * throws for the same unknown names.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String name) {
      return StoreBrandTable_Table.getProperty(name);
    }
  };

  /**
   * Key column; its eq condition is half of the primary condition clause built in the container.
   */
  public static final LongProperty storeId = new LongProperty(StoreBrandTable.class, "storeId");

  public static final Property<String> storeName = new Property<String>(StoreBrandTable.class, "storeName");

  public static final Property<String> storeNameJa = new Property<String>(StoreBrandTable.class, "storeNameJa");

  public static final Property<String> storeShortName = new Property<String>(StoreBrandTable.class, "storeShortName");

  public static final Property<String> storeAbbreviatedName = new Property<String>(StoreBrandTable.class, "storeAbbreviatedName");

  public static final Property<String> storeAbbreviatedNameJa = new Property<String>(StoreBrandTable.class, "storeAbbreviatedNameJa");

  public static final Property<String> customerTypes = new Property<String>(StoreBrandTable.class, "customerTypes");

  public static final Property<String> iconImageUrl = new Property<String>(StoreBrandTable.class, "iconImageUrl");

  public static final Property<String> bannerImageUrl = new Property<String>(StoreBrandTable.class, "bannerImageUrl");

  /**
   * Int columns; the container binds them through bindLong and reads them back with getInt.
   */
  public static final IntProperty alertStockNum = new IntProperty(StoreBrandTable.class, "alertStockNum");

  public static final IntProperty index = new IntProperty(StoreBrandTable.class, "index");

  /**
   * The second key column; storeId and brandId together identify a row.
   */
  public static final LongProperty brandId = new LongProperty(StoreBrandTable.class, "brandId");

  public static final IntProperty atIndex = new IntProperty(StoreBrandTable.class, "atIndex");

  /**
   * Returns a new array on each call, so callers may change it freely. Its order matches the
   * statement argument order used when binding: storeId first, brandId twelfth, atIndex
   * thirteenth.
   */
  public static final IProperty[] getAllColumnProperties() {
    return new IProperty[]{storeId,storeName,storeNameJa,storeShortName,storeAbbreviatedName,storeAbbreviatedNameJa,customerTypes,iconImageUrl,bannerImageUrl,alertStockNum,index,brandId,atIndex};
  }

  public static BaseProperty getProperty(String columnName) {
    // The case labels carry backticks, so matching relies on this step turning a plain name like
    // storeName into `storeName` before the switch.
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
      case "`brandId`": {
        return brandId;
      }
      case "`atIndex`": {
        return atIndex;
      }
      // Names from other tables, or differing only in letter case, fall through to here, since a
      // string switch compares exact values.
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }
}
