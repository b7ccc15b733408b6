/*
 * Maps CustomerTypeTable models to and from the `CustomerTypeTable` SQLite table, whose columns
 * are genderTypeId, genderTypeName and index. Writes use ContentValues or a three-placeholder
 * insert statement in that column order. Reads copy cursor columns onto a model, and an absent or
 * NULL column becomes 0 or null. Existence checks count rows matching genderTypeId, the sole
 * primary key, and column lookups go through CustomerTypeTable_Table.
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

public final class CustomerTypeTable_Adapter extends ModelAdapter<CustomerTypeTable> {
  /**
   * Creates an instance of adapter for {@link CustomerTypeTable}
   * @param databaseHolder The database holder that this will be used in.
   * @param database The database.
   */
  public CustomerTypeTable_Adapter(DatabaseHolder databaseHolder, DatabaseDefinition database) {
    // Only the database definition reaches the base adapter; the holder argument is not passed on.
    super(database);
  }

  @Override
  public final Class<CustomerTypeTable> getModelClass() {
    return CustomerTypeTable.class;
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return CustomerTypeTable_Table.getAllColumnProperties();
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues,
      CustomerTypeTable model) {
    // Inserts and updates share one binding, so all three columns, the key included, are always
    // written.
    bindToInsertValues(contentValues, model);
  }

  @Override
  public final void bindToInsertValues(ContentValues contentValues, CustomerTypeTable model) {
    // genderTypeId is a primitive long, so it is always written, and a model whose id was never
    // set stores 0.
    contentValues.put(CustomerTypeTable_Table.genderTypeId.getCursorKey(),
      model.genderTypeId);
    // A null name is written as explicit NULL, clearing any earlier value in that column.
    if (model.genderTypeName != null) {
      contentValues.put(CustomerTypeTable_Table.genderTypeName.getCursorKey(), model.genderTypeName);
    } else {
      contentValues.putNull(CustomerTypeTable_Table.genderTypeName.getCursorKey());
    }
    contentValues.put(CustomerTypeTable_Table.index.getCursorKey(),
      model.index);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, CustomerTypeTable model) {
    // An offset of 0 binds placeholders 1 to 3 of the insert query.
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, CustomerTypeTable model,
      int start) {
    // The 1-based positions are shifted by start, and their order (id, name, index) must match the
    // column list in getInsertStatementQuery.
    statement.bindLong(1 + start, model.genderTypeId);
    if (model.genderTypeName != null) {
      statement.bindString(2 + start, model.genderTypeName);
    } else {
      statement.bindNull(2 + start);
    }
    statement.bindLong(3 + start, model.index);
  }

  @Override
  public final void loadFromCursor(Cursor cursor, CustomerTypeTable model) {
		// The local names keep the colorType prefix but look up the genderType columns. A -1 index
		// means the column is not in the cursor's projection.
		int indexcolorTypeId = cursor.getColumnIndex("genderTypeId");
		if (indexcolorTypeId != -1 && !cursor.isNull(indexcolorTypeId)) {
      model.genderTypeId = cursor.getLong(indexcolorTypeId);
		} else {
      // A missing or NULL id becomes 0, which is also the value an unset model writes.
      model.genderTypeId = 0;
		}
		int indexcolorTypeName = cursor.getColumnIndex("genderTypeName");
		if (indexcolorTypeName != -1 && !cursor.isNull(indexcolorTypeName)) {
      model.genderTypeName = cursor.getString(indexcolorTypeName);
		} else {
      // A missing or NULL name leaves the field null.
      model.genderTypeName = null;
		}
		int indexindex = cursor.getColumnIndex("index");
		if (indexindex != -1 && !cursor.isNull(indexindex)) {
      model.index = cursor.getInt(indexindex);
		} else {
      // A missing or NULL index becomes 0.
      model.index = 0;
		}
  }

  @Override
  public final boolean exists(CustomerTypeTable model, DatabaseWrapper wrapper) {
    // COUNT restricted to the primary key: greater than zero means a matching row exists.
    return new Select(Method.count()).from(CustomerTypeTable.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(CustomerTypeTable model) {
    ConditionGroup clause = ConditionGroup.clause();
    // Only genderTypeId is compared, so two models with the same id address the same row whatever
    // their names.
    clause.and(CustomerTypeTable_Table.genderTypeId.eq(model.genderTypeId));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
		// The text is identical to the insert query, so both paths bind through
		// bindToInsertStatement.
		return "INSERT INTO `CustomerTypeTable`(`genderTypeId`,`genderTypeName`,`index`) VALUES (?,?,?)";
  }

  @Override
  public final String getInsertStatementQuery() {
		return "INSERT INTO `CustomerTypeTable`(`genderTypeId`,`genderTypeName`,`index`) VALUES (?,?,?)";
  }

  @Override
  public final String getTableName() {
		return "`CustomerTypeTable`";
  }

  @Override
  public final String getCreationQuery() {
		// `index` is backquoted because it is an SQL keyword. IF NOT EXISTS allows repeated
		// creation calls.
		return "CREATE TABLE IF NOT EXISTS `CustomerTypeTable`(`genderTypeId` INTEGER,`genderTypeName` TEXT,`index` INTEGER, PRIMARY KEY(`genderTypeId`));";
  }

  @Override
  public final CustomerTypeTable newInstance() {
    return new CustomerTypeTable();
  }

  @Override
  public final BaseProperty getProperty(String columnName) {
    // Column names outside the three known ones end in the IllegalArgumentException thrown by
    // CustomerTypeTable_Table.
    return CustomerTypeTable_Table.getProperty(columnName);
  }
}
