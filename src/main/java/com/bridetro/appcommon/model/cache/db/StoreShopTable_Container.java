/*
 * Does for a key-value ModelContainer what StoreShopTable_Adapter does for a StoreShopTable
 * object: it binds the three columns for insert or update, reads them from a Cursor, checks
 * existence by id, and converts the container into a plain object. Values are read by the string
 * keys registered in columnMap in the constructor, and column names come from
 * StoreShopTable_Table.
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

public final class StoreShopTable_Container extends ModelContainerAdapter<StoreShopTable> {

  /**
   * Records long for id and shopId and String for storeShortName, under the keys that every read
   * and write below uses.
   */
  public StoreShopTable_Container(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    this.columnMap.put("id", long.class);
    columnMap.put("shopId", long.class);
    columnMap.put("storeShortName", String.class);
  }

  @Override
  public final Class<StoreShopTable> getModelClass() {
    return StoreShopTable.class;
  }

  public final void bindToInsertValues(ContentValues values,
      ModelContainer<StoreShopTable, ?> model) {
    // id and shopId are put without a null check; only storeShortName maps a missing string to SQL
    // NULL.
    values.put(StoreShopTable_Table.id.getCursorKey(), model.<Long>getLngValue("id"));
    values.put(StoreShopTable_Table.shopId.getCursorKey(), model.<Long>getLngValue("shopId"));
    String v = model.<String>getStringValue("storeShortName");
    if (v != null) {
      values.put(StoreShopTable_Table.storeShortName.getCursorKey(), v);
    } else {
      values.putNull(StoreShopTable_Table.storeShortName.getCursorKey());
    }
  }

  /**
   * Updates write the same columns as inserts, id included.
   */
  @Override
  public final void bindToContentValues(ContentValues contentValues,
      ModelContainer<StoreShopTable, ?> model) {
    bindToInsertValues(contentValues, model);
  }

  /**
   * Uses the same positions as StoreShopTable_Adapter: id at 1 + start, shopId at 2 + start and
   * storeShortName at 3 + start, matching the INSERT column order.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement sqLiteStatement,
      ModelContainer<StoreShopTable, ?> model, int start) {
    sqLiteStatement.bindLong(1 + start, model.<Long>getLngValue("id"));
    sqLiteStatement.bindLong(2 + start, model.<Long>getLngValue("shopId"));
    String v = model.<String>getStringValue("storeShortName");
    if (v != null) {
      sqLiteStatement.bindString(3 + start, v);
    } else {
      sqLiteStatement.bindNull(3 + start);
    }
  }

  public final void bindToStatement(DatabaseStatement databaseStatement,
      ModelContainer<StoreShopTable, ?> model) {
    bindToInsertStatement(databaseStatement, model, 0);
  }

  /**
   * Existence means at least one row with the container's id; the other columns are not compared.
   */
  @Override
  public final boolean exists(ModelContainer<StoreShopTable, ?> model, DatabaseWrapper wrapper) {
    return new Select(Method.count()).from(StoreShopTable.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(
      ModelContainer<StoreShopTable, ?> model) {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(StoreShopTable_Table.id.eq(model.<Long>getLngValue("id")));
    return clause;
  }

  /**
   * Assigns the fields directly because StoreShopTable exposes them publicly; the two Long values
   * are unboxed into primitive fields.
   */
  @Override
  public final StoreShopTable toModel(ModelContainer<StoreShopTable, ?> model) {
    StoreShopTable pojo = new StoreShopTable();
    pojo.id = model.<Long>getLngValue("id");
    pojo.shopId = model.<Long>getLngValue("shopId");
    pojo.storeShortName = model.<String>getStringValue("storeShortName");
    return pojo;
  }

  /**
   * Absent columns (index -1) and NULL values both call putDefault, so with a cursor that selects
   * only shopId, id and storeShortName take their defaults.
   */
  @Override
  public final void loadFromCursor(Cursor cursor,
      ModelContainer<StoreShopTable, ?> model) {
    int index;
    index = cursor.getColumnIndex("id");
    if (index != -1 && !cursor.isNull(index)) {
      model.put("id", cursor.getLong(index));
    } else {
      model.putDefault("id");
    }
    index = cursor.getColumnIndex("shopId");
    if (index != -1 && !cursor.isNull(index)) {
      model.put("shopId", cursor.getLong(index));
    } else {
      model.putDefault("shopId");
    }
    index = cursor.getColumnIndex("storeShortName");
    if (index != -1 && !cursor.isNull(index)) {
      model.put("storeShortName", cursor.getString(index));
    } else {
      model.putDefault("storeShortName");
    }
  }

  /**
   * Only id goes into the foreign key container, since it is the table's sole primary key.
   */
  @Override
  public final ForeignKeyContainer<StoreShopTable> toForeignKeyContainer(StoreShopTable model) {
    ForeignKeyContainer<StoreShopTable> container = new ForeignKeyContainer<>(StoreShopTable.class);
    container.put(StoreShopTable_Table.id, model.id);
    return container;
  }

  @Override
  public final String getTableName() {
    return "`StoreShopTable`";
  }
}
