/*
 * Maps ColorTypeTable models to and from the `ColorTypeTable` SQLite table for DBFlow. Writes go
 * either into ContentValues or into a statement with three placeholders, filled in the column
 * order colorTypeId, colorTypeName, index. Reads copy cursor columns back onto a model, and an
 * absent or NULL column becomes 0 or null. Row identity rests only on colorTypeId: the existence
 * check counts rows that match the primary-key clause. Column lookups are delegated to
 * ColorTypeTable_Table.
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

public final class ColorTypeTable_Adapter extends ModelAdapter<ColorTypeTable> {
  /**
   * Creates an instance of adapter for {@link ColorTypeTable}
   * @param databaseHolder The database holder that this will be used in.
   * @param database The database.
   */
  public ColorTypeTable_Adapter(DatabaseHolder databaseHolder, DatabaseDefinition database) {
    // The holder argument is not passed on; only the database definition reaches the base adapter.
    super(database);
  }

  @Override
  public final Class<ColorTypeTable> getModelClass() {
    return ColorTypeTable.class;
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ColorTypeTable_Table.getAllColumnProperties();
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues,
      ColorTypeTable model) {
    // Content values for updates and inserts are built the same way, so all three columns are
    // written each time, the primary key included.
    bindToInsertValues(contentValues, model);
  }

  @Override
  public final void bindToInsertValues(ContentValues contentValues, ColorTypeTable model) {
    // colorTypeId is a primitive long, so it has no null branch and an unset model writes 0.
    contentValues.put(ColorTypeTable_Table.colorTypeId.getCursorKey(),
      model.colorTypeId);
    // A null name is stored as an explicit NULL rather than left out, so an existing value in the
    // row gets cleared.
    if (model.colorTypeName != null) {
      contentValues.put(ColorTypeTable_Table.colorTypeName.getCursorKey(), model.colorTypeName);
    } else {
      contentValues.putNull(ColorTypeTable_Table.colorTypeName.getCursorKey());
    }
    contentValues.put(ColorTypeTable_Table.index.getCursorKey(),
      model.index);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, ColorTypeTable model) {
    // With an offset of 0 the placeholders are 1 to 3, matching the `VALUES (?,?,?)` of the insert
    // query.
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, ColorTypeTable model,
      int start) {
    // Statement indices are 1-based and shifted by start. For example, start 0 binds the id at 1,
    // the name at 2 and index at 3, which must follow the column order in the insert query.
    statement.bindLong(1 + start, model.colorTypeId);
    if (model.colorTypeName != null) {
      statement.bindString(2 + start, model.colorTypeName);
    } else {
      statement.bindNull(2 + start);
    }
    // The int index is widened to long, since the statement only offers bindLong for integers.
    statement.bindLong(3 + start, model.index);
  }

  @Override
  public final void loadFromCursor(Cursor cursor, ColorTypeTable model) {
    // getColumnIndex gives -1 when the cursor's projection lacks the column. A partial projection
    // therefore leaves the field at 0 or null instead of throwing.
    int indexcolorTypeId = cursor.getColumnIndex("colorTypeId");
    if (indexcolorTypeId != -1 && !cursor.isNull(indexcolorTypeId)) {
      model.colorTypeId = cursor.getLong(indexcolorTypeId);
    } else {
      model.colorTypeId = 0;
    }
    int indexcolorTypeName = cursor.getColumnIndex("colorTypeName");
    if (indexcolorTypeName != -1 && !cursor.isNull(indexcolorTypeName)) {
      model.colorTypeName = cursor.getString(indexcolorTypeName);
    } else {
      model.colorTypeName = null;
    }
    int indexindex = cursor.getColumnIndex("index");
    if (indexindex != -1 && !cursor.isNull(indexindex)) {
      model.index = cursor.getInt(indexindex);
    } else {
      model.index = 0;
    }
  }

  @Override
  public final boolean exists(ColorTypeTable model, DatabaseWrapper wrapper) {
    // Builds a COUNT query restricted by the primary-key clause; any count above zero means the
    // row is present.
    return new Select(Method.count()).from(ColorTypeTable.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(ColorTypeTable model) {
    ConditionGroup clause = ConditionGroup.clause();
    // Only the id is compared, so a model whose id was never set (0) matches a stored row with id
    // 0.
    clause.and(ColorTypeTable_Table.colorTypeId.eq(model.colorTypeId));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    // The text is identical to getInsertStatementQuery, so both compiled and plain inserts are
    // bound through bindToInsertStatement.
    return "INSERT INTO `ColorTypeTable`(`colorTypeId`,`colorTypeName`,`index`) VALUES (?,?,?)";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `ColorTypeTable`(`colorTypeId`,`colorTypeName`,`index`) VALUES (?,?,?)";
  }

  @Override
  public final String getTableName() {
    return "`ColorTypeTable`";
  }

  @Override
  public final String getCreationQuery() {
    // `index` is backquoted throughout because it is an SQL keyword; IF NOT EXISTS makes repeated
    // creation harmless.
    return "CREATE TABLE IF NOT EXISTS `ColorTypeTable`(`colorTypeId` INTEGER,`colorTypeName` TEXT,`index` INTEGER, PRIMARY KEY(`colorTypeId`));";
  }

  @Override
  public final ColorTypeTable newInstance() {
    return new ColorTypeTable();
  }

  @Override
  public final BaseProperty getProperty(String columnName) {
    // An unknown column name ends in the IllegalArgumentException thrown by
    // ColorTypeTable_Table.getProperty.
    return ColorTypeTable_Table.getProperty(columnName);
  }
}
