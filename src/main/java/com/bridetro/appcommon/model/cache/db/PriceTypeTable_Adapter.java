/*
 * Maps PriceTypeTable objects to and from rows of the SQLite table `PriceTypeTable` for DBFlow. It
 * binds model fields into ContentValues or into a prepared insert statement, fills a model from a
 * Cursor row, and builds the primary-key condition that exists uses to count matching rows. Column
 * properties come from PriceTypeTable_Table, so column names, bind positions and the SQL strings
 * here must stay in step with that class and with PriceTypeTable_Container. Values are always
 * bound in the order priceTypeId, priceTypeName, index, which is the column order of the insert
 * query.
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

public final class PriceTypeTable_Adapter extends ModelAdapter<PriceTypeTable> {

  public PriceTypeTable_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<PriceTypeTable> getModelClass() {
    return PriceTypeTable.class;
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return PriceTypeTable_Table.getAllColumnProperties();
  }

  @Override
  public final BaseProperty getProperty(String columnName) {
    return PriceTypeTable_Table.getProperty(columnName);
  }

  @Override
  public final void bindToInsertValues(ContentValues contentValues, PriceTypeTable model) {
    // priceTypeId and index are put unconditionally; a null name is stored with putNull so the key
    // is still present and the column is written as SQL NULL.
    contentValues.put(PriceTypeTable_Table.priceTypeId.getCursorKey(), model.priceTypeId);
    if (model.priceTypeName != null) {
      contentValues.put(PriceTypeTable_Table.priceTypeName.getCursorKey(), model.priceTypeName);
    } else {
      contentValues.putNull( PriceTypeTable_Table.priceTypeName.getCursorKey());
    }
    contentValues.put(PriceTypeTable_Table.index.getCursorKey(), model.index);
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues, PriceTypeTable model) {
    // Inserts and updates write the same three columns, so both share one binding method.
    bindToInsertValues(contentValues, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, PriceTypeTable model, int start) {
    // Positions are offset by start so these values can follow other parameters in a larger
    // statement; with start 0 the id goes to 1, the name to 2 and index to 3, matching the three
    // placeholders in getInsertStatementQuery.
    statement.bindLong(1 + start, model.priceTypeId);
    if (model.priceTypeName != null) {
      statement.bindString(2 + start, model.priceTypeName);
    } else {
      statement.bindNull(2 + start);
    }
    // index is read as an int but bound with bindLong, which widens it without loss.
    statement.bindLong(3 + start, model.index);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, PriceTypeTable model) {
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final void loadFromCursor(Cursor cursor, PriceTypeTable model) {
    // Columns are found by name, so a cursor whose projection lacks a column (index -1) or holds
    // SQL NULL leaves a default: 0 for priceTypeId and index, null for priceTypeName.
    int index_priceTypeId = cursor.getColumnIndex("priceTypeId");
    if (index_priceTypeId != -1 && !cursor.isNull(index_priceTypeId)) {
      model.priceTypeId = cursor.getLong(index_priceTypeId);
    } else {
      model.priceTypeId = 0;
    }
    int index_priceTypeName = cursor.getColumnIndex("priceTypeName");
    if (index_priceTypeName != -1 && !cursor.isNull(index_priceTypeName)) {
      model.priceTypeName = cursor.getString(index_priceTypeName);
    } else {
      model.priceTypeName = null;
    }
    int index_index = cursor.getColumnIndex("index");
    if (index_index != -1 && !cursor.isNull(index_index)) {
      model.index = cursor.getInt(index_index);
    } else {
      model.index = 0;
    }
  }

  @Override
  public final boolean exists(PriceTypeTable model, DatabaseWrapper databaseWrapper) {
    // Counts the rows whose key matches the model's priceTypeId and reports true when the count is
    // at least one.
    return new Select(Method.count())
    .from(PriceTypeTable.class).where(getPrimaryConditionClause(model))
    .count(databaseWrapper) > 0L;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(PriceTypeTable model) {
    ConditionGroup clause = ConditionGroup.clause();
    // priceTypeId alone forms the key, as declared by PRIMARY KEY in getCreationQuery.
    clause.and(PriceTypeTable_Table.priceTypeId.eq(model.priceTypeId));
    return clause;
  }

  @Override
  public final String getTableName() {
    return "`PriceTypeTable`";
  }

  @Override
  public final PriceTypeTable newInstance() {
    return new PriceTypeTable();
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `PriceTypeTable`(`priceTypeId`,`priceTypeName`,`index`) VALUES (?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // `index` is backtick-quoted because INDEX is an SQL keyword; IF NOT EXISTS lets this run
    // again on an existing database without error.
    return "CREATE TABLE IF NOT EXISTS `PriceTypeTable`(`priceTypeId` INTEGER,`priceTypeName` TEXT,`index` INTEGER, PRIMARY KEY(`priceTypeId`));";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `PriceTypeTable`(`priceTypeId`,`priceTypeName`,`index`) VALUES (?,?,?)";
  }
}
