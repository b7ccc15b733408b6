/*
 * Adapts StoreBrandTable rows held in a ModelContainer, a bag of column values keyed by column
 * name, to and from SQLite for DBFlow. The constructor registers the thirteen column names with
 * their Java types in columnMap. The bind methods read those values back by name and write them
 * into ContentValues or into positional statement arguments; loadFromCursor fills a container from
 * a query row, and toModel copies a container into a new StoreBrandTable. storeId and brandId
 * together form the key used by getPrimaryConditionClause, exists and toForeignKeyContainer, so
 * those three must stay in step with each other.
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

public final class StoreBrandTable_Container extends ModelContainerAdapter<StoreBrandTable> {

  /**
   * Registers each column name with its Java type. The container stores and returns values by
   * these exact strings, so they must match the names passed to get/put below and the names looked
   * up in the cursor; a misspelt name here would not line up with the others.
   */
  public StoreBrandTable_Container(DatabaseHolder databaseHolder,
      DatabaseDefinition databaseDefinition) {

    super(databaseDefinition);

    // storeId and brandId are the two long columns, and together they identify a row.
    columnMap.put("storeId", long.class);

    columnMap.put("storeName", String.class);

    columnMap.put("storeNameJa", String.class);

    columnMap.put("storeShortName", String.class);

    columnMap.put("storeAbbreviatedName", String.class);

    columnMap.put("storeAbbreviatedNameJa", String.class);

    columnMap.put("customerTypes", String.class);

    columnMap.put("iconImageUrl", String.class);

    columnMap.put("bannerImageUrl", String.class);

    // alertStockNum, index and atIndex are the int columns; index is also an SQL keyword, and
    // StoreBrandTable_Table matches it only in its backtick-quoted form.
    columnMap.put("alertStockNum", int.class);

    columnMap.put("index", int.class);

    columnMap.put("brandId", long.class);

    columnMap.put("atIndex", int.class);

  }

  @Override
  public final Class<StoreBrandTable> getModelClass() {
    return StoreBrandTable.class;
  }

  /**
   * Returned already wrapped in backticks so it can be placed straight into SQL text.
   */
  @Override public final String getTableName() {
    return "`StoreBrandTable`";
  }

  /**
   * Copies every column into ContentValues under each property's cursor key. String columns that
   * are null in the container are written with putNull, so the key is still present and the column
   * is set to NULL rather than left out. The long and int columns are put directly, with no null
   * branch.
   */
  @Override
  public final void bindToInsertValues(ContentValues contentValues,
      ModelContainer<StoreBrandTable, ?> model) {
    contentValues.put(StoreBrandTable_Table.storeId.getCursorKey(), model.getLngValue("storeId"));

    String valuestoreName = model.getStringValue("storeName");
    if(valuestoreName != null) {
      contentValues.put(StoreBrandTable_Table.storeName.getCursorKey(), valuestoreName);
    } else {
      contentValues.putNull(StoreBrandTable_Table.storeName.getCursorKey());
    }

    String valuestoreNameJa = model.getStringValue("storeNameJa");
    if(valuestoreNameJa != null) {
      contentValues.put(StoreBrandTable_Table.storeNameJa.getCursorKey(), valuestoreNameJa);
    } else {
      contentValues.putNull(StoreBrandTable_Table.storeNameJa.getCursorKey());
    }

    String valuestoreShortName = model.getStringValue("storeShortName");
    if(valuestoreShortName != null) {
      contentValues.put(StoreBrandTable_Table.storeShortName.getCursorKey(), valuestoreShortName);
    } else {
      contentValues.putNull(StoreBrandTable_Table.storeShortName.getCursorKey());
    }

    String valuestoreAbbreviatedName = model.getStringValue("storeAbbreviatedName");
    if(valuestoreAbbreviatedName != null) {
      contentValues.put(StoreBrandTable_Table.storeAbbreviatedName.getCursorKey(), valuestoreAbbreviatedName);
    } else {
      contentValues.putNull(StoreBrandTable_Table.storeAbbreviatedName.getCursorKey());
    }

    String valuestoreAbbreviatedNameJa = model.getStringValue("storeAbbreviatedNameJa");
    if(valuestoreAbbreviatedNameJa != null) {
      contentValues.put(StoreBrandTable_Table.storeAbbreviatedNameJa.getCursorKey(), valuestoreAbbreviatedNameJa);
    } else {
      contentValues.putNull(StoreBrandTable_Table.storeAbbreviatedNameJa.getCursorKey());
    }

    String valuecustomerTypes = model.getStringValue("customerTypes");
    if(valuecustomerTypes != null) {
      contentValues.put(StoreBrandTable_Table.customerTypes.getCursorKey(), valuecustomerTypes);
    } else {
      contentValues.putNull(StoreBrandTable_Table.customerTypes.getCursorKey());
    }

    String valueiconImageUrl = model.getStringValue("iconImageUrl");
    if(valueiconImageUrl != null) {
      contentValues.put(StoreBrandTable_Table.iconImageUrl.getCursorKey(), valueiconImageUrl);
    } else {
      contentValues.putNull(StoreBrandTable_Table.iconImageUrl.getCursorKey());
    }

    String valuebannerImageUrl = model.getStringValue("bannerImageUrl");
    if(valuebannerImageUrl != null) {
      contentValues.put(StoreBrandTable_Table.bannerImageUrl.getCursorKey(), valuebannerImageUrl);
    } else {
      contentValues.putNull(StoreBrandTable_Table.bannerImageUrl.getCursorKey());
    }

    // The last four columns are numeric; an alertStockNum of 5 is stored under its key as the
    // number 5.
    contentValues.put(StoreBrandTable_Table.alertStockNum.getCursorKey(), model.getIntValue("alertStockNum"));
    contentValues.put(StoreBrandTable_Table.index.getCursorKey(), model.getIntValue("index"));
    contentValues.put(StoreBrandTable_Table.brandId.getCursorKey(), model.getLngValue("brandId"));
    contentValues.put(StoreBrandTable_Table.atIndex.getCursorKey(), model.getIntValue("atIndex"));
  }

  /**
   * Updates reuse the full insert mapping, so an update rewrites all thirteen columns, storeId and
   * brandId included.
   */
  @Override
  public final void bindToContentValues(ContentValues contentValues,
      ModelContainer<StoreBrandTable, ?> model) {
    bindToInsertValues(contentValues, model);
  }

  /**
   * Binds the thirteen columns to arguments 1 + start through 13 + start, in the same order as
   * StoreBrandTable_Table.getAllColumnProperties. start lets this row follow other arguments in a
   * larger statement: with start 0 storeId goes to argument 1 and atIndex to 13, with start 13
   * they go to 14 and 26. Changing one index without changing the statement's column list would
   * put values into the wrong columns.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement databaseStatement,
      ModelContainer<StoreBrandTable, ?> model, int start) {
    databaseStatement.bindLong(1 + start, model.getLngValue("storeId"));

    // Null strings go through bindNull so the argument slot is still filled and the column
    // receives NULL.
    String valuestoreName = model.getStringValue("storeName");
    if(valuestoreName != null) {
      databaseStatement.bindString(2 + start, valuestoreName);
    } else {
      databaseStatement.bindNull(2 + start);
    }

    String valuestoreNameJa = model.getStringValue("storeNameJa");
    if(valuestoreNameJa != null) {
      databaseStatement.bindString(3 + start, valuestoreNameJa);
    } else {
      databaseStatement.bindNull(3 + start);
    }

    String valuestoreShortName = model.getStringValue("storeShortName");
    if(valuestoreShortName != null) {
      databaseStatement.bindString(4 + start, valuestoreShortName);
    } else {
      databaseStatement.bindNull(4 + start);
    }

    String valuestoreAbbreviatedName = model.getStringValue("storeAbbreviatedName");
    if(valuestoreAbbreviatedName != null) {
      databaseStatement.bindString(5 + start, valuestoreAbbreviatedName);
    } else {
      databaseStatement.bindNull(5 + start);
    }

    String valuestoreAbbreviatedNameJa = model.getStringValue("storeAbbreviatedNameJa");
    if(valuestoreAbbreviatedNameJa != null) {
      databaseStatement.bindString(6 + start, valuestoreAbbreviatedNameJa);
    } else {
      databaseStatement.bindNull(6 + start);
    }

    String valuecustomerTypes = model.getStringValue("customerTypes");
    if(valuecustomerTypes != null) {
      databaseStatement.bindString(7 + start, valuecustomerTypes);
    } else {
      databaseStatement.bindNull(7 + start);
    }

    String valueiconImageUrl = model.getStringValue("iconImageUrl");
    if(valueiconImageUrl != null) {
      databaseStatement.bindString(8 + start, valueiconImageUrl);
    } else {
      databaseStatement.bindNull(8 + start);
    }

    String valuebannerImageUrl = model.getStringValue("bannerImageUrl");
    if(valuebannerImageUrl != null) {
      databaseStatement.bindString(9 + start, valuebannerImageUrl);
    } else {
      databaseStatement.bindNull(9 + start);
    }

    // The int columns are bound through bindLong, which widens them; an alertStockNum of 7 is
    // bound as 7L and stored as the same integer.
    databaseStatement.bindLong(10 + start, model.getIntValue("alertStockNum"));
    databaseStatement.bindLong(11 + start, model.getIntValue("index"));
    databaseStatement.bindLong(12 + start, model.getLngValue("brandId"));
    databaseStatement.bindLong(13 + start, model.getIntValue("atIndex"));
  }

  /**
   * A standalone statement has no earlier arguments, so binding starts at position 1.
   */
  @Override
  public final void bindToStatement(DatabaseStatement databaseStatement,
      ModelContainer<StoreBrandTable, ?> model) {
    bindToInsertStatement(databaseStatement, model, 0);
  }

  /**
   * Runs a COUNT query limited by the storeId and brandId clause and reports true when at least
   * one row matches, so it costs one query per call.
   */
  @Override
  public final boolean exists(ModelContainer<StoreBrandTable, ?> holder, DatabaseWrapper wrapper) {
    return new Select(Method.count())
    .from(StoreBrandTable.class).where(getPrimaryConditionClause(holder)).count(wrapper) > 0;
  }

  /**
   * Builds storeId = value AND brandId = value from the container. Both parts are needed: rows
   * with storeId 3 and brandId 10 and with storeId 3 and brandId 11 are told apart only by
   * brandId.
   */
  @Override
  public final ConditionGroup getPrimaryConditionClause(
      ModelContainer<StoreBrandTable, ?> cont) {
    ConditionGroup clause = ConditionGroup.clause();

    clause.and(StoreBrandTable_Table.storeId.eq(cont.getLngValue("storeId")));


    clause.and(StoreBrandTable_Table.brandId.eq(cont.getLngValue("brandId")));


    return clause;
  }

  /**
   * Creates a new StoreBrandTable and assigns each field directly from the container by column
   * name, so the model's fields must be reachable from this package and the result is independent
   * of the container afterwards.
   */
  @Override
  public final StoreBrandTable toModel(ModelContainer<StoreBrandTable, ?> container) {
    StoreBrandTable ret = new StoreBrandTable();

    ret.storeId = container.getLngValue("storeId");

    ret.storeName = container.getStringValue("storeName");

    ret.storeNameJa = container.getStringValue("storeNameJa");

    ret.storeShortName = container.getStringValue("storeShortName");

    ret.storeAbbreviatedName = container.getStringValue("storeAbbreviatedName");

    ret.storeAbbreviatedNameJa = container.getStringValue("storeAbbreviatedNameJa");

    ret.customerTypes = container.getStringValue("customerTypes");

    ret.iconImageUrl = container.getStringValue("iconImageUrl");

    ret.bannerImageUrl = container.getStringValue("bannerImageUrl");

    ret.alertStockNum = container.getIntValue("alertStockNum");

    ret.index = container.getIntValue("index");

    ret.brandId = container.getLngValue("brandId");

    ret.atIndex = container.getIntValue("atIndex");

    return ret;
  }

  /**
   * Fills the container from the cursor's current row. For each column the -1 check runs first, so
   * a column absent from the query or one holding SQL NULL leads to putDefault for that name
   * instead of a read. A query that selects only some columns therefore still gives every name in
   * columnMap an entry.
   */
  @Override
  public final void loadFromCursor(Cursor cursor, ModelContainer<StoreBrandTable, ?> m) {
    int indexstoreId = cursor.getColumnIndex("storeId");
    if(indexstoreId != -1 && !cursor.isNull(indexstoreId)) {
      m.put("storeId", cursor.getLong(indexstoreId));
    } else  {
      m.putDefault("storeId");
    }

    int indexstoreName = cursor.getColumnIndex("storeName");
    if(indexstoreName != -1 && !cursor.isNull(indexstoreName)) {
      m.put("storeName", cursor.getString(indexstoreName));
    } else  {
      m.putDefault("storeName");
    }

    int indexstoreNameJa = cursor.getColumnIndex("storeNameJa");
    if(indexstoreNameJa != -1 && !cursor.isNull(indexstoreNameJa)) {
      m.put("storeNameJa", cursor.getString(indexstoreNameJa));
    } else  {
      m.putDefault("storeNameJa");
    }

    int indexstoreShortName = cursor.getColumnIndex("storeShortName");
    if(indexstoreShortName != -1 && !cursor.isNull(indexstoreShortName)) {
      m.put("storeShortName", cursor.getString(indexstoreShortName));
    } else  {
      m.putDefault("storeShortName");
    }

    int indexstoreAbbreviatedName = cursor.getColumnIndex("storeAbbreviatedName");
    if(indexstoreAbbreviatedName != -1 && !cursor.isNull(indexstoreAbbreviatedName)) {
      m.put("storeAbbreviatedName", cursor.getString(indexstoreAbbreviatedName));
    } else  {
      m.putDefault("storeAbbreviatedName");
    }

    int indexstoreAbbreviatedNameJa = cursor.getColumnIndex("storeAbbreviatedNameJa");
    if(indexstoreAbbreviatedNameJa != -1 && !cursor.isNull(indexstoreAbbreviatedNameJa)) {
      m.put("storeAbbreviatedNameJa", cursor.getString(indexstoreAbbreviatedNameJa));
    } else  {
      m.putDefault("storeAbbreviatedNameJa");
    }

    int indexcustomerTypes = cursor.getColumnIndex("customerTypes");
    if(indexcustomerTypes != -1 && !cursor.isNull(indexcustomerTypes)) {
      m.put("customerTypes", cursor.getString(indexcustomerTypes));
    } else  {
      m.putDefault("customerTypes");
    }

    int indexiconImageUrl = cursor.getColumnIndex("iconImageUrl");
    if(indexiconImageUrl != -1 && !cursor.isNull(indexiconImageUrl)) {
      m.put("iconImageUrl", cursor.getString(indexiconImageUrl));
    } else  {
      m.putDefault("iconImageUrl");
    }

    int indexbannerImageUrl = cursor.getColumnIndex("bannerImageUrl");
    if(indexbannerImageUrl != -1 && !cursor.isNull(indexbannerImageUrl)) {
      m.put("bannerImageUrl", cursor.getString(indexbannerImageUrl));
    } else  {
      m.putDefault("bannerImageUrl");
    }

    // Numeric columns are read with getInt or getLong to match the types registered in the
    // constructor.
    int indexalertStockNum = cursor.getColumnIndex("alertStockNum");
    if(indexalertStockNum != -1 && !cursor.isNull(indexalertStockNum)) {
      m.put("alertStockNum", cursor.getInt(indexalertStockNum));
    } else  {
      m.putDefault("alertStockNum");
    }

    int indexindex = cursor.getColumnIndex("index");
    if(indexindex != -1 && !cursor.isNull(indexindex)) {
      m.put("index", cursor.getInt(indexindex));
    } else  {
      m.putDefault("index");
    }

    int indexbrandId = cursor.getColumnIndex("brandId");
    if(indexbrandId != -1 && !cursor.isNull(indexbrandId)) {
      m.put("brandId", cursor.getLong(indexbrandId));
    } else  {
      m.putDefault("brandId");
    }

    int indexatIndex = cursor.getColumnIndex("atIndex");
    if(indexatIndex != -1 && !cursor.isNull(indexatIndex)) {
      m.put("atIndex", cursor.getInt(indexatIndex));
    } else  {
      m.putDefault("atIndex");
    }

  }

  /**
   * Wraps only the key columns storeId and brandId of a model, the values another table needs to
   * point at this row through a foreign key.
   */
  @Override
  public final ForeignKeyContainer<StoreBrandTable> toForeignKeyContainer(
      StoreBrandTable model) {
    ForeignKeyContainer<StoreBrandTable> foreignKeyContainer = new ForeignKeyContainer<StoreBrandTable>(StoreBrandTable.class);

    foreignKeyContainer.put(StoreBrandTable_Table.storeId, model.storeId);

    foreignKeyContainer.put(StoreBrandTable_Table.brandId, model.brandId);


    return foreignKeyContainer;
  }

}
