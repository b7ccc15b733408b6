/*
 * Maps AreaTable objects to and from rows of the AreaTable table for DBFlow. Column keys and
 * properties come from AreaTable_Table. The write methods bind id and then name, matching the
 * column order of the INSERT query, and loadFromCursor copies cursor columns back into the fields.
 * exists uses getPrimaryConditionClause, which matches rows by id alone.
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

public final class AreaTable_Adapter extends ModelAdapter<AreaTable> {

  public AreaTable_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition_AppDatabase) {
    super(databaseDefinition_AppDatabase);
  }

  @Override
  public final Class<AreaTable> getModelClass() {
    return AreaTable.class;
  }

  @Override
  public final String getTableName() {
    return "`AreaTable`";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return AreaTable_Table.getAllColumnProperties();
  }

  /**
   * Both columns are always present in the values. A null name is stored as SQL NULL with putNull
   * rather than its key being left out.
   */
  public final void bindToInsertValues(ContentValues values, AreaTable model) {
    values.put(AreaTable_Table.id.getCursorKey(), model.id);
    if (model.name != null) {
      values.put(AreaTable_Table.name.getCursorKey(), model.name);
    } else {
      values.putNull(AreaTable_Table.name.getCursorKey());
    }
  }

  @Override
  public final void bindToContentValues(ContentValues values, AreaTable model) {
    bindToInsertValues(values, model);
  }

  /**
   * Statement positions are 1-based and shifted by start. With start 0, id binds to 1 and name
   * binds to 2, which lines up with the two placeholders in getInsertStatementQuery.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, AreaTable model,
      int start) {
    statement.bindLong(1 + start, model.id);
    if (model.name != null) {
      statement.bindString(2 + start, model.name);
    } else {
      statement.bindNull(2 + start);
    }
  }

  public final void bindToStatement(DatabaseStatement statement, AreaTable model) {
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final void loadFromCursor(Cursor cursor, AreaTable model) {
    // A missing column (index -1) or a NULL value resets the field to its default, 0 for id and
    // null for name. As a result, a reused model keeps no value from an earlier row.
    int index_id = cursor.getColumnIndex("id");
    if (index_id != -1 && !cursor.isNull(index_id)) {
      model.id = cursor.getLong(index_id);
    } else {
      model.id = 0;
    }
    int index_name = cursor.getColumnIndex("name");
    if (index_name != -1 && !cursor.isNull(index_name)) {
      model.name = cursor.getString(index_name);
    } else {
      model.name = null;
    }
  }

  @Override
  public final boolean exists(AreaTable model, DatabaseWrapper wrapper) {
    // Counts the rows that have this model's id, and returns true when there is at least one.
    return new Select(Method.count()).from(AreaTable.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(AreaTable model) {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(AreaTable_Table.id.eq(model.id));
    return clause;
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `AreaTable`(`id`,`name`) VALUES (?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `AreaTable`(`id`,`name`) VALUES (?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // id is the primary key, so inserting a row whose id is already stored violates that key.
    return "CREATE TABLE IF NOT EXISTS `AreaTable`(`id` INTEGER,`name` TEXT, PRIMARY KEY(`id`));";
  }

  @Override
  public final AreaTable newInstance() {
    return new AreaTable();
  }

  @Override
  public final BaseProperty getProperty(String name) {
    // Column lookup by name is delegated to AreaTable_Table, which throws IllegalArgumentException
    // for any name other than id or name.
    return AreaTable_Table.getProperty(name);
  }
}
