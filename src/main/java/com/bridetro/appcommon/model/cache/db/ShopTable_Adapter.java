/*
 * Maps ShopTable objects to and from a SQLite table through DBFlow's ModelAdapter. Writes go
 * through bindToInsertValues for ContentValues or bindToInsertStatement for prepared statements,
 * and the two other bind methods simply delegate to these. Reads come from loadFromCursor, which
 * looks up every column by name. The SQL strings give the table layout and the order of the 16
 * insert placeholders, and that order must stay aligned with the bind indexes. Existence checks
 * and key matching rely only on the id column through getPrimaryConditionClause.
 */
package com.bridetro.appcommon.model.cache.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public final class ShopTable_Adapter extends ModelAdapter<ShopTable> {
  /**
   * The holder argument is not used; only the database definition reaches the superclass.
   */
  public ShopTable_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<ShopTable> getModelClass() {
    return ShopTable.class;
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    // Column metadata is delegated to the companion ShopTable_Table, so columns must be added
    // there as well as here.
    return ShopTable_Table.getAllColumnProperties();
  }

  @Override
  public final void bindToInsertValues(ContentValues values, ShopTable model) {
    // id has no null branch and is always written under its key.
    values.put(ShopTable_Table.id.getCursorKey(), model.id);
    // Each nullable field gets an explicit putNull instead of being skipped, so the key is present
    // in the ContentValues even when the value is missing.
    if (model.name != null) {
      values.put(ShopTable_Table.name.getCursorKey(), model.name);
    } else {
      values.putNull(ShopTable_Table.name.getCursorKey());
    }
    if (model.access != null) {
      values.put(ShopTable_Table.access.getCursorKey(), model.access);
    } else {
      values.putNull(ShopTable_Table.access.getCursorKey());
    }
    if (model.areaName != null) {
      values.put(ShopTable_Table.areaName.getCursorKey(), model.areaName);
    } else {
      values.putNull(ShopTable_Table.areaName.getCursorKey());
    }
    if (model.businessHours != null) {
      values.put(ShopTable_Table.businessHours.getCursorKey(), model.businessHours);
    } else {
      values.putNull(ShopTable_Table.businessHours.getCursorKey());
    }
    if (model.labels != null) {
      values.put(ShopTable_Table.labels.getCursorKey(), model.labels);
    } else {
      values.putNull(ShopTable_Table.labels.getCursorKey());
    }
    if (model.tel != null) {
      values.put(ShopTable_Table.tel.getCursorKey(), model.tel);
    } else {
      values.putNull(ShopTable_Table.tel.getCursorKey());
    }
    if (model.fax != null) {
      values.put(ShopTable_Table.fax.getCursorKey(), model.fax);
    } else {
      values.putNull(ShopTable_Table.fax.getCursorKey());
    }
    if (model.iconImageUrl != null) {
      values.put(ShopTable_Table.iconImageUrl.getCursorKey(), model.iconImageUrl);
    } else {
      values.putNull(ShopTable_Table.iconImageUrl.getCursorKey());
    }
    // latitude and longitude are numeric columns (REAL in the creation query), unlike the
    // surrounding text fields.
    if (model.latitude != null) {
      values.put(ShopTable_Table.latitude.getCursorKey(), model.latitude);
    } else {
      values.putNull(ShopTable_Table.latitude.getCursorKey());
    }
    if (model.longitude != null) {
      values.put(ShopTable_Table.longitude.getCursorKey(), model.longitude);
    } else {
      values.putNull(ShopTable_Table.longitude.getCursorKey());
    }
    if (model.shopUrl != null) {
      values.put(ShopTable_Table.shopUrl.getCursorKey(), model.shopUrl);
    } else {
      values.putNull(ShopTable_Table.shopUrl.getCursorKey());
    }
    if (model.prefectureName != null) {
      values.put(ShopTable_Table.prefectureName.getCursorKey(), model.prefectureName);
    } else {
      values.putNull(ShopTable_Table.prefectureName.getCursorKey());
    }
    if (model.accessRoute != null) {
      values.put(ShopTable_Table.accessRoute.getCursorKey(), model.accessRoute);
    } else {
      values.putNull(ShopTable_Table.accessRoute.getCursorKey());
    }
    if (model.storeTypeId != null) {
      values.put(ShopTable_Table.storeTypeId.getCursorKey(), model.storeTypeId);
    } else {
      values.putNull(ShopTable_Table.storeTypeId.getCursorKey());
    }
    if (model.storeTypeName != null) {
      values.put(ShopTable_Table.storeTypeName.getCursorKey(), model.storeTypeName);
    } else {
      values.putNull(ShopTable_Table.storeTypeName.getCursorKey());
    }
  }

  @Override
  public final void bindToContentValues(ContentValues values, ShopTable model) {
    // Update-style binding reuses the insert binding, so both paths write the same full set of
    // columns, including id.
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, ShopTable model, int start) {
    // Placeholder indexes are 1-based and shifted by start. With start 0, id binds to 1 and
    // storeTypeName to 16, matching the 16 question marks in the insert query. A caller that
    // already bound earlier parameters passes their count as start.
    statement.bindLong(1 + start, model.id);
    if (model.name != null) {
      statement.bindString(2 + start, model.name);
    } else {
      statement.bindNull(2 + start);
    }
    if (model.access != null) {
      statement.bindString(3 + start, model.access);
    } else {
      statement.bindNull(3 + start);
    }
    if (model.areaName != null) {
      statement.bindString(4 + start, model.areaName);
    } else {
      statement.bindNull(4 + start);
    }
    if (model.businessHours != null) {
      statement.bindString(5 + start, model.businessHours);
    } else {
      statement.bindNull(5 + start);
    }
    if (model.labels != null) {
      statement.bindString(6 + start, model.labels);
    } else {
      statement.bindNull(6 + start);
    }
    if (model.tel != null) {
      statement.bindString(7 + start, model.tel);
    } else {
      statement.bindNull(7 + start);
    }
    if (model.fax != null) {
      statement.bindString(8 + start, model.fax);
    } else {
      statement.bindNull(8 + start);
    }
    if (model.iconImageUrl != null) {
      statement.bindString(9 + start, model.iconImageUrl);
    } else {
      statement.bindNull(9 + start);
    }
    if (model.latitude != null) {
      // bindDouble widens the stored coordinate to double for the REAL column.
      statement.bindDouble(10 + start, model.latitude);
    } else {
      statement.bindNull(10 + start);
    }
    if (model.longitude != null) {
      statement.bindDouble(11 + start, model.longitude);
    } else {
      statement.bindNull(11 + start);
    }
    if (model.shopUrl != null) {
      statement.bindString(12 + start, model.shopUrl);
    } else {
      statement.bindNull(12 + start);
    }
    if (model.prefectureName != null) {
      statement.bindString(13 + start, model.prefectureName);
    } else {
      statement.bindNull(13 + start);
    }
    if (model.accessRoute != null) {
      statement.bindString(14 + start, model.accessRoute);
    } else {
      statement.bindNull(14 + start);
    }
    if (model.storeTypeId != null) {
      statement.bindString(15 + start, model.storeTypeId);
    } else {
      statement.bindNull(15 + start);
    }
    if (model.storeTypeName != null) {
      statement.bindString(16 + start, model.storeTypeName);
    } else {
      statement.bindNull(16 + start);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, ShopTable model) {
    // A plain statement starts its parameters at position 1, so the offset is 0.
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final void loadFromCursor(Cursor cursor, ShopTable model) {
    // getColumnIndex returns -1 when the cursor has no such column, so a projection missing a
    // column is tolerated rather than failing.
    int index_id = cursor.getColumnIndex("id");
    if (index_id != -1 && !cursor.isNull(index_id)) {
      model.id = cursor.getLong(index_id);
    } else {
      // When the column is missing or NULL, every field is reset, to 0 here and to null below.
      // This keeps a reused model from carrying values from a previous row.
      model.id = 0;
    }
    int index_name = cursor.getColumnIndex("name");
    if (index_name != -1 && !cursor.isNull(index_name)) {
      model.name = cursor.getString(index_name);
    } else {
      model.name = null;
    }
    int index_access = cursor.getColumnIndex("access");
    if (index_access != -1 && !cursor.isNull(index_access)) {
      model.access = cursor.getString(index_access);
    } else {
      model.access = null;
    }
    int index_areaName = cursor.getColumnIndex("areaName");
    if (index_areaName != -1 && !cursor.isNull(index_areaName)) {
      model.areaName = cursor.getString(index_areaName);
    } else {
      model.areaName = null;
    }
    int index_businessHours = cursor.getColumnIndex("businessHours");
    if (index_businessHours != -1 && !cursor.isNull(index_businessHours)) {
      model.businessHours = cursor.getString(index_businessHours);
    } else {
      model.businessHours = null;
    }
    int index_labels = cursor.getColumnIndex("labels");
    if (index_labels != -1 && !cursor.isNull(index_labels)) {
      model.labels = cursor.getString(index_labels);
    } else {
      model.labels = null;
    }
    int index_tel = cursor.getColumnIndex("tel");
    if (index_tel != -1 && !cursor.isNull(index_tel)) {
      model.tel = cursor.getString(index_tel);
    } else {
      model.tel = null;
    }
    int index_fax = cursor.getColumnIndex("fax");
    if (index_fax != -1 && !cursor.isNull(index_fax)) {
      model.fax = cursor.getString(index_fax);
    } else {
      model.fax = null;
    }
    int index_iconImageUrl = cursor.getColumnIndex("iconImageUrl");
    if (index_iconImageUrl != -1 && !cursor.isNull(index_iconImageUrl)) {
      model.iconImageUrl = cursor.getString(index_iconImageUrl);
    } else {
      model.iconImageUrl = null;
    }
    int index_latitude = cursor.getColumnIndex("latitude");
    if (index_latitude != -1 && !cursor.isNull(index_latitude)) {
      // Coordinates are read back with getFloat, so a value bound as double returns only at float
      // precision.
      model.latitude = cursor.getFloat(index_latitude);
    } else {
      model.latitude = null;
    }
    int index_longitude = cursor.getColumnIndex("longitude");
    if (index_longitude != -1 && !cursor.isNull(index_longitude)) {
      model.longitude = cursor.getFloat(index_longitude);
    } else {
      model.longitude = null;
    }
    int index_shopUrl = cursor.getColumnIndex("shopUrl");
    if (index_shopUrl != -1 && !cursor.isNull(index_shopUrl)) {
      model.shopUrl = cursor.getString(index_shopUrl);
    } else {
      model.shopUrl = null;
    }
    int index_prefectureName = cursor.getColumnIndex("prefectureName");
    if (index_prefectureName != -1 && !cursor.isNull(index_prefectureName)) {
      model.prefectureName = cursor.getString(index_prefectureName);
    } else {
      model.prefectureName = null;
    }
    int index_accessRoute = cursor.getColumnIndex("accessRoute");
    if (index_accessRoute != -1 && !cursor.isNull(index_accessRoute)) {
      model.accessRoute = cursor.getString(index_accessRoute);
    } else {
      model.accessRoute = null;
    }
    int index_storeTypeId = cursor.getColumnIndex("storeTypeId");
    if (index_storeTypeId != -1 && !cursor.isNull(index_storeTypeId)) {
      model.storeTypeId = cursor.getString(index_storeTypeId);
    } else {
      model.storeTypeId = null;
    }
    int index_storeTypeName = cursor.getColumnIndex("storeTypeName");
    if (index_storeTypeName != -1 && !cursor.isNull(index_storeTypeName)) {
      model.storeTypeName = cursor.getString(index_storeTypeName);
    } else {
      model.storeTypeName = null;
    }
  }

  @Override
  public final boolean exists(ShopTable model, DatabaseWrapper wrapper) {
    // Counts rows whose id equals the model's id and reports true for any count above zero. It
    // issues one query per call.
    return new Select(Method.count()).from(ShopTable.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(ShopTable model) {
    ConditionGroup clause = ConditionGroup.clause();
    // The primary key is id alone, so two models with the same id are treated as the same row even
    // when their other fields differ.
    clause.and(ShopTable_Table.id.eq(model.id));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    // The column order here defines placeholder positions 1 to 16, which bindToInsertStatement
    // fills. Reordering either one without the other would put values into the wrong columns.
    return "INSERT INTO `ShopTable`(`id`,`name`,`access`,`areaName`,`businessHours`,`labels`,`tel`,`fax`,`iconImageUrl`,`latitude`,`longitude`,`shopUrl`,`prefectureName`,`accessRoute`,`storeTypeId`,`storeTypeName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS makes repeated creation a no-op. id is declared INTEGER and is the primary
    // key. latitude and longitude are REAL, and all other columns are TEXT.
    return "CREATE TABLE IF NOT EXISTS `ShopTable`(`id` INTEGER,`name` TEXT,`access` TEXT,`areaName` TEXT,`businessHours` TEXT,`labels` TEXT,`tel` TEXT,`fax` TEXT,`iconImageUrl` TEXT,`latitude` REAL,`longitude` REAL,`shopUrl` TEXT,`prefectureName` TEXT,`accessRoute` TEXT,`storeTypeId` TEXT,`storeTypeName` TEXT, PRIMARY KEY(`id`));";
  }

  @Override
  public final String getInsertStatementQuery() {
    // Identical to the compiled statement query, so both insert paths share the same column order.
    return "INSERT INTO `ShopTable`(`id`,`name`,`access`,`areaName`,`businessHours`,`labels`,`tel`,`fax`,`iconImageUrl`,`latitude`,`longitude`,`shopUrl`,`prefectureName`,`accessRoute`,`storeTypeId`,`storeTypeName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getTableName() {
    // The name is returned with backticks, ready for direct use in SQL text.
    return "`ShopTable`";
  }

  @Override
  public final ShopTable newInstance() {
    // Returns a fresh ShopTable with default field values, ready for loadFromCursor to fill.
    return new ShopTable();
  }

  @Override
  public final BaseProperty getProperty(String columnName) {
    // Name-to-property lookup is delegated to ShopTable_Table, which determines the result for
    // unknown column names.
    return ShopTable_Table.getProperty(columnName);
  }
}
