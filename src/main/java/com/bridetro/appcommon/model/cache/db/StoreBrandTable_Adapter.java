/*
 * Maps StoreBrandTable objects to and from rows of the SQLite table of the same name for DBFlow's
 * ModelAdapter machinery. Writes go either through ContentValues (bindToInsertValues, reused by
 * bindToContentValues) or through a prepared statement whose placeholder order matches
 * getInsertStatementQuery. Reads go through loadFromCursor, which fills a model that newInstance
 * creates. A row is identified by the pair storeId and brandId, which getPrimaryConditionClause
 * turns into the WHERE clause that exists counts against. The column lists in the insert and
 * creation SQL, the statement binding order and the cursor lookups must be kept in step whenever a
 * field is added, removed or renamed.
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

public final class StoreBrandTable_Adapter extends ModelAdapter<com.bridetro.appcommon.model.cache.db.StoreBrandTable> {
  /**
   * Only the database definition is handed to the base adapter; the holder argument is accepted
   * but not passed on.
   */
  public StoreBrandTable_Adapter(DatabaseHolder databaseHolder, DatabaseDefinition databaseDefinition) {
   super(databaseDefinition);
  }

  @Override
  public final Class<StoreBrandTable> getModelClass() {
    return StoreBrandTable.class;
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    // Column order and property objects are defined by the companion StoreBrandTable_Table, so
    // this adapter shares that single list.
    return StoreBrandTable_Table.getAllColumnProperties();
  }

  /**
   * Keys are the cursor keys from StoreBrandTable_Table. Every string field gets an explicit
   * putNull when it is null, so the key is always present: on an update this clears the column
   * instead of leaving the old value in place.
   */
  @Override
  public final void bindToInsertValues(ContentValues values, com.bridetro.appcommon.model.cache.db.StoreBrandTable model) {
    values.put(StoreBrandTable_Table.storeId.getCursorKey(), model.storeId);

    if (model.storeName != null) {
      values.put(StoreBrandTable_Table.storeName.getCursorKey(), model.storeName);
    } else {
      values.putNull(StoreBrandTable_Table.storeName.getCursorKey());
    }

    if (model.storeNameJa != null) {
      values.put(StoreBrandTable_Table.storeNameJa.getCursorKey(), model.storeNameJa);
    } else {
      values.putNull(StoreBrandTable_Table.storeNameJa.getCursorKey());
    }

    if (model.storeShortName != null) {
      values.put(StoreBrandTable_Table.storeShortName.getCursorKey(), model.storeShortName);
    } else {
      values.putNull(StoreBrandTable_Table.storeShortName.getCursorKey());
    }

    if (model.storeAbbreviatedName != null) {
      values.put(StoreBrandTable_Table.storeAbbreviatedName.getCursorKey(), model.storeAbbreviatedName);
    } else {
      values.putNull(StoreBrandTable_Table.storeAbbreviatedName.getCursorKey());
    }

    if (model.storeAbbreviatedNameJa != null) {
      values.put(StoreBrandTable_Table.storeAbbreviatedNameJa.getCursorKey(), model.storeAbbreviatedNameJa);
    } else {
      values.putNull(StoreBrandTable_Table.storeAbbreviatedNameJa.getCursorKey());
    }

    if (model.customerTypes != null) {
      values.put(StoreBrandTable_Table.customerTypes.getCursorKey(), model.customerTypes);
    } else {
      values.putNull(StoreBrandTable_Table.customerTypes.getCursorKey());
    }

    if (model.iconImageUrl != null) {
      values.put(StoreBrandTable_Table.iconImageUrl.getCursorKey(), model.iconImageUrl);
    } else {
      values.putNull(StoreBrandTable_Table.iconImageUrl.getCursorKey());
    }

    if (model.bannerImageUrl != null) {
      values.put(StoreBrandTable_Table.bannerImageUrl.getCursorKey(), model.bannerImageUrl);
    } else {
      values.putNull(StoreBrandTable_Table.bannerImageUrl.getCursorKey());
    }

    // The numeric fields are put with no null check. In loadFromCursor they are reset to 0 rather
    // than null, so a missing value becomes 0.
    values.put(StoreBrandTable_Table.alertStockNum.getCursorKey(), model.alertStockNum);
    values.put(StoreBrandTable_Table.index.getCursorKey(), model.index);
    values.put(StoreBrandTable_Table.brandId.getCursorKey(), model.brandId);
    values.put(StoreBrandTable_Table.atIndex.getCursorKey(), model.atIndex);
  }

  /**
   * Updates reuse the insert mapping, so every column is written, including the two key columns
   * storeId and brandId.
   */
  @Override
  public final void bindToContentValues(ContentValues values, com.bridetro.appcommon.model.cache.db.StoreBrandTable model) {
    bindToInsertValues(values, model);
  }

  /**
   * Parameters are 1-based and shifted by start. With start 0, storeId binds to 1 and atIndex to
   * 13, which lines up with the 13 placeholders in the insert SQL. With start 5, storeId would
   * bind to 6.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, com.bridetro.appcommon.model.cache.db.StoreBrandTable model,
      int start) {
    statement.bindLong(1 + start, model.storeId);
    // Each nullable string is bound as NULL explicitly, because a parameter left unbound from an
    // earlier use of the statement could otherwise carry a stale value.
    if (model.storeName != null) {
      statement.bindString(2 + start, model.storeName);
    } else {
      statement.bindNull(2 + start);
    }
    if (model.storeNameJa != null) {
      statement.bindString(3 + start, model.storeNameJa);
    } else {
      statement.bindNull(3 + start);
    }
    if (model.storeShortName != null) {
      statement.bindString(4 + start, model.storeShortName);
    } else {
      statement.bindNull(4 + start);
    }
    if (model.storeAbbreviatedName != null) {
      statement.bindString(5 + start, model.storeAbbreviatedName);
    } else {
      statement.bindNull(5 + start);
    }
    if (model.storeAbbreviatedNameJa != null) {
      statement.bindString(6 + start, model.storeAbbreviatedNameJa);
    } else {
      statement.bindNull(6 + start);
    }
    if (model.customerTypes != null) {
      statement.bindString(7 + start, model.customerTypes);
    } else {
      statement.bindNull(7 + start);
    }
    if (model.iconImageUrl != null) {
      statement.bindString(8 + start, model.iconImageUrl);
    } else {
      statement.bindNull(8 + start);
    }
    if (model.bannerImageUrl != null) {
      statement.bindString(9 + start, model.bannerImageUrl);
    } else {
      statement.bindNull(9 + start);
    }
    // The last four columns are bound as longs, so int fields are widened. The order must match
    // the backticked column list in getInsertStatementQuery.
    statement.bindLong(10 + start, model.alertStockNum);
    statement.bindLong(11 + start, model.index);
    statement.bindLong(12 + start, model.brandId);
    statement.bindLong(13 + start, model.atIndex);
  }

  /**
   * Binds a single model with no offset, which is the plain one-row insert case.
   */
  @Override
  public final void bindToStatement(DatabaseStatement statement, com.bridetro.appcommon.model.cache.db.StoreBrandTable model) {
    bindToInsertStatement(statement, model, 0);
  }

  /**
   * Columns are looked up by name rather than by position, so a cursor from any projection works.
   * If a column is absent (index -1) or holds NULL, the field is reset to 0 for numbers or null
   * for strings. A stored 0 and a stored NULL therefore load the same way, and no value from an
   * earlier load survives in the model.
   */
  @Override
  public final void loadFromCursor(Cursor cursor,
      com.bridetro.appcommon.model.cache.db.StoreBrandTable model) {
    int index_storeId= cursor.getColumnIndex("storeId");
    if(index_storeId != -1 && !cursor.isNull(index_storeId)) {
      model.storeId= cursor.getLong(index_storeId);
    } else {
      model.storeId= 0;
    }
    int index_storeName= cursor.getColumnIndex("storeName");
    if(index_storeName != -1 && !cursor.isNull(index_storeName)) {
      model.storeName= cursor.getString(index_storeName);
    } else {
      model.storeName= null;
    }
    int index_storeNameJa= cursor.getColumnIndex("storeNameJa");
    if(index_storeNameJa != -1 && !cursor.isNull(index_storeNameJa)) {
      model.storeNameJa= cursor.getString(index_storeNameJa);
    } else {
      model.storeNameJa= null;
    }
    int index_storeShortName= cursor.getColumnIndex("storeShortName");
    if(index_storeShortName != -1 && !cursor.isNull(index_storeShortName)) {
      model.storeShortName= cursor.getString(index_storeShortName);
    } else {
      model.storeShortName= null;
    }
    int index_storeAbbreviatedName= cursor.getColumnIndex("storeAbbreviatedName");
    if(index_storeAbbreviatedName != -1 && !cursor.isNull(index_storeAbbreviatedName)) {
      model.storeAbbreviatedName= cursor.getString(index_storeAbbreviatedName);
    } else {
      model.storeAbbreviatedName= null;
    }
    int index_storeAbbreviatedNameJa= cursor.getColumnIndex("storeAbbreviatedNameJa");
    if(index_storeAbbreviatedNameJa != -1 && !cursor.isNull(index_storeAbbreviatedNameJa)) {
      model.storeAbbreviatedNameJa= cursor.getString(index_storeAbbreviatedNameJa);
    } else {
      model.storeAbbreviatedNameJa= null;
    }
    int index_customerTypes= cursor.getColumnIndex("customerTypes");
    if(index_customerTypes != -1 && !cursor.isNull(index_customerTypes)) {
      model.customerTypes= cursor.getString(index_customerTypes);
    } else {
      model.customerTypes= null;
    }
    int index_iconImageUrl= cursor.getColumnIndex("iconImageUrl");
    if(index_iconImageUrl != -1 && !cursor.isNull(index_iconImageUrl)) {
      model.iconImageUrl= cursor.getString(index_iconImageUrl);
    } else {
      model.iconImageUrl= null;
    }
    int index_bannerImageUrl= cursor.getColumnIndex("bannerImageUrl");
    if(index_bannerImageUrl != -1 && !cursor.isNull(index_bannerImageUrl)) {
      model.bannerImageUrl= cursor.getString(index_bannerImageUrl);
    } else {
      model.bannerImageUrl= null;
    }
    int index_alertStockNum= cursor.getColumnIndex("alertStockNum");
    if(index_alertStockNum != -1 && !cursor.isNull(index_alertStockNum)) {
      model.alertStockNum= cursor.getInt(index_alertStockNum);
    } else {
      model.alertStockNum= 0;
    }
    // The column is named index, a SQL keyword. The SQL strings quote it with backticks, but the
    // cursor lookup uses the bare name, as cursors report it.
    int index_index= cursor.getColumnIndex("index");
    if(index_index != -1 && !cursor.isNull(index_index)) {
      model.index= cursor.getInt(index_index);
    } else {
      model.index= 0;
    }
    int index_brandId= cursor.getColumnIndex("brandId");
    if(index_brandId != -1 && !cursor.isNull(index_brandId)) {
      model.brandId= cursor.getLong(index_brandId);
    } else {
      model.brandId= 0;
    }
    int index_atIndex= cursor.getColumnIndex("atIndex");
    if(index_atIndex != -1 && !cursor.isNull(index_atIndex)) {
      model.atIndex= cursor.getInt(index_atIndex);
    } else {
      model.atIndex= 0;
    }
  }

  /**
   * Runs SELECT COUNT(*) restricted to the composite key and returns true when at least one row
   * matches. This costs a database query on each call.
   */
  @Override
  public final boolean exists(com.bridetro.appcommon.model.cache.db.StoreBrandTable model, DatabaseWrapper wrapper) {
    return new Select(Method.count()).from(StoreBrandTable.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(
      com.bridetro.appcommon.model.cache.db.StoreBrandTable model) {
    // Both key columns are ANDed. For example, storeId 3 and brandId 7 match only the row holding
    // exactly that pair, not other brands of store 3.
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(StoreBrandTable_Table.storeId.eq(model.storeId));
    clause.and(StoreBrandTable_Table.brandId.eq(model.brandId));
    return clause;
  }

  /**
   * The no-argument constructor produces the empty model that loadFromCursor then fills.
   */
  @Override
  public final StoreBrandTable newInstance() {
    return new StoreBrandTable();
  }

  /**
   * Name-to-property lookup is delegated to StoreBrandTable_Table, so an unknown name behaves
   * however that class decides.
   */
  @Override
  public final BaseProperty getProperty(String columnName) {
    return StoreBrandTable_Table.getProperty(columnName);
  }

  /**
   * Identical to the insert query, with no conflict clause. In SQLite, inserting a storeId and
   * brandId pair that already exists fails the primary key constraint instead of replacing the
   * row.
   */
  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `StoreBrandTable`(`storeId`,`storeName`,`storeNameJa`,`storeShortName`,`storeAbbreviatedName`,`storeAbbreviatedNameJa`,`customerTypes`,`iconImageUrl`,`bannerImageUrl`,`alertStockNum`,`index`,`brandId`,`atIndex`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  /**
   * IF NOT EXISTS makes repeated creation calls harmless, but it also means a changed column list
   * here does not alter a table that already exists. The composite PRIMARY KEY on storeId and
   * brandId is what exists and getPrimaryConditionClause rely on.
   */
  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `StoreBrandTable`(`storeId` INTEGER,`storeName` TEXT,`storeNameJa` TEXT,`storeShortName` TEXT,`storeAbbreviatedName` TEXT,`storeAbbreviatedNameJa` TEXT,`customerTypes` TEXT,`iconImageUrl` TEXT,`bannerImageUrl` TEXT,`alertStockNum` INTEGER,`index` INTEGER,`brandId` INTEGER,`atIndex` INTEGER, PRIMARY KEY(`storeId`,`brandId`));";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `StoreBrandTable`(`storeId`,`storeName`,`storeNameJa`,`storeShortName`,`storeAbbreviatedName`,`storeAbbreviatedNameJa`,`customerTypes`,`iconImageUrl`,`bannerImageUrl`,`alertStockNum`,`index`,`brandId`,`atIndex`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  /**
   * The name is returned with backticks already applied, so callers can splice it straight into
   * SQL.
   */
  @Override
  public final String getTableName() {
    return "`StoreBrandTable`";
  }
}
