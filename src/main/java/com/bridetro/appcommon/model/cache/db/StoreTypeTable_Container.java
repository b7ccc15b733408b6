/*
 * Maps StoreTypeTable rows to and from DBFlow model containers, which hold column values by name
 * rather than in typed fields. The constructor registers each column's Java type in columnMap. The
 * bind methods read values from a container by column name and write them to ContentValues or to a
 * prepared statement in the order id, storeTypeId, name, iconImageUrl. loadFromCursor goes the
 * other way, filling a container from a query row, and toModel turns a filled container into a
 * StoreTypeTable object. The id column is the key used by exists, getPrimaryConditionClause and
 * toForeignKeyContainer.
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

public final class StoreTypeTable_Container extends ModelContainerAdapter<StoreTypeTable> {

  /**
   * columnMap records each column's type: id is registered as primitive long (Long.TYPE), and the
   * other three as String. Only the database definition is passed on to the superclass.
   */
  public StoreTypeTable_Container(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
      super(databaseDefinition);
    columnMap.put("id", java.lang.Long.TYPE);
    columnMap.put("storeTypeId", java.lang.String.class);
    columnMap.put("name", java.lang.String.class);
    columnMap.put("iconImageUrl", java.lang.String.class);
  }

  @Override
  public final Class<StoreTypeTable> getModelClass() {
    return StoreTypeTable.class;
  }

  @Override
  public final void bindToInsertValues(ContentValues contentValues,
      ModelContainer<StoreTypeTable, ?> model) {
    // id is bound directly from getLngValue with no null branch. The String columns below instead
    // write SQL NULL when the container holds no value for them.
    contentValues.put(StoreTypeTable_Table.id.getCursorKey(), model.getLngValue("id"));
    String storeTypeId = model.getStringValue("storeTypeId");
    if (storeTypeId != null) {
      contentValues.put(StoreTypeTable_Table.storeTypeId.getCursorKey(), storeTypeId);
    } else {
      contentValues.putNull(StoreTypeTable_Table.storeTypeId.getCursorKey());
    }
    String name = model.getStringValue("name");
    if (name != null) {
      contentValues.put(StoreTypeTable_Table.name.getCursorKey(), name);
    } else {
      contentValues.putNull(StoreTypeTable_Table.name.getCursorKey());
    }
    String iconImageUrl = model.getStringValue("iconImageUrl");
    if (iconImageUrl != null) {
      contentValues.put(StoreTypeTable_Table.iconImageUrl.getCursorKey(), iconImageUrl);
    } else {
      contentValues.putNull(StoreTypeTable_Table.iconImageUrl.getCursorKey());
    }
  }

  /**
   * Updates write the same columns as inserts, so id is included in both.
   */
  @Override
  public final void bindToContentValues(ContentValues contentValues,
      ModelContainer<StoreTypeTable, ?> model) {
    bindToInsertValues(contentValues, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement,
      ModelContainer<StoreTypeTable, ?> model, int start) {
    // Parameter positions are 1-based and offset by start. With start 0, id goes to ?1,
    // storeTypeId to ?2, name to ?3 and iconImageUrl to ?4; with start 2 they shift to ?3 through
    // ?6. This order must match the column order of the insert statement the values are bound to.
    statement.bindLong(1 + start, model.getLngValue("id"));
    String storeTypeId = model.getStringValue("storeTypeId");
    if (storeTypeId != null) {
      statement.bindString(2 + start, storeTypeId);
    } else {
      statement.bindNull(2 + start);
    }
    String name = model.getStringValue("name");
    if (name != null) {
      statement.bindString(3 + start, name);
    } else {
      statement.bindNull(3 + start);
    }
    String iconImageUrl = model.getStringValue("iconImageUrl");
    if (iconImageUrl != null) {
      statement.bindString(4 + start, iconImageUrl);
    } else {
      statement.bindNull(4 + start);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement,
      ModelContainer<StoreTypeTable, ?> model) {
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final boolean exists(ModelContainer<StoreTypeTable, ?> model,
      DatabaseWrapper databaseWrapper) {
    // Counts the rows whose id equals the container's id; any count above zero means the row
    // exists.
    return new Select(Method.count()).from(StoreTypeTable.class).where(getPrimaryConditionClause(model)).count(databaseWrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(ModelContainer<StoreTypeTable, ?> model) {
    // Only id forms the primary condition, so two containers with the same id match the same row
    // whatever their other values are.
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(StoreTypeTable_Table.id.eq(model.getLngValue("id")));
    return clause;
  }

  @Override
  public final StoreTypeTable toModel(ModelContainer<StoreTypeTable, ?> container) {
    // Container values are copied straight into the new object's fields with no null checks. What
    // a missing value yields therefore depends on the container's getters.
    StoreTypeTable model = new StoreTypeTable();
    model.id = container.getLngValue("id");
    model.storeTypeId = container.getStringValue("storeTypeId");
    model.name = container.getStringValue("name");
    model.iconImageUrl = container.getStringValue("iconImageUrl");
    return model;
  }

  @Override
  public final void loadFromCursor(Cursor cursor,
      ModelContainer<StoreTypeTable, ?> container) {
    // getColumnIndex returns -1 when the cursor has no such column. That case and a SQL NULL both
    // fall back to putDefault, so every key is filled even from a partial projection.
    int index_id = cursor.getColumnIndex("id");
    if(index_id != -1 && !cursor.isNull(index_id)) {
      container.put("id",cursor.getLong(index_id));
    } else {
      container.putDefault("id");
    }
    int index_storeTypeId = cursor.getColumnIndex("storeTypeId");
    if(index_storeTypeId != -1 && !cursor.isNull(index_storeTypeId)) {
      container.put("storeTypeId",cursor.getString(index_storeTypeId));
    } else {
      container.putDefault("storeTypeId");
    }
    int index_name = cursor.getColumnIndex("name");
    if(index_name != -1 && !cursor.isNull(index_name)) {
      container.put("name",cursor.getString(index_name));
    } else {
      container.putDefault("name");
    }
    int index_iconImageUrl = cursor.getColumnIndex("iconImageUrl");
    if(index_iconImageUrl != -1 && !cursor.isNull(index_iconImageUrl)) {
      container.put("iconImageUrl",cursor.getString(index_iconImageUrl));
    } else {
      container.putDefault("iconImageUrl");
    }
  }

  @Override
  public final ForeignKeyContainer<StoreTypeTable> toForeignKeyContainer(
      StoreTypeTable model) {
    // The foreign-key container carries only the id, which is the value a referencing row stores.
    ForeignKeyContainer<StoreTypeTable> foreignKeyContainer = new ForeignKeyContainer<StoreTypeTable>(StoreTypeTable.class);
    foreignKeyContainer.put(StoreTypeTable_Table.id, model.id);
    return foreignKeyContainer;
  }

  @Override
  public final String getTableName() {
    // Backticks quote the table name for use in SQL text.
    return "`" + "StoreTypeTable" + "`";
  }

}
