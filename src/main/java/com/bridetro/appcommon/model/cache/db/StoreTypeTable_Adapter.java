/*
 * Maps StoreTypeTable objects directly onto the StoreTypeTable SQLite table, without a container.
 * It supplies the creation SQL and a four-placeholder insert SQL, binds model fields to those
 * placeholders or to ContentValues, reads fields back from a cursor, and checks existence by id.
 * Column lookups delegate to StoreTypeTable_Table.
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

@SuppressWarnings("ALL")
public final class StoreTypeTable_Adapter extends ModelAdapter<StoreTypeTable> {

  public StoreTypeTable_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    
  }

  @Override
  public final Class<StoreTypeTable> getModelClass() {
    return StoreTypeTable.class;
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return StoreTypeTable_Table.getAllColumnProperties();
  }

  @Override
  public final String getTableName() {
    return "`StoreTypeTable`";
  }

  @Override
  public final BaseProperty getProperty(String columnName) {
    return StoreTypeTable_Table.getProperty(columnName);
  }

  @Override
  public final String getCreationQuery() {
    // In SQLite an INTEGER PRIMARY KEY column aliases the rowid, and because the bind methods
    // below always write model.id, two models both holding id 0 address the same row.
    return "CREATE TABLE IF NOT EXISTS `StoreTypeTable`(`id` INTEGER,`storeTypeId` TEXT,`name` TEXT,`iconImageUrl` TEXT, PRIMARY KEY(`id`));";
  }

  @Override
  public final void bindToInsertValues(ContentValues contentValues, StoreTypeTable model) {
    // id is written unconditionally, including a value of 0, while each string field becomes
    // putNull when it is null.
    contentValues.put(StoreTypeTable_Table.id.getCursorKey(), model.id); 
    if (model.storeTypeId != null) {
      contentValues.put(StoreTypeTable_Table.storeTypeId.getCursorKey(), model.storeTypeId);
    } else {
      contentValues.putNull(StoreTypeTable_Table.storeTypeId.getCursorKey()); 
    }
    if (model.name != null) {
      contentValues.put(StoreTypeTable_Table.name.getCursorKey(), model.name);
    } else {
      contentValues.putNull(StoreTypeTable_Table.name.getCursorKey()); 
    }
    if (model.iconImageUrl != null) {
      contentValues.put(StoreTypeTable_Table.iconImageUrl.getCursorKey(), model.iconImageUrl);
    } else {
      contentValues.putNull(StoreTypeTable_Table.iconImageUrl.getCursorKey()); 
    }
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues, StoreTypeTable model) {
    bindToInsertValues(contentValues, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, StoreTypeTable model,
      int start) {
    {
      // Positions follow the column order of getInsertStatementQuery: id at 1, storeTypeId at 2,
      // name at 3, iconImageUrl at 4, each shifted by start; reordering either side breaks the
      // pairing.
      statement.bindLong(1 + start, model.id);
    }
    {
      String item = model.storeTypeId;
      if (item != null) {
        statement.bindString(2 + start, item);
      } else {
        statement.bindNull(2 + start);
      }
    }
    {
      String item = model.name;
      if (item != null) {
        statement.bindString(3 + start, item);
      } else {
        statement.bindNull(3 + start);
      }
    }
    {
      String item = model.iconImageUrl;
      if (item != null) {
        statement.bindString(4 + start, item);
      } else {
        statement.bindNull(4 + start);
      }
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, StoreTypeTable model) {
    // Uses offset 0 because the compiled statement holds only this table's four placeholders.
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final void loadFromCursor(Cursor cursor, StoreTypeTable model) {
    // A column that is missing from the cursor or NULL resets its field to 0L or null, so a reused
    // model instance never keeps values from an earlier row.
    int index0 = cursor.getColumnIndex("id");
    if (index0 != -1 && !cursor.isNull(index0)) {
      model.id = cursor.getLong(index0);
    } else {
      model.id = 0L;
    }
    int index1 = cursor.getColumnIndex("storeTypeId");
    if (index1 != -1 && !cursor.isNull(index1)) {
      model.storeTypeId = cursor.getString(index1);
    } else {
      model.storeTypeId = null;
    }
    int index2 = cursor.getColumnIndex("name");
    if (index2 != -1 && !cursor.isNull(index2)) {
      model.name = cursor.getString(index2);
    } else {
      model.name = null;
    }
    int index3 = cursor.getColumnIndex("iconImageUrl");
    if (index3 != -1 && !cursor.isNull(index3)) {
      model.iconImageUrl = cursor.getString(index3);
    } else {
      model.iconImageUrl = null;
    }
  }

  @Override
  public final boolean exists(StoreTypeTable model, DatabaseWrapper wrapper) {
    // Counts the rows with the model's id and reports true for any count above zero.
    return new Select(Method.count()).from(StoreTypeTable.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(StoreTypeTable model) {
    ConditionGroup clause = ConditionGroup.clause();
    // Only id is compared, so storeTypeId plays no part in identity, and two rows may carry the
    // same storeTypeId.
    clause.and(StoreTypeTable_Table.id.eq(model.id));
    return clause;
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `StoreTypeTable`(`id`,`storeTypeId`,`name`,`iconImageUrl`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // The compiled statement uses the same insert text, so bindToStatement fills it through
    // bindToInsertStatement.
    return "INSERT INTO `StoreTypeTable`(`id`,`storeTypeId`,`name`,`iconImageUrl`) VALUES (?,?,?,?)";
  }

  @Override
  public final StoreTypeTable newInstance() {
    // Returns a fresh no-argument instance that loadFromCursor then fills field by field.
    return new StoreTypeTable();
  }
}
