/*
 * Maps ShopTable rows between DBFlow's generic key/value ModelContainer form and SQLite, so a shop
 * can be saved, checked or loaded without a ShopTable instance. The constructor registers the
 * sixteen column keys with their Java types. The bind methods then read those keys from a
 * container and write them into ContentValues, or by position into a prepared DatabaseStatement.
 * loadFromCursor runs the reverse path, filling a container from a query row, and toModel turns a
 * filled container into a ShopTable. Rows are identified by id alone: exists,
 * getPrimaryConditionClause and toForeignKeyContainer all key on it, and ShopTable_Table supplies
 * every column property used here.
 */
package com.bridetro.appcommon.model.cache.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.container.ForeignKeyContainer;
import com.raizlabs.android.dbflow.structure.container.ModelContainer;
import com.raizlabs.android.dbflow.structure.container.ModelContainerAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/**
 * This is generated code. Please do not modify
 * <p>
 * This is used internally by dbflow processor to bind/load to and from {@link ShopTable}
 * efficiently.
 */
public final class ShopTable_Container extends ModelContainerAdapter<ShopTable> {
  /**
   * Registers each column key with its Java type in the inherited columnMap: id as the primitive
   * long, latitude and longitude as the boxed Float, and the rest as String. The get*Value calls
   * and loadFromCursor use these same key strings, so renaming a column means changing it in every
   * one of them. The holder argument is not used here.
   */
  public ShopTable_Container(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    this.columnMap.put("id", long.class);
    this.columnMap.put("name", String.class);
    this.columnMap.put("access", String.class);
    this.columnMap.put("areaName", String.class);
    this.columnMap.put("businessHours", String.class);
    this.columnMap.put("labels", String.class);
    this.columnMap.put("tel", String.class);
    this.columnMap.put("fax", String.class);
    this.columnMap.put("iconImageUrl", String.class);
    this.columnMap.put("latitude", Float.class);
    this.columnMap.put("longitude", Float.class);
    this.columnMap.put("shopUrl", String.class);
    this.columnMap.put("prefectureName", String.class);
    this.columnMap.put("accessRoute", String.class);
    this.columnMap.put("storeTypeId", String.class);
    this.columnMap.put("storeTypeName", String.class);
  }

  @Override
  public final Class<ShopTable> getModelClass() {
    return ShopTable.class;
  }

  @Override
  public final void bindToInsertValues(ContentValues values,
      ModelContainer<ShopTable, ?> modelContainer) {
    // id is read as a primitive long and written without a null check, unlike every other column,
    // so the ContentValues always get an id value.
    long rowid_container = modelContainer.getLngValue("id");
    values.put(ShopTable_Table.id.getCursorKey(), rowid_container);
    String name_container = modelContainer.getStringValue("name");
    // Each nullable column stores an explicit SQL NULL when the container has no value, rather
    // than leaving the key out. An update through these ContentValues therefore clears the column
    // instead of keeping its old content.
    if (name_container != null) {
      values.put(ShopTable_Table.name.getCursorKey(), name_container);
    } else {
      values.putNull(ShopTable_Table.name.getCursorKey());
    }
    String access_container = modelContainer.getStringValue("access");
    if (access_container != null) {
      values.put(ShopTable_Table.access.getCursorKey(), access_container);
    } else {
      values.putNull(ShopTable_Table.access.getCursorKey());
    }
    String areaName_container = modelContainer.getStringValue("areaName");
    if (areaName_container != null) {
      values.put(ShopTable_Table.areaName.getCursorKey(), areaName_container);
    } else {
      values.putNull(ShopTable_Table.areaName.getCursorKey());
    }
    String businessHours_container = modelContainer.getStringValue("businessHours");
    if (businessHours_container != null) {
      values.put(ShopTable_Table.businessHours.getCursorKey(), businessHours_container);
    } else {
      values.putNull(ShopTable_Table.businessHours.getCursorKey());
    }
    String labels_container = modelContainer.getStringValue("labels");
    if (labels_container != null) {
      values.put(ShopTable_Table.labels.getCursorKey(), labels_container);
    } else {
      values.putNull(ShopTable_Table.labels.getCursorKey());
    }
    String tel_container = modelContainer.getStringValue("tel");
    if (tel_container != null) {
      values.put(ShopTable_Table.tel.getCursorKey(), tel_container);
    } else {
      values.putNull(ShopTable_Table.tel.getCursorKey());
    }
    String fax_container = modelContainer.getStringValue("fax");
    if (fax_container != null) {
      values.put(ShopTable_Table.fax.getCursorKey(), fax_container);
    } else {
      values.putNull(ShopTable_Table.fax.getCursorKey());
    }
    String iconImageUrl_container = modelContainer.getStringValue("iconImageUrl");
    if (iconImageUrl_container != null) {
      values.put(ShopTable_Table.iconImageUrl.getCursorKey(), iconImageUrl_container);
    } else {
      values.putNull(ShopTable_Table.iconImageUrl.getCursorKey());
    }
    // Latitude and longitude come back as boxed Float, so the same null check as for the strings
    // applies to them; a non-null value is stored as a float.
    Float latitude_container = modelContainer.getFloatValue("latitude");
    if (latitude_container != null) {
      values.put(ShopTable_Table.latitude.getCursorKey(), latitude_container);
    } else {
      values.putNull(ShopTable_Table.latitude.getCursorKey());
    }
    Float longitude_container = modelContainer.getFloatValue("longitude");
    if (longitude_container != null) {
      values.put(ShopTable_Table.longitude.getCursorKey(), longitude_container);
    } else {
      values.putNull(ShopTable_Table.longitude.getCursorKey());
    }
    String shopUrl_container = modelContainer.getStringValue("shopUrl");
    if (shopUrl_container != null) {
      values.put(ShopTable_Table.shopUrl.getCursorKey(), shopUrl_container);
    } else {
      values.putNull(ShopTable_Table.shopUrl.getCursorKey());
    }
    String prefectureName_container = modelContainer.getStringValue("prefectureName");
    if (prefectureName_container != null) {
      values.put(ShopTable_Table.prefectureName.getCursorKey(), prefectureName_container);
    } else {
      values.putNull(ShopTable_Table.prefectureName.getCursorKey());
    }
    String accessRoute_container = modelContainer.getStringValue("accessRoute");
    if (accessRoute_container != null) {
      values.put(ShopTable_Table.accessRoute.getCursorKey(), accessRoute_container);
    } else {
      values.putNull(ShopTable_Table.accessRoute.getCursorKey());
    }
    String storeTypeId_container = modelContainer.getStringValue("storeTypeId");
    if (storeTypeId_container != null) {
      values.put(ShopTable_Table.storeTypeId.getCursorKey(), storeTypeId_container);
    } else {
      values.putNull(ShopTable_Table.storeTypeId.getCursorKey());
    }
    String storeTypeName_container = modelContainer.getStringValue("storeTypeName");
    if (storeTypeName_container != null) {
      values.put(ShopTable_Table.storeTypeName.getCursorKey(), storeTypeName_container);
    } else {
      values.putNull(ShopTable_Table.storeTypeName.getCursorKey());
    }
  }

  /**
   * Insert and update write the same values, because bindToInsertValues already writes every
   * column, the id included.
   */
  @Override
  public final void bindToContentValues(ContentValues values,
      ModelContainer<ShopTable, ?> modelContainer) {
    bindToInsertValues(values, modelContainer);
  }

  /**
   * Binds the sixteen columns by position, each at a fixed offset plus start. With start 0, id
   * goes to index 1, name to 2 and storeTypeName to 16, since statement indices begin at 1. The
   * order matches the constructor's columnMap and ShopTable_Table.getAllColumnProperties, so
   * moving one column here without the others would put values in the wrong placeholders. A
   * non-zero start lets these values follow earlier arguments in the same statement.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement,
      ModelContainer<ShopTable, ?> modelContainer, int start) {
    long rowid_container = modelContainer.getLngValue("id");
    statement.bindLong(1 + start, rowid_container);
    String name_container = modelContainer.getStringValue("name");
    if (name_container != null) {
      // Strings go through bindString and a missing value through bindNull, so every call binds
      // all sixteen placeholders.
      statement.bindString(2 + start, name_container);
    } else {
      statement.bindNull(2 + start);
    }
    String access_container = modelContainer.getStringValue("access");
    if (access_container != null) {
      statement.bindString(3 + start, access_container);
    } else {
      statement.bindNull(3 + start);
    }
    String areaName_container = modelContainer.getStringValue("areaName");
    if (areaName_container != null) {
      statement.bindString(4 + start, areaName_container);
    } else {
      statement.bindNull(4 + start);
    }
    String businessHours_container = modelContainer.getStringValue("businessHours");
    if (businessHours_container != null) {
      statement.bindString(5 + start, businessHours_container);
    } else {
      statement.bindNull(5 + start);
    }
    String labels_container = modelContainer.getStringValue("labels");
    if (labels_container != null) {
      statement.bindString(6 + start, labels_container);
    } else {
      statement.bindNull(6 + start);
    }
    String tel_container = modelContainer.getStringValue("tel");
    if (tel_container != null) {
      statement.bindString(7 + start, tel_container);
    } else {
      statement.bindNull(7 + start);
    }
    String fax_container = modelContainer.getStringValue("fax");
    if (fax_container != null) {
      statement.bindString(8 + start, fax_container);
    } else {
      statement.bindNull(8 + start);
    }
    String iconImageUrl_container = modelContainer.getStringValue("iconImageUrl");
    if (iconImageUrl_container != null) {
      statement.bindString(9 + start, iconImageUrl_container);
    } else {
      statement.bindNull(9 + start);
    }
    Float latitude_container = modelContainer.getFloatValue("latitude");
    if (latitude_container != null) {
      // The Float is widened to double for bindDouble. A value such as 35.5f is stored as exactly
      // 35.5, but 35.68f is stored as its nearest double, about 35.680000305, not as the decimal
      // that was typed.
      statement.bindDouble(10 + start, latitude_container);
    } else {
      statement.bindNull(10 + start);
    }
    Float longitude_container = modelContainer.getFloatValue("longitude");
    if (longitude_container != null) {
      statement.bindDouble(11 + start, longitude_container);
    } else {
      statement.bindNull(11 + start);
    }
    String shopUrl_container = modelContainer.getStringValue("shopUrl");
    if (shopUrl_container != null) {
      statement.bindString(12 + start, shopUrl_container);
    } else {
      statement.bindNull(12 + start);
    }
    String prefectureName_container = modelContainer.getStringValue("prefectureName");
    if (prefectureName_container != null) {
      statement.bindString(13 + start, prefectureName_container);
    } else {
      statement.bindNull(13 + start);
    }
    String accessRoute_container = modelContainer.getStringValue("accessRoute");
    if (accessRoute_container != null) {
      statement.bindString(14 + start, accessRoute_container);
    } else {
      statement.bindNull(14 + start);
    }
    String storeTypeId_container = modelContainer.getStringValue("storeTypeId");
    if (storeTypeId_container != null) {
      statement.bindString(15 + start, storeTypeId_container);
    } else {
      statement.bindNull(15 + start);
    }
    String storeTypeName_container = modelContainer.getStringValue("storeTypeName");
    if (storeTypeName_container != null) {
      statement.bindString(16 + start, storeTypeName_container);
    } else {
      statement.bindNull(16 + start);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement,
      ModelContainer<ShopTable, ?> modelContainer) {
    // Uses the same positional layout with no offset, so id lands on index 1.
    bindToInsertStatement(statement, modelContainer, 0);
  }

  @Override
  public final boolean exists(ModelContainer<ShopTable, ?> model, DatabaseWrapper wrapper) {
    // Counts the rows whose id equals the container's id and returns true for any count above
    // zero; no other column takes part in the check.
    return new Select(Method.count())
    .from(ShopTable.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0L;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(
      ModelContainer<ShopTable, ?> modelContainer) {
    // Builds an AND group that holds only id = value. The id is read from the container at call
    // time, so the clause must be built after the container's id is set.
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(ShopTable_Table.id.eq(modelContainer.getLngValue("id")));
    return clause;
  }

  @Override
  public final ShopTable toModel(ModelContainer<ShopTable, ?> modelContainer) {
    // Creates a new ShopTable and copies every value from the container key by key. A field with
    // no stored value gets whatever the matching get*Value method returns for that key.
    ShopTable shopTable_container = new ShopTable();
    shopTable_container.id = modelContainer.getLngValue("id");
    shopTable_container.name = modelContainer.getStringValue("name");
    shopTable_container.access = modelContainer.getStringValue("access");
    shopTable_container.areaName = modelContainer.getStringValue("areaName");
    shopTable_container.businessHours = modelContainer.getStringValue("businessHours");
    shopTable_container.labels = modelContainer.getStringValue("labels");
    shopTable_container.tel = modelContainer.getStringValue("tel");
    shopTable_container.fax = modelContainer.getStringValue("fax");
    shopTable_container.iconImageUrl = modelContainer.getStringValue("iconImageUrl");
    shopTable_container.latitude = modelContainer.getFloatValue("latitude");
    shopTable_container.longitude = modelContainer.getFloatValue("longitude");
    shopTable_container.shopUrl = modelContainer.getStringValue("shopUrl");
    shopTable_container.prefectureName = modelContainer.getStringValue("prefectureName");
    shopTable_container.accessRoute = modelContainer.getStringValue("accessRoute");
    shopTable_container.storeTypeId = modelContainer.getStringValue("storeTypeId");
    shopTable_container.storeTypeName = modelContainer.getStringValue("storeTypeName");
    return shopTable_container;
  }

  @Override
  public final void loadFromCursor(Cursor cursor, ModelContainer<ShopTable, ?> modelContainer) {
    // Cursor.getColumnIndex returns -1 when the query did not select a column, so each column is
    // checked for both absence and SQL NULL before it is read. Either case calls putDefault, so a
    // query that selected only id and name still leaves a default entry under each of the other
    // fourteen keys. The lookup is by name, so the column order in the query does not matter.
    int index_id = cursor.getColumnIndex("id");
    if(index_id != -1 && !cursor.isNull(index_id)) {
      // Whether id is read with getLong or filled by putDefault, the id key ends up present in the
      // container.
      modelContainer.put("id", cursor.getLong(index_id));
    } else {
      modelContainer.putDefault("id");
    }
    int index_name = cursor.getColumnIndex("name");
    if(index_name != -1 && !cursor.isNull(index_name)) {
      modelContainer.put("name", cursor.getString(index_name));
    } else {
      modelContainer.putDefault("name");
    }
    int index_access = cursor.getColumnIndex("access");
    if(index_access != -1 && !cursor.isNull(index_access)) {
      modelContainer.put("access", cursor.getString(index_access));
    } else {
      modelContainer.putDefault("access");
    }
    int index_areaName = cursor.getColumnIndex("areaName");
    if(index_areaName != -1 && !cursor.isNull(index_areaName)) {
      modelContainer.put("areaName", cursor.getString(index_areaName));
    } else {
      modelContainer.putDefault("areaName");
    }
    int index_businessHours = cursor.getColumnIndex("businessHours");
    if(index_businessHours != -1 && !cursor.isNull(index_businessHours)) {
      modelContainer.put("businessHours", cursor.getString(index_businessHours));
    } else {
      modelContainer.putDefault("businessHours");
    }
    int index_labels = cursor.getColumnIndex("labels");
    if(index_labels != -1 && !cursor.isNull(index_labels)) {
      modelContainer.put("labels", cursor.getString(index_labels));
    } else {
      modelContainer.putDefault("labels");
    }
    int index_tel = cursor.getColumnIndex("tel");
    if(index_tel != -1 && !cursor.isNull(index_tel)) {
      modelContainer.put("tel", cursor.getString(index_tel));
    } else {
      modelContainer.putDefault("tel");
    }
    int index_fax = cursor.getColumnIndex("fax");
    if(index_fax != -1 && !cursor.isNull(index_fax)) {
      modelContainer.put("fax", cursor.getString(index_fax));
    } else {
      modelContainer.putDefault("fax");
    }
    int index_iconImageUrl = cursor.getColumnIndex("iconImageUrl");
    if(index_iconImageUrl != -1 && !cursor.isNull(index_iconImageUrl)) {
      modelContainer.put("iconImageUrl", cursor.getString(index_iconImageUrl));
    } else {
      modelContainer.putDefault("iconImageUrl");
    }
    int index_latitude = cursor.getColumnIndex("latitude");
    if(index_latitude != -1 && !cursor.isNull(index_latitude)) {
      // Read with getFloat to match the Float type the constructor registers for latitude.
      modelContainer.put("latitude", cursor.getFloat(index_latitude));
    } else {
      modelContainer.putDefault("latitude");
    }
    int index_longitude = cursor.getColumnIndex("longitude");
    if(index_longitude != -1 && !cursor.isNull(index_longitude)) {
      modelContainer.put("longitude", cursor.getFloat(index_longitude));
    } else {
      modelContainer.putDefault("longitude");
    }
    int index_shopUrl = cursor.getColumnIndex("shopUrl");
    if(index_shopUrl != -1 && !cursor.isNull(index_shopUrl)) {
      modelContainer.put("shopUrl", cursor.getString(index_shopUrl));
    } else {
      modelContainer.putDefault("shopUrl");
    }
    int index_prefectureName = cursor.getColumnIndex("prefectureName");
    if(index_prefectureName != -1 && !cursor.isNull(index_prefectureName)) {
      modelContainer.put("prefectureName", cursor.getString(index_prefectureName));
    } else {
      modelContainer.putDefault("prefectureName");
    }
    int index_accessRoute = cursor.getColumnIndex("accessRoute");
    if(index_accessRoute != -1 && !cursor.isNull(index_accessRoute)) {
      modelContainer.put("accessRoute", cursor.getString(index_accessRoute));
    } else {
      modelContainer.putDefault("accessRoute");
    }
    int index_storeTypeId = cursor.getColumnIndex("storeTypeId");
    if(index_storeTypeId != -1 && !cursor.isNull(index_storeTypeId)) {
      modelContainer.put("storeTypeId", cursor.getString(index_storeTypeId));
    } else {
      modelContainer.putDefault("storeTypeId");
    }
    int index_storeTypeName = cursor.getColumnIndex("storeTypeName");
    if(index_storeTypeName != -1 && !cursor.isNull(index_storeTypeName)) {
      modelContainer.put("storeTypeName", cursor.getString(index_storeTypeName));
    } else {
      modelContainer.putDefault("storeTypeName");
    }
  }

  @Override
  public final ForeignKeyContainer<ShopTable> toForeignKeyContainer(ShopTable model) {
    // The foreign key reference carries only the id, matching getPrimaryConditionClause, which
    // identifies a row by id alone.
    ForeignKeyContainer<ShopTable> foreignKeyContainer_container = new ForeignKeyContainer<>(ShopTable.class);
    // model.id is read directly, so model must not be null.
    foreignKeyContainer_container.put(ShopTable_Table.id, model.id);
    return foreignKeyContainer_container;
  }

  @Override
  public final String getTableName() {
    // The name is wrapped in backticks, the same quoting ShopTable_Table.getProperty uses for
    // column names, so it can go straight into SQL text.
    return "`ShopTable`";
  }
}
