/*
 * Maps StoreShopTable objects to and from SQLite by reading and writing their public fields
 * directly. Values go into ContentValues or a prepared INSERT, come back from a Cursor, and are
 * matched by id. The SQL for creating and inserting into the table lives here, and its column
 * order (id, shopId, storeShortName) is the order bindToInsertStatement must follow. Property
 * lookups are delegated to StoreShopTable_Table.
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

public final class StoreShopTable_Adapter extends ModelAdapter<StoreShopTable> {

  public StoreShopTable_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<StoreShopTable> getModelClass() {
    return StoreShopTable.class;
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return StoreShopTable_Table.getAllColumnProperties();
  }

  /**
   * id and shopId are primitives, so they are always written; only storeShortName can become SQL
   * NULL.
   */
  public final void bindToInsertValues(ContentValues values, StoreShopTable model) {
    values.put(StoreShopTable_Table.id.getCursorKey(), model.id);
    values.put(StoreShopTable_Table.shopId.getCursorKey(), model.shopId);
    String v = model.storeShortName;
    if (v != null) {
      values.put(StoreShopTable_Table.storeShortName.getCursorKey(), v);
    } else {
      values.putNull(StoreShopTable_Table.storeShortName.getCursorKey());
    }
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues, StoreShopTable model) {
    bindToInsertValues(contentValues, model);
  }

  /**
   * start offsets the 1-based parameter positions; with start 0, id binds to the first ? of
   * getInsertStatementQuery, shopId to the second and storeShortName to the third.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement sqLiteStatement, StoreShopTable model,
      int start) {
    sqLiteStatement.bindLong(1 + start, model.id);
    sqLiteStatement.bindLong(2 + start, model.shopId);
    String v = model.storeShortName;
    if (v != null) {
      sqLiteStatement.bindString(3 + start, v);
    } else {
      sqLiteStatement.bindNull(3 + start);
    }
  }

  public final void bindToStatement(DatabaseStatement databaseStatement, StoreShopTable model) {
    bindToInsertStatement(databaseStatement, model, 0);
  }

  /**
   * A column that is missing from the cursor (index -1) or holds NULL resets the field to its Java
   * default, 0L or null, so values from a previously loaded row never carry over into this one.
   */
  @Override
  public final void loadFromCursor(Cursor cursor, StoreShopTable model) {
    int index;
    index = cursor.getColumnIndex("id");
    if (index != -1 && !cursor.isNull(index)) {
      model.id = cursor.getLong(index);
    } else {
      model.id = 0L;
    }
    index = cursor.getColumnIndex("shopId");
    if (index != -1 && !cursor.isNull(index)) {
      model.shopId = cursor.getLong(index);
    } else {
      model.shopId = 0L;
    }
    index = cursor.getColumnIndex("storeShortName");
    if (index != -1 && !cursor.isNull(index)) {
      model.storeShortName = cursor.getString(index);
    } else {
      model.storeShortName = null;
    }
  }

  /**
   * Counts rows whose id equals model.id; any count above 0 means the row is already stored.
   */
  @Override
  public final boolean exists(StoreShopTable model, DatabaseWrapper wrapper) {
    return new Select(Method.count()).from(StoreShopTable.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(StoreShopTable model) {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(StoreShopTable_Table.id.eq(model.id));
    return clause;
  }

  /**
   * IF NOT EXISTS lets this statement run against a database that already has the table without
   * failing; id is the only primary key column.
   */
  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `StoreShopTable`(`id` INTEGER,`shopId` INTEGER,`storeShortName` TEXT, PRIMARY KEY(`id`));";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `StoreShopTable`(`id`,`shopId`,`storeShortName`) VALUES (?,?,?)";
  }

  /**
   * This is the same SQL as getInsertStatementQuery, so compiled statements bind parameters at the
   * same positions.
   */
  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `StoreShopTable`(`id`,`shopId`,`storeShortName`) VALUES (?,?,?)";
  }

  @Override
  public final StoreShopTable newInstance() {
    return new StoreShopTable();
  }

  @Override
  public final BaseProperty getProperty(String columnName) {
    return StoreShopTable_Table.getProperty(columnName);
  }

  @Override
  public final String getTableName() {
    return "`StoreShopTable`";
  }
}
