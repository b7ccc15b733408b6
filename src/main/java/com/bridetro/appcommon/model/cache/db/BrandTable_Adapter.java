/*
 * Maps BrandTable objects to rows of the BrandTable table for DBFlow, and back. Writes use five
 * columns in one fixed order: brandId, brandName, brandNameJa, iconImageUrl, index. The insert
 * placeholders, the bound statement positions and the creation query all share this order. Reads
 * look each column up by name, so the cursor's column order does not matter. Rows are identified
 * by brandId only, both in getPrimaryConditionClause and in exists.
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

public final class BrandTable_Adapter extends ModelAdapter<BrandTable> {

  public BrandTable_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition_AppDatabase) {
    super(databaseDefinition_AppDatabase);
  }

  @Override
  public final Class<BrandTable> getModelClass() {
    return BrandTable.class;
  }

  @Override
  public final String getTableName() {
    return "`BrandTable`";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return BrandTable_Table.getAllColumnProperties();
  }

  /**
   * Each string column that is null becomes SQL NULL through putNull. brandId and index are
   * primitives, so they are always written with their current value.
   */
  public final void bindToInsertValues(ContentValues values, BrandTable model) {
    values.put(BrandTable_Table.brandId.getCursorKey(), model.brandId);
    if (model.brandName != null) {
      values.put(BrandTable_Table.brandName.getCursorKey(), model.brandName);
    } else {
      values.putNull(BrandTable_Table.brandName.getCursorKey());
    }
    if (model.brandNameJa != null) {
      values.put(BrandTable_Table.brandNameJa.getCursorKey(), model.brandNameJa);
    } else {
      values.putNull(BrandTable_Table.brandNameJa.getCursorKey());
    }
    if (model.iconImageUrl != null) {
      values.put(BrandTable_Table.iconImageUrl.getCursorKey(), model.iconImageUrl);
    } else {
      values.putNull(BrandTable_Table.iconImageUrl.getCursorKey());
    }
    // index is put last here, but order does not matter in ContentValues, because entries are
    // keyed by column name.
    values.put(BrandTable_Table.index.getCursorKey(), model.index);
  }

  @Override
  public final void bindToContentValues(ContentValues values, BrandTable model) {
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, BrandTable model,
      int start) {
    // Positions follow the INSERT column list. With start 0, brandId binds to 1, brandName to 2,
    // brandNameJa to 3, iconImageUrl to 4 and index to 5. With start 5, the same columns would use
    // positions 6 to 10.
    statement.bindLong(1 + start, model.brandId);
    if (model.brandName != null) {
      statement.bindString(2 + start, model.brandName);
    } else {
      statement.bindNull(2 + start);
    }
    if (model.brandNameJa != null) {
      statement.bindString(3 + start, model.brandNameJa);
    } else {
      statement.bindNull(3 + start);
    }
    if (model.iconImageUrl != null) {
      statement.bindString(4 + start, model.iconImageUrl);
    } else {
      statement.bindNull(4 + start);
    }
    statement.bindLong(5 + start, model.index);
  }

  public final void bindToStatement(DatabaseStatement statement, BrandTable model) {
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final void loadFromCursor(Cursor cursor, BrandTable model) {
    // Each missing (-1) or NULL column resets its field, numbers to 0 and strings to null. As a
    // result, nothing from an earlier row stays in a reused model.
    int index_brandId = cursor.getColumnIndex("brandId");
    if (index_brandId != -1 && !cursor.isNull(index_brandId)) {
      model.brandId = cursor.getLong(index_brandId);
    } else {
      model.brandId = 0;
    }
    int index_brandName = cursor.getColumnIndex("brandName");
    if (index_brandName != -1 && !cursor.isNull(index_brandName)) {
      model.brandName = cursor.getString(index_brandName);
    } else {
      model.brandName = null;
    }
    int index_brandNameJa = cursor.getColumnIndex("brandNameJa");
    if (index_brandNameJa != -1 && !cursor.isNull(index_brandNameJa)) {
      model.brandNameJa = cursor.getString(index_brandNameJa);
    } else {
      model.brandNameJa = null;
    }
    int index_iconImageUrl = cursor.getColumnIndex("iconImageUrl");
    if (index_iconImageUrl != -1 && !cursor.isNull(index_iconImageUrl)) {
      model.iconImageUrl = cursor.getString(index_iconImageUrl);
    } else {
      model.iconImageUrl = null;
    }
    // index is an SQL keyword. The backticks around every column name in the queries below are
    // what let it be used as a column name.
    int index_index = cursor.getColumnIndex("index");
    if (index_index != -1 && !cursor.isNull(index_index)) {
      model.index = cursor.getInt(index_index);
    } else {
      model.index = 0;
    }
  }

  @Override
  public final boolean exists(BrandTable model, DatabaseWrapper wrapper) {
    // Counts the rows with this brandId; any count above zero means the brand is already stored.
    return new Select(Method.count()).from(BrandTable.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(BrandTable model) {
    ConditionGroup clause = ConditionGroup.clause();
    // Only brandId goes into the condition, so two objects with the same brandId but different
    // names refer to the same row.
    clause.and(BrandTable_Table.brandId.eq(model.brandId));
    return clause;
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `BrandTable`(`brandId`,`brandName`,`brandNameJa`,`iconImageUrl`,`index`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `BrandTable`(`brandId`,`brandName`,`brandNameJa`,`iconImageUrl`,`index`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // brandId is the primary key, so a second row with the same brandId cannot be inserted. index
    // has no uniqueness rule, so several brands can share one index value.
    return "CREATE TABLE IF NOT EXISTS `BrandTable`(`brandId` INTEGER,`brandName` TEXT,`brandNameJa` TEXT,`iconImageUrl` TEXT,`index` INTEGER, PRIMARY KEY(`brandId`));";
  }

  @Override
  public final BrandTable newInstance() {
    return new BrandTable();
  }

  @Override
  public final BaseProperty getProperty(String name) {
    // Column lookup by name is delegated to BrandTable_Table.
    return BrandTable_Table.getProperty(name);
  }
}
