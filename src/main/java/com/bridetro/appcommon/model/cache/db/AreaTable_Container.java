/*
 * Does the same row mapping as the AreaTable adapter, but for ModelContainer values, which hold
 * columns by name instead of in AreaTable fields. The constructor registers each column's Java
 * type in columnMap. The bind methods read values back out by the same keys, "id" and "name", and
 * loadFromCursor fills the container from a cursor. toModel and toForeignKeyContainer convert
 * between a container and an AreaTable object.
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

public final class AreaTable_Container extends ModelContainerAdapter<AreaTable> {

  public AreaTable_Container(DatabaseHolder holder, DatabaseDefinition databaseDefinition_AppDatabase) {
    super(databaseDefinition_AppDatabase);
    // These key strings must match the ones used with getLngValue, getStringValue, put and
    // putDefault below, because values are looked up by name.
    columnMap.put("id", long.class);
    columnMap.put("name", String.class);
  }

  @Override
  public final Class<AreaTable> getModelClass() {
    return AreaTable.class;
  }

  @Override
  public final String getTableName() {
    return "`AreaTable`";
  }

  public final void bindToInsertValues(ContentValues values, ModelContainer<AreaTable, ?> model) {
    values.put(AreaTable_Table.id.getCursorKey(), (long) model.getLngValue("id"));
    // A null name is written as SQL NULL instead of being skipped, so the values always hold both
    // columns.
    String nameValue = (String) model.getStringValue("name");
    if (nameValue != null) {
      values.put(AreaTable_Table.name.getCursorKey(), nameValue);
    } else {
      values.putNull(AreaTable_Table.name.getCursorKey());
    }
  }

  @Override
  public final void bindToContentValues(ContentValues values, ModelContainer<AreaTable, ?> model) {
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement,
      ModelContainer<AreaTable, ?> model, int start) {
    // Binds to positions 1+start and 2+start, in the column order (id, name) of the table's INSERT
    // statement.
    statement.bindLong(1 + start, (long) model.getLngValue("id"));
    String nameValue = (String) model.getStringValue("name");
    if (nameValue != null) {
      statement.bindString(2 + start, nameValue);
    } else {
      statement.bindNull(2 + start);
    }
  }

  public final void bindToStatement(DatabaseStatement statement, ModelContainer<AreaTable, ?> model) {
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final boolean exists(ModelContainer<AreaTable, ?> model, DatabaseWrapper wrapper) {
    return new Select(Method.count()).from(AreaTable.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(ModelContainer<AreaTable, ?> model) {
    ConditionGroup clause = ConditionGroup.clause();
    // Rows are matched on id alone, the table's only primary key column.
    clause.and(AreaTable_Table.id.eq((long) model.getLngValue("id")));
    return clause;
  }

  @Override
  public final AreaTable toModel(ModelContainer<AreaTable, ?> model) {
    AreaTable object = new AreaTable();
    object.id = model.getLngValue("id");
    object.name = model.getStringValue("name");
    return object;
  }

  @Override
  public final void loadFromCursor(Cursor cursor, ModelContainer<AreaTable, ?> model) {
    // When a column is missing (index -1) or holds NULL, putDefault is called for that key instead
    // of storing a cursor value.
    int indexid = cursor.getColumnIndex("id");
    if(indexid != -1 && !cursor.isNull(indexid)) {
      model.put("id", cursor.getLong(indexid));
    } else {
      model.putDefault("id");
    }
    int indexname = cursor.getColumnIndex("name");
    if(indexname != -1 && !cursor.isNull(indexname)) {
      model.put("name", cursor.getString(indexname));
    } else {
      model.putDefault("name");
    }
  }

  @Override
  public final ForeignKeyContainer<AreaTable> toForeignKeyContainer(AreaTable model) {
    // Only id goes into the foreign-key container, since it alone identifies an AreaTable row;
    // name is left out.
    ForeignKeyContainer<AreaTable> foreignKeyContainer =
        new ForeignKeyContainer<AreaTable>(AreaTable.class);
    foreignKeyContainer.put(AreaTable_Table.id, model.id);
    return foreignKeyContainer;
  }
}
