/*
 * Maps StoreTable rows between a name-keyed ModelContainer and SQLite, using the column names as
 * container keys throughout. The constructor registers each column's Java type in columnMap.
 * bindToInsertValues and bindToInsertStatement write the container's values out, and
 * bindToContentValues and bindToStatement just delegate to them. loadFromCursor fills a container
 * from one cursor row, and toModel copies a filled container into a plain StoreTable object.
 * exists, getPrimaryConditionClause and toForeignKeyContainer all identify a row by storeId alone.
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

@SuppressWarnings("ALL")
public final class StoreTable_Container extends ModelContainerAdapter<StoreTable> {

  /**
   * Registers a Java type for each of the eleven columns under the same string keys that the
   * get*Value, put and putDefault calls below use, so a renamed column has to change in every one
   * of these places together.
   */
  public StoreTable_Container(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
      super(databaseDefinition);
      columnMap.put("storeId", long.class);
      columnMap.put("storeName", String.class);
      columnMap.put("storeNameJa", String.class);
      columnMap.put("storeShortName", String.class);
      columnMap.put("storeAbbreviatedName", String.class);
      columnMap.put("storeAbbreviatedNameJa", String.class);
      columnMap.put("customerTypes", String.class);
      columnMap.put("iconImageUrl", String.class);
      columnMap.put("bannerImageUrl", String.class);
      columnMap.put("alertStockNum", int.class);
      columnMap.put("index", int.class);
    
  }

  @Override
  public final Class<StoreTable> getModelClass() {
    return StoreTable.class;
  }

  @Override
  public final void bindToInsertValues(ContentValues values,
      ModelContainer<StoreTable, ?> object) {
    // storeId, alertStockNum and index are put with no null branch, unlike the string columns
    // below.
    values.put(StoreTable_Table.storeId.getCursorKey(), object.getLngValue("storeId")); 
    // For every string column, a null container value becomes an explicit putNull, so the key is
    // still present in the ContentValues with an SQL NULL rather than being left out.
    String item5 = object.getStringValue("storeName");
    if (item5 != null) {
      values.put(StoreTable_Table.storeName.getCursorKey(), item5);
    } else {
      values.putNull(StoreTable_Table.storeName.getCursorKey()); 
    }
    String item6 = object.getStringValue("storeNameJa");
    if (item6 != null) {
      values.put(StoreTable_Table.storeNameJa.getCursorKey(), item6);
    } else {
      values.putNull(StoreTable_Table.storeNameJa.getCursorKey()); 
    }
    String item7 = object.getStringValue("storeShortName");
    if (item7 != null) {
      values.put(StoreTable_Table.storeShortName.getCursorKey(), item7);
    } else {
      values.putNull(StoreTable_Table.storeShortName.getCursorKey()); 
    }
    String item8 = object.getStringValue("storeAbbreviatedName");
    if (item8 != null) {
      values.put(StoreTable_Table.storeAbbreviatedName.getCursorKey(), item8);
    } else {
      values.putNull(StoreTable_Table.storeAbbreviatedName.getCursorKey()); 
    }
    String item9 = object.getStringValue("storeAbbreviatedNameJa");
    if (item9 != null) {
      values.put(StoreTable_Table.storeAbbreviatedNameJa.getCursorKey(), item9);
    } else {
      values.putNull(StoreTable_Table.storeAbbreviatedNameJa.getCursorKey()); 
    }
    String item10 = object.getStringValue("customerTypes");
    if (item10 != null) {
      values.put(StoreTable_Table.customerTypes.getCursorKey(), item10);
    } else {
      values.putNull(StoreTable_Table.customerTypes.getCursorKey()); 
    }
    String item11 = object.getStringValue("iconImageUrl");
    if (item11 != null) {
      values.put(StoreTable_Table.iconImageUrl.getCursorKey(), item11);
    } else {
      values.putNull(StoreTable_Table.iconImageUrl.getCursorKey()); 
    }
    String item12 = object.getStringValue("bannerImageUrl");
    if (item12 != null) {
      values.put(StoreTable_Table.bannerImageUrl.getCursorKey(), item12);
    } else {
      values.putNull(StoreTable_Table.bannerImageUrl.getCursorKey()); 
    }
    values.put(StoreTable_Table.alertStockNum.getCursorKey(), object.getIntValue("alertStockNum")); 
    values.put(StoreTable_Table.index.getCursorKey(), object.getIntValue("index")); 
  }

  @Override
  public final void bindToContentValues(ContentValues values,
      ModelContainer<StoreTable, ?> object) {
    // Updates reuse the insert mapping, so an update writes all eleven columns, storeId included.
    bindToInsertValues(values, object);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement stmt,
      ModelContainer<StoreTable, ?> object, int start) {
    // Placeholder positions run from 1 to 11 plus start, in the same order as
    // StoreTable_Table.getAllColumnProperties: storeId, the eight strings, alertStockNum, then
    // index; with start 0, storeId binds to 1 and index to 11, and a non-zero start shifts the
    // whole block when these values follow others in the same statement.
    stmt.bindLong(1 + start, object.getLngValue("storeId"));
    String item5 = object.getStringValue("storeName");
    if (item5 != null) {
      stmt.bindString(2 + start, item5);
    } else {
      stmt.bindNull(2 + start);
    }
    String item6 = object.getStringValue("storeNameJa");
    if (item6 != null) {
      stmt.bindString(3 + start, item6);
    } else {
      stmt.bindNull(3 + start);
    }
    String item7 = object.getStringValue("storeShortName");
    if (item7 != null) {
      stmt.bindString(4 + start, item7);
    } else {
      stmt.bindNull(4 + start);
    }
    String item8 = object.getStringValue("storeAbbreviatedName");
    if (item8 != null) {
      stmt.bindString(5 + start, item8);
    } else {
      stmt.bindNull(5 + start);
    }
    String item9 = object.getStringValue("storeAbbreviatedNameJa");
    if (item9 != null) {
      stmt.bindString(6 + start, item9);
    } else {
      stmt.bindNull(6 + start);
    }
    String item10 = object.getStringValue("customerTypes");
    if (item10 != null) {
      stmt.bindString(7 + start, item10);
    } else {
      stmt.bindNull(7 + start);
    }
    String item11 = object.getStringValue("iconImageUrl");
    if (item11 != null) {
      stmt.bindString(8 + start, item11);
    } else {
      stmt.bindNull(8 + start);
    }
    String item12 = object.getStringValue("bannerImageUrl");
    if (item12 != null) {
      stmt.bindString(9 + start, item12);
    } else {
      stmt.bindNull(9 + start);
    }
    // The int columns are bound through bindLong, so the int value is widened to a long.
    stmt.bindLong(10 + start, object.getIntValue("alertStockNum"));
    stmt.bindLong(11 + start, object.getIntValue("index"));
  }

  @Override
  public final void bindToStatement(DatabaseStatement stmt,
      ModelContainer<StoreTable, ?> object) {
    // A whole-row statement binds from offset 0, so the positions are exactly 1 to 11.
    bindToInsertStatement(stmt, object, 0);
  }

  @Override
  public final boolean exists(ModelContainer<StoreTable, ?> object, DatabaseWrapper wrapper) {
    // Counts the rows whose storeId equals the container's storeId and reports true for any count
    // above zero.
    return new Select(Method.count()).from(StoreTable.class).where(getPrimaryConditionClause(object)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(ModelContainer<StoreTable, ?> object) {
    ConditionGroup clause = ConditionGroup.clause();
    // Only storeId is compared, so two containers with the same storeId but different names are
    // treated as the same row by exists and by updates or deletes that use this clause.
    clause.and(StoreTable_Table.storeId.eq((long)object.getLngValue("storeId")));
    return clause;
  }

  @Override
  public final StoreTable toModel(ModelContainer<StoreTable, ?> container) {
    // Copies each container value straight into the matching public field of a new StoreTable,
    // with no defaults applied here.
    StoreTable model = new StoreTable();
    model.storeId = (long)container.getLngValue("storeId");
    model.storeName = (String)container.getStringValue("storeName");
    model.storeNameJa = (String)container.getStringValue("storeNameJa");
    model.storeShortName = (String)container.getStringValue("storeShortName");
    model.storeAbbreviatedName = (String)container.getStringValue("storeAbbreviatedName");
    model.storeAbbreviatedNameJa = (String)container.getStringValue("storeAbbreviatedNameJa");
    model.customerTypes = (String)container.getStringValue("customerTypes");
    model.iconImageUrl = (String)container.getStringValue("iconImageUrl");
    model.bannerImageUrl = (String)container.getStringValue("bannerImageUrl");
    model.alertStockNum = (int)container.getIntValue("alertStockNum");
    model.index = (int)container.getIntValue("index");
    return model;
  }

  @Override
  public final void loadFromCursor(Cursor cursor, ModelContainer<StoreTable, ?> container) {
    // For each column, a column absent from the cursor (index -1) or a NULL cell leads to
    // putDefault instead of a value read from the cursor, so a partial projection never reads a
    // missing index.
    int index5 = cursor.getColumnIndex("storeId");
    if (index5 != -1 && !cursor.isNull(index5)) {
      container.put("storeId", (long) cursor.getLong(index5));
    } else {
      container.putDefault("storeId");
    }
    int index6 = cursor.getColumnIndex("storeName");
    if (index6 != -1 && !cursor.isNull(index6)) {
      container.put("storeName", (String) cursor.getString(index6));
    } else {
      container.putDefault("storeName");
    }
    int index7 = cursor.getColumnIndex("storeNameJa");
    if (index7 != -1 && !cursor.isNull(index7)) {
      container.put("storeNameJa", (String) cursor.getString(index7));
    } else {
      container.putDefault("storeNameJa");
    }
    int index8 = cursor.getColumnIndex("storeShortName");
    if (index8 != -1 && !cursor.isNull(index8)) {
      container.put("storeShortName", (String) cursor.getString(index8));
    } else {
      container.putDefault("storeShortName");
    }
    int index9 = cursor.getColumnIndex("storeAbbreviatedName");
    if (index9 != -1 && !cursor.isNull(index9)) {
      container.put("storeAbbreviatedName", (String) cursor.getString(index9));
    } else {
      container.putDefault("storeAbbreviatedName");
    }
    int index10 = cursor.getColumnIndex("storeAbbreviatedNameJa");
    if (index10 != -1 && !cursor.isNull(index10)) {
      container.put("storeAbbreviatedNameJa", (String) cursor.getString(index10));
    } else {
      container.putDefault("storeAbbreviatedNameJa");
    }
    int index11 = cursor.getColumnIndex("customerTypes");
    if (index11 != -1 && !cursor.isNull(index11)) {
      container.put("customerTypes", (String) cursor.getString(index11));
    } else {
      container.putDefault("customerTypes");
    }
    int index12 = cursor.getColumnIndex("iconImageUrl");
    if (index12 != -1 && !cursor.isNull(index12)) {
      container.put("iconImageUrl", (String) cursor.getString(index12));
    } else {
      container.putDefault("iconImageUrl");
    }
    int index13 = cursor.getColumnIndex("bannerImageUrl");
    if (index13 != -1 && !cursor.isNull(index13)) {
      container.put("bannerImageUrl", (String) cursor.getString(index13));
    } else {
      container.putDefault("bannerImageUrl");
    }
    int index14 = cursor.getColumnIndex("alertStockNum");
    // The two int columns are read with getInt, while storeId above is read with getLong.
    if (index14 != -1 && !cursor.isNull(index14)) {
      container.put("alertStockNum", (int) cursor.getInt(index14));
    } else {
      container.putDefault("alertStockNum");
    }
    int index15 = cursor.getColumnIndex("index");
    if (index15 != -1 && !cursor.isNull(index15)) {
      container.put("index", (int) cursor.getInt(index15));
    } else {
      container.putDefault("index");
    }
  }

  @Override
  public final ForeignKeyContainer<StoreTable> toForeignKeyContainer(StoreTable model) {
    // The foreign-key container holds only storeId, which is enough for another table to refer to
    // this row.
    ForeignKeyContainer<StoreTable> foreignKeyContainer = new ForeignKeyContainer<StoreTable>(StoreTable.class);
    foreignKeyContainer.put(StoreTable_Table.storeId, model.storeId);
    return foreignKeyContainer;
  }

  @Override
  public final String getTableName() {
    // The name is returned already wrapped in backticks, the same quoting
    // StoreTable_Table.getProperty matches against.
    return "`StoreTable`";
  }
}
