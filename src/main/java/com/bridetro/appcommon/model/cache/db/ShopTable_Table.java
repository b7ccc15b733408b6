/*
 * Gives each ShopTable column a typed property object for building DBFlow queries, and maps column
 * names back to those properties. getProperty handles name lookups, both when called directly and
 * through PROPERTY_CONVERTER. getAllColumnProperties lists every column in the order
 * ShopTable_Container binds them.
 */
package com.bridetro.appcommon.model.cache.db;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

/**
 * This is generated code. Please do not modify
 * <p>
 * Holds the column properties of {@link ShopTable}.
 */
public final class ShopTable_Table {
  /**
   * Converts a column name to its property.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String property) {
      // Delegates to getProperty, so an unknown name throws IllegalArgumentException here as well.
      return getProperty(property);
    }
  };

  /**
   * id is the only LongProperty; ShopTable_Container matches rows and builds foreign key
   * references on it.
   */
  public static final LongProperty id = new LongProperty(ShopTable.class, "id");

  public static final Property<String> name = new Property<String>(ShopTable.class, "name");

  public static final Property<String> access = new Property<String>(ShopTable.class, "access");

  public static final Property<String> areaName = new Property<String>(ShopTable.class, "areaName");

  public static final Property<String> businessHours = new Property<String>(ShopTable.class, "businessHours");

  public static final Property<String> labels = new Property<String>(ShopTable.class, "labels");

  public static final Property<String> tel = new Property<String>(ShopTable.class, "tel");

  public static final Property<String> fax = new Property<String>(ShopTable.class, "fax");

  public static final Property<String> iconImageUrl = new Property<String>(ShopTable.class, "iconImageUrl");

  /**
   * Typed as Float to match the boxed float that ShopTable_Container stores for latitude and
   * longitude.
   */
  public static final Property<Float> latitude = new Property<Float>(ShopTable.class, "latitude");

  public static final Property<Float> longitude = new Property<Float>(ShopTable.class, "longitude");

  public static final Property<String> shopUrl = new Property<String>(ShopTable.class, "shopUrl");

  public static final Property<String> prefectureName = new Property<String>(ShopTable.class, "prefectureName");

  public static final Property<String> accessRoute = new Property<String>(ShopTable.class, "accessRoute");

  public static final Property<String> storeTypeId = new Property<String>(ShopTable.class, "storeTypeId");

  public static final Property<String> storeTypeName = new Property<String>(ShopTable.class, "storeTypeName");

  /**
   * Builds a new array on every call, so a caller can change the returned array without affecting
   * later calls. The order, from id to storeTypeName, matches the binding positions in
   * ShopTable_Container.
   */
  public static final IProperty[] getAllColumnProperties() {
    return new IProperty[]{id,name,access,areaName,businessHours,labels,tel,fax,iconImageUrl,latitude,longitude,shopUrl,prefectureName,accessRoute,storeTypeId,storeTypeName};
  }

  public static BaseProperty getProperty(String columnName) {
    // Quoting first lets a caller pass either name or `name`, and both reach the "`name`" case.
    // The switch compares exactly, so a differently cased name such as "Name" falls to the default
    // branch and throws.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`name`": {
        return name;
      }
      case "`access`": {
        return access;
      }
      case "`areaName`": {
        return areaName;
      }
      case "`businessHours`": {
        return businessHours;
      }
      case "`labels`": {
        return labels;
      }
      case "`tel`": {
        return tel;
      }
      case "`fax`": {
        return fax;
      }
      case "`iconImageUrl`": {
        return iconImageUrl;
      }
      case "`latitude`": {
        return latitude;
      }
      case "`longitude`": {
        return longitude;
      }
      case "`shopUrl`": {
        return shopUrl;
      }
      case "`prefectureName`": {
        return prefectureName;
      }
      case "`accessRoute`": {
        return accessRoute;
      }
      case "`storeTypeId`": {
        return storeTypeId;
      }
      case "`storeTypeName`": {
        return storeTypeName;
      }
      // Any name that is not one of the sixteen columns ends here, including a column name from
      // another table.
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }
}
