/*
 * Maps PrefectureTable rows between SQLite and model objects for DBFlow. Unlike an auto-increment
 * table, id is an ordinary INTEGER primary key supplied by the caller. For that reason every write
 * path binds id, name and areaName together, and the insert and compiled queries are identical.
 * Null strings are written as SQL NULL, and loadFromCursor reads missing or NULL columns back as 0
 * or null. exists counts rows matching the id clause built by getPrimaryConditionClause.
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

/** 都道府県マスタテーブル */
public final class PrefectureTable_Adapter extends ModelAdapter<PrefectureTable> {

  
  public PrefectureTable_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<PrefectureTable> getModelClass() {
    return PrefectureTable.class;
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return PrefectureTable_Table.getAllColumnProperties();
  }

  @Override
  public final void bindToInsertValues(ContentValues values, PrefectureTable model) {
    // id is always written, including 0 for a model built with the two-argument constructor, since
    // no auto-increment fills it.
    values.put(PrefectureTable_Table.id.getCursorKey(), model.id);
    // A null name is stored as SQL NULL rather than skipped, so an update clears the column.
    if (model.name != null) {
      values.put(PrefectureTable_Table.name.getCursorKey(), model.name);
    } else {
      values.putNull(PrefectureTable_Table.name.getCursorKey());
    }
    if (model.areaName != null) {
      values.put(PrefectureTable_Table.areaName.getCursorKey(), model.areaName);
    } else {
      values.putNull(PrefectureTable_Table.areaName.getCursorKey());
    }
  }

  @Override
  public final void bindToContentValues(ContentValues values, PrefectureTable model) {
    // Same values as for insert, since id is part of both.
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, PrefectureTable model,
      int start) {
    // With start 0 the three values fill ?1 to ?3 in the order id, name, areaName of both insert
    // queries.
    statement.bindLong(1 + start, model.id);
    if (model.name != null) {
      statement.bindString(2 + start, model.name);
    } else {
      statement.bindNull(2 + start);
    }
    if (model.areaName != null) {
      statement.bindString(3 + start, model.areaName);
    } else {
      statement.bindNull(3 + start);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, PrefectureTable model) {
    // Offset 0 because id is already the first insert column, so no separate id binding comes
    // first.
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final void loadFromCursor(Cursor cursor, PrefectureTable model) {
    // Missing or NULL columns load as 0 for id and as null for the two strings.
    int index_id = cursor.getColumnIndex("id");
    if(index_id != -1 && !cursor.isNull(index_id)) {
      model.id = cursor.getLong(index_id);
    } else {
      model.id = 0;
    }
    int index_name = cursor.getColumnIndex("name");
    if(index_name != -1 && !cursor.isNull(index_name)) {
      model.name = cursor.getString(index_name);
    } else {
      model.name = null;
    }
    int index_areaName = cursor.getColumnIndex("areaName");
    if(index_areaName != -1 && !cursor.isNull(index_areaName)) {
      model.areaName = cursor.getString(index_areaName);
    } else {
      model.areaName = null;
    }
  }

  @Override
  public final boolean exists(PrefectureTable model, DatabaseWrapper wrapper) {
    // There is no id > 0 guard: the count query runs for every model, so a model with id 0 exists
    // when a row with id 0 is stored.
    return new Select(Method.count()).from(PrefectureTable.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(PrefectureTable model) {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(PrefectureTable_Table.id.eq(model.id));
    return clause;
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `PrefectureTable`(`id`,`name`,`areaName`) VALUES (?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `PrefectureTable`(`id`,`name`,`areaName`) VALUES (?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // The primary key has no AUTOINCREMENT, so ids come from the caller and must be unique within
    // the table.
    return "CREATE TABLE IF NOT EXISTS `PrefectureTable`(`id` INTEGER,`name` TEXT,`areaName` TEXT, PRIMARY KEY(`id`));";
  }

  @Override
  public final PrefectureTable newInstance() {
    return new PrefectureTable();
  }

  @Override
  public final BaseProperty getProperty(String columnName) {
    return PrefectureTable_Table.getProperty(columnName);
  }

  @Override
  public final String getTableName() {
    return "`PrefectureTable`";
  }
}
