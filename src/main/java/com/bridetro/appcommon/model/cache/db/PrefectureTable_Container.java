/*
 * Lets DBFlow save, load and check PrefectureTable rows through a ModelContainer, a keyed value
 * map, instead of a PrefectureTable object. Values are read and written by the column names "id",
 * "name" and "areaName", whose Java types are registered in columnMap at construction. Binding
 * follows the same order and null handling as PrefectureTable_Adapter, with id first.
 * loadFromCursor fills the container, and toModel copies it into a new PrefectureTable.
 * toForeignKeyContainer goes the other way and keeps only the key.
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

/** 都道府県マスタテーブル */
public final class PrefectureTable_Container extends ModelContainerAdapter<PrefectureTable> {

  
  public PrefectureTable_Container(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // Registers each column's Java type; these keys must match the strings passed to getLngValue,
    // getStringValue and put below.
    columnMap.put("id", long.class);
    columnMap.put("name", String.class);
    columnMap.put("areaName", String.class);
  }

  @Override
  public final Class<PrefectureTable> getModelClass() {
    return PrefectureTable.class;
  }

  @Override
  public final void bindToInsertValues(ContentValues values,
      ModelContainer<PrefectureTable, ?> model) {
    // id is read from the container by key and always written first, as in
    // PrefectureTable_Adapter.
    values.put(PrefectureTable_Table.id.getCursorKey(), model.getLngValue("id"));
    String v_name= model.getStringValue("name");
    if (v_name!= null) {
      values.put(PrefectureTable_Table.name.getCursorKey(), v_name);
    } else {
      values.putNull(PrefectureTable_Table.name.getCursorKey());
    }
    String v_areaName= model.getStringValue("areaName");
    if (v_areaName!= null) {
      values.put(PrefectureTable_Table.areaName.getCursorKey(), v_areaName);
    } else {
      values.putNull(PrefectureTable_Table.areaName.getCursorKey());
    }
  }

  @Override
  public final void bindToContentValues(ContentValues values,
      ModelContainer<PrefectureTable, ?> model) {
    // Insert and update values are the same set, since id is a caller-supplied key.
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement,
      ModelContainer<PrefectureTable, ?> model) {
    // Offset 0 puts id, name and areaName at ?1, ?2 and ?3.
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement,
      ModelContainer<PrefectureTable, ?> model, int start) {
    // Each value is looked up by its column name, and a null string is bound as SQL NULL.
    statement.bindLong(1 + start, model.getLngValue("id"));
    String v_name= model.getStringValue("name");
    if (v_name!= null) {
      statement.bindString(2 + start, v_name);
    } else {
      statement.bindNull(2 + start);
    }
    String v_areaName= model.getStringValue("areaName");
    if (v_areaName!= null) {
      statement.bindString(3 + start, v_areaName);
    } else {
      statement.bindNull(3 + start);
    }
  }

  @Override
  public final boolean exists(ModelContainer<PrefectureTable, ?> model, DatabaseWrapper wrapper) {
    // The count runs for whatever id the container holds, including 0.
    return new Select(Method.count()).from(PrefectureTable.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(ModelContainer<PrefectureTable, ?> model) {
    ConditionGroup clause = ConditionGroup.clause();
    // Builds the same id = ? condition as the adapter, taking the id from the container entry.
    clause.and(PrefectureTable_Table.id.eq(model.getLngValue("id")));
    return clause;
  }

  @Override
  public final PrefectureTable toModel(ModelContainer<PrefectureTable, ?> model) {
    // Builds a new PrefectureTable from the container's current values, so later changes to either
    // are not shared.
    PrefectureTable table = new PrefectureTable();
    table.id = model.getLngValue("id");
    table.name = model.getStringValue("name");
    table.areaName = model.getStringValue("areaName");
    return table;
  }

  @Override
  public final void loadFromCursor(Cursor cursor, ModelContainer<PrefectureTable, ?> model) {
    int index_id = cursor.getColumnIndex("id");
    if(index_id != -1 && !cursor.isNull(index_id)) {
      // A missing or NULL column calls putDefault instead of put, leaving the value for that key
      // to the container's default for its type.
      model.put("id", cursor.getLong(index_id));
    } else {
      model.putDefault("id");
    }
    int index_name = cursor.getColumnIndex("name");
    if(index_name != -1 && !cursor.isNull(index_name)) {
      model.put("name", cursor.getString(index_name));
    } else {
      model.putDefault("name");
    }
    int index_areaName = cursor.getColumnIndex("areaName");
    if(index_areaName != -1 && !cursor.isNull(index_areaName)) {
      model.put("areaName", cursor.getString(index_areaName));
    } else {
      model.putDefault("areaName");
    }
  }

  @Override
  public final String getTableName() {
    return "`PrefectureTable`";
  }

  @Override
  public final ForeignKeyContainer<PrefectureTable> toForeignKeyContainer(PrefectureTable model) {
    // Only the primary key is copied, which is enough for a reference to find the row.
    ForeignKeyContainer<PrefectureTable> container = new ForeignKeyContainer<PrefectureTable>(PrefectureTable.class);
    container.put(PrefectureTable_Table.id, model.id);
    return container;
  }
}
