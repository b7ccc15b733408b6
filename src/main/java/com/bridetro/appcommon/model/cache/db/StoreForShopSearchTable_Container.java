/*
 * Maps StoreForShopSearchTable rows between a key-value ModelContainer and SQLite: it binds the
 * five columns into ContentValues or a prepared statement, reads them back from a Cursor, builds a
 * plain object, and checks whether a row exists by id. Every write path goes through
 * bindToInsertValues or bindToInsertStatement, and every key lookup uses
 * getPrimaryConditionClause, so id alone identifies a row. Column names come from
 * StoreForShopSearchTable_Table. The container keys read here must match the keys registered in
 * columnMap.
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
 * Works on ModelContainer instances rather than on StoreForShopSearchTable objects, reading each
 * field by its string key.
 */
public final class StoreForShopSearchTable_Container extends ModelContainerAdapter<StoreForShopSearchTable> {

  /**
   * Registers each column's Java type in columnMap under the same key that is later passed to
   * getLngValue, getStringValue, put and putDefault, so a key renamed here must be renamed in
   * those calls too.
   */
  public StoreForShopSearchTable_Container(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    this.columnMap.put("id", long.class);
    columnMap.put("name", String.class);
    columnMap.put("nameJa", String.class);
    columnMap.put("shortName", String.class);
    columnMap.put("iconImageUrl", String.class);
  }

  @Override
  public final Class<StoreForShopSearchTable> getModelClass() {
    return StoreForShopSearchTable.class;
  }

  public final void bindToInsertValues(ContentValues values,
      ModelContainer<StoreForShopSearchTable, ?> model) {
    // id is written without a null check, unlike the four text columns below, which store SQL NULL
    // when the container holds no string.
    values.put(StoreForShopSearchTable_Table.id.getCursorKey(), model.<Long>getLngValue("id"));
    String v = model.<String>getStringValue("name");
    if (v != null) {
      values.put(StoreForShopSearchTable_Table.name.getCursorKey(), v);
    } else {
      values.putNull(StoreForShopSearchTable_Table.name.getCursorKey());
    }
    v = model.<String>getStringValue("nameJa");
    if (v != null) {
      values.put(StoreForShopSearchTable_Table.nameJa.getCursorKey(), v);
    } else {
      values.putNull(StoreForShopSearchTable_Table.nameJa.getCursorKey());
    }
    v = model.<String>getStringValue("shortName");
    if (v != null) {
      values.put(StoreForShopSearchTable_Table.shortName.getCursorKey(), v);
    } else {
      values.putNull(StoreForShopSearchTable_Table.shortName.getCursorKey());
    }
    v = model.<String>getStringValue("iconImageUrl");
    if (v != null) {
      values.put(StoreForShopSearchTable_Table.iconImageUrl.getCursorKey(), v);
    } else {
      values.putNull(StoreForShopSearchTable_Table.iconImageUrl.getCursorKey());
    }
  }

  /**
   * Updates reuse the insert mapping, so the id column is written on update as well as on insert.
   */
  @Override
  public final void bindToContentValues(ContentValues contentValues,
      ModelContainer<StoreForShopSearchTable, ?> model) {
    bindToInsertValues(contentValues, model);
  }

  /**
   * Parameters are numbered from 1 and shifted by start, so with start 0 id binds at 1, name at 2,
   * nameJa at 3, shortName at 4 and iconImageUrl at 5; this order must match the column order of
   * the INSERT statement being bound.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement sqLiteStatement,
      ModelContainer<StoreForShopSearchTable, ?> model, int start) {
    sqLiteStatement.bindLong(1 + start, model.<Long>getLngValue("id"));
    String v = model.<String>getStringValue("name");
    if (v != null) {
      sqLiteStatement.bindString(2 + start, v);
    } else {
      sqLiteStatement.bindNull(2 + start);
    }
    v = model.<String>getStringValue("nameJa");
    if (v != null) {
      sqLiteStatement.bindString(3 + start, v);
    } else {
      sqLiteStatement.bindNull(3 + start);
    }
    v = model.<String>getStringValue("shortName");
    if (v != null) {
      sqLiteStatement.bindString(4 + start, v);
    } else {
      sqLiteStatement.bindNull(4 + start);
    }
    v = model.<String>getStringValue("iconImageUrl");
    if (v != null) {
      sqLiteStatement.bindString(5 + start, v);
    } else {
      sqLiteStatement.bindNull(5 + start);
    }
  }

  public final void bindToStatement(DatabaseStatement databaseStatement,
      ModelContainer<StoreForShopSearchTable, ?> model) {
    bindToInsertStatement(databaseStatement, model, 0);
  }

  /**
   * Runs SELECT COUNT(*) with the id condition; for a container whose id is 7, one matching row
   * gives a count of 1 and returns true, while no row gives 0 and returns false.
   */
  @Override
  public final boolean exists(ModelContainer<StoreForShopSearchTable, ?> model,
      DatabaseWrapper wrapper) {
    return new Select(Method.count()).from(StoreForShopSearchTable.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  /**
   * Only id forms the key, so two containers with equal id refer to the same row whatever their
   * other columns hold.
   */
  @Override
  public final ConditionGroup getPrimaryConditionClause(
      ModelContainer<StoreForShopSearchTable, ?> model) {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(StoreForShopSearchTable_Table.id.eq(model.<Long>getLngValue("id")));
    return clause;
  }

  /**
   * Copies each container value into a new object through its setters, one setter per column.
   */
  @Override
  public final StoreForShopSearchTable toModel(
      ModelContainer<StoreForShopSearchTable, ?> model) {
    StoreForShopSearchTable pojo = new StoreForShopSearchTable();
    pojo.setId(model.<Long>getLngValue("id"));
    pojo.setName(model.<String>getStringValue("name"));
    pojo.setNameJa(model.<String>getStringValue("nameJa"));
    pojo.setShortName(model.<String>getStringValue("shortName"));
    pojo.setIconImageUrl(model.<String>getStringValue("iconImageUrl"));
    return pojo;
  }

  /**
   * getColumnIndex returns -1 when the cursor lacks a column, so a partial projection still loads:
   * with a cursor holding only id and name, the fields nameJa, shortName and iconImageUrl all get
   * putDefault. A column that is present but SQL NULL takes the same default path.
   */
  @Override
  public final void loadFromCursor(Cursor cursor,
      ModelContainer<StoreForShopSearchTable, ?> model) {
    int index;
    index = cursor.getColumnIndex("id");
    if (index != -1 && !cursor.isNull(index)) {
      model.put("id", cursor.getLong(index));
    } else {
      model.putDefault("id");
    }
    index = cursor.getColumnIndex("name");
    if (index != -1 && !cursor.isNull(index)) {
      model.put("name", cursor.getString(index));
    } else {
      model.putDefault("name");
    }
    index = cursor.getColumnIndex("nameJa");
    if (index != -1 && !cursor.isNull(index)) {
      model.put("nameJa", cursor.getString(index));
    } else {
      model.putDefault("nameJa");
    }
    index = cursor.getColumnIndex("shortName");
    if (index != -1 && !cursor.isNull(index)) {
      model.put("shortName", cursor.getString(index));
    } else {
      model.putDefault("shortName");
    }
    index = cursor.getColumnIndex("iconImageUrl");
    if (index != -1 && !cursor.isNull(index)) {
      model.put("iconImageUrl", cursor.getString(index));
    } else {
      model.putDefault("iconImageUrl");
    }
  }

  /**
   * Wraps only the primary key, so a reference to this row carries just its id.
   */
  @Override
  public final ForeignKeyContainer<StoreForShopSearchTable> toForeignKeyContainer(
      StoreForShopSearchTable model) {
    ForeignKeyContainer<StoreForShopSearchTable> container = new ForeignKeyContainer<>(StoreForShopSearchTable.class);
    container.put(StoreForShopSearchTable_Table.id, model.getId());
    return container;
  }

  /**
   * Backticks quote the table name for direct use in SQL text.
   */
  @Override
  public final String getTableName() {
    return "`StoreForShopSearchTable`";
  }
}
