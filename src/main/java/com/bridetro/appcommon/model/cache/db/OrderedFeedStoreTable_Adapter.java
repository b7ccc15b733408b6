/*
 * Maps OrderedFeedStoreTable rows (an auto-incremented id, a store id and an int order) between
 * SQLite and model objects for DBFlow. Writes through bindToInsertValues and bindToInsertStatement
 * leave id out so the database assigns it. bindToContentValues and bindToStatement put id in front
 * of the same values. updateAutoIncrement then copies the assigned key back into the model. Reads
 * go through loadFromCursor, and exists counts rows matching the id clause from
 * getPrimaryConditionClause. Column properties and name lookups come from
 * OrderedFeedStoreTable_Table.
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

/** 順序保持のための店舗ID格納テーブル */
public final class OrderedFeedStoreTable_Adapter extends ModelAdapter<OrderedFeedStoreTable> {

  
  public OrderedFeedStoreTable_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<OrderedFeedStoreTable> getModelClass() {
    return OrderedFeedStoreTable.class;
  }

  @Override
  public final void updateAutoIncrement(OrderedFeedStoreTable model, Number id) {
    // Stores the key assigned on insert, so later updates, deletes and exists checks match this
    // row by id.
    model.id = id.longValue();
  }

  @Override
  public final Number getAutoIncrementingId(OrderedFeedStoreTable model) {
    return model.id;
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return OrderedFeedStoreTable_Table.getAllColumnProperties();
  }

  @Override
  public final void bindToInsertValues(ContentValues values, OrderedFeedStoreTable model) {
    values.put(OrderedFeedStoreTable_Table.storeId.getCursorKey(), model.storeId);
    values.put(OrderedFeedStoreTable_Table.order.getCursorKey(), model.order);
  }

  @Override
  public final void bindToContentValues(ContentValues values, OrderedFeedStoreTable model) {
    // Unlike the insert form, this includes id, so the values can target an existing row.
    values.put(OrderedFeedStoreTable_Table.id.getCursorKey(), model.id);
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, OrderedFeedStoreTable model,
      int start) {
    // Placeholders are offset by start: with start 0, storeId fills ?1 and order fills ?2 of the
    // two-placeholder insert query.
    statement.bindLong(1 + start, model.storeId);
    statement.bindLong(2 + start, model.order);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, OrderedFeedStoreTable model) {
    // id takes ?1, and start 1 shifts storeId to ?2 and order to ?3, matching the three
    // placeholders of getCompiledStatementQuery.
    statement.bindLong(1, model.id);
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void loadFromCursor(Cursor cursor, OrderedFeedStoreTable model) {
    int index_id = cursor.getColumnIndex("id");
    // A missing column (index -1) or SQL NULL leaves the field at 0, so a cursor with only some of
    // the columns still loads.
    if(index_id != -1 && !cursor.isNull(index_id)) {
      model.id = cursor.getLong(index_id);
    } else {
      model.id = 0;
    }
    int index_storeId = cursor.getColumnIndex("storeId");
    if(index_storeId != -1 && !cursor.isNull(index_storeId)) {
      model.storeId = cursor.getLong(index_storeId);
    } else {
      model.storeId = 0;
    }
    // The cursor lookup uses the bare name "order", while the SQL strings backtick it because
    // ORDER is an SQL keyword.
    int index_order = cursor.getColumnIndex("order");
    if(index_order != -1 && !cursor.isNull(index_order)) {
      model.order = cursor.getInt(index_order);
    } else {
      model.order = 0;
    }
  }

  @Override
  public final boolean exists(OrderedFeedStoreTable model, DatabaseWrapper wrapper) {
    // An id of 0 or less means the model was never saved, so the check returns false without
    // running the count query.
    return model.id > 0 && new Select(Method.count()).from(OrderedFeedStoreTable.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(OrderedFeedStoreTable model) {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(OrderedFeedStoreTable_Table.id.eq(model.id));
    return clause;
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `OrderedFeedStoreTable`(`storeId`,`order`) VALUES (?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `OrderedFeedStoreTable`(`id`,`storeId`,`order`) VALUES (?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // With AUTOINCREMENT, SQLite does not reuse the id of a deleted row for a new one.
    return "CREATE TABLE IF NOT EXISTS `OrderedFeedStoreTable`(`id` INTEGER PRIMARY KEY AUTOINCREMENT,`storeId` INTEGER,`order` INTEGER);";
  }

  @Override
  public final OrderedFeedStoreTable newInstance() {
    return new OrderedFeedStoreTable();
  }

  @Override
  public final BaseProperty getProperty(String columnName) {
    return OrderedFeedStoreTable_Table.getProperty(columnName);
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    // Names the key column whose new value updateAutoIncrement writes back into the model.
    return "id";
  }

  @Override
  public final String getTableName() {
    return "`OrderedFeedStoreTable`";
  }
}
