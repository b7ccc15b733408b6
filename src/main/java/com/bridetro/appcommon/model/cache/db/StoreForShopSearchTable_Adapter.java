/*
 * Maps StoreForShopSearchTable objects to and from a five-column SQLite table whose primary key is
 * id. Values pass through the model's getters and setters. The bind methods fill ContentValues or
 * positional statement arguments in the column order of the CREATE and INSERT texts, and
 * loadFromCursor sets fields from a query row. exists and getPrimaryConditionClause look rows up
 * by id alone, while column metadata and name lookup come from StoreForShopSearchTable_Table.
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

public final class StoreForShopSearchTable_Adapter extends ModelAdapter<StoreForShopSearchTable> {
  public StoreForShopSearchTable_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<StoreForShopSearchTable> getModelClass() {
    return StoreForShopSearchTable.class;
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return StoreForShopSearchTable_Table.getAllColumnProperties();
  }

  /**
   * Writes id, then the four string columns, using putNull when a getter returns null so each key
   * is still present and the column is set to NULL.
   */
  @Override
  public final void bindToInsertValues(ContentValues contentValues,
      StoreForShopSearchTable model) {
    contentValues.put(StoreForShopSearchTable_Table.id.getCursorKey(), model.getId());

    if (model.getName() != null) {
      contentValues.put(StoreForShopSearchTable_Table.name.getCursorKey(), model.getName());
    } else {
      contentValues.putNull(StoreForShopSearchTable_Table.name.getCursorKey());
    }

    if (model.getNameJa() != null) {
      contentValues.put(StoreForShopSearchTable_Table.nameJa.getCursorKey(), model.getNameJa());
    } else {
      contentValues.putNull(StoreForShopSearchTable_Table.nameJa.getCursorKey());
    }

    if (model.getShortName() != null) {
      contentValues.put(StoreForShopSearchTable_Table.shortName.getCursorKey(), model.getShortName());
    } else {
      contentValues.putNull(StoreForShopSearchTable_Table.shortName.getCursorKey());
    }

    if (model.getIconImageUrl() != null) {
      contentValues.put(StoreForShopSearchTable_Table.iconImageUrl.getCursorKey(), model.getIconImageUrl());
    } else {
      contentValues.putNull(StoreForShopSearchTable_Table.iconImageUrl.getCursorKey());
    }
  }

  /**
   * Updates reuse the insert mapping, so id is rewritten along with the other four columns.
   */
  @Override
  public final void bindToContentValues(ContentValues contentValues,
      StoreForShopSearchTable model) {
    bindToInsertValues(contentValues,model);
  }

  /**
   * Argument positions 1 + start to 5 + start follow the column list of the INSERT text: id, name,
   * nameJa, shortName, iconImageUrl. With start 0, name is argument 2 and iconImageUrl argument 5;
   * changing only one of the two orders would swap values between columns.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement databaseStatement,
      StoreForShopSearchTable model, int start) {
    databaseStatement.bindLong(1 + start, model.getId());

    if (model.getName() != null) {
      databaseStatement.bindString(2 + start, model.getName());
    } else {
      databaseStatement.bindNull(2 + start);
    }

    if (model.getNameJa() != null) {
      databaseStatement.bindString(3 + start, model.getNameJa());
    } else {
      databaseStatement.bindNull(3 + start);
    }

    if (model.getShortName() != null) {
      databaseStatement.bindString(4 + start, model.getShortName());
    } else {
      databaseStatement.bindNull(4 + start);
    }

    if (model.getIconImageUrl() != null) {
      databaseStatement.bindString(5 + start, model.getIconImageUrl());
    } else {
      databaseStatement.bindNull(5 + start);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement databaseStatement,
      StoreForShopSearchTable model) {
    bindToInsertStatement(databaseStatement,model,0);
  }

  /**
   * For each column, a column missing from the cursor or holding SQL NULL resets the field: id to
   * 0 and the strings to null. Because every field is written on each call, a reused model keeps
   * nothing from a previously loaded row.
   */
  @Override
  public final void loadFromCursor(Cursor cursor,
      StoreForShopSearchTable model) {
    int indexid = cursor.getColumnIndex("id");
    if(indexid != -1 && !cursor.isNull(indexid)) {
      model.setId(cursor.getLong(indexid));
    } else {
      model.setId(0L);
    }

    int indexname = cursor.getColumnIndex("name");
    if(indexname != -1 && !cursor.isNull(indexname)) {
      model.setName(cursor.getString(indexname));
    } else {
      model.setName(null);
    }

    int indexnameJa = cursor.getColumnIndex("nameJa");
    if(indexnameJa != -1 && !cursor.isNull(indexnameJa)) {
      model.setNameJa(cursor.getString(indexnameJa));
    } else {
      model.setNameJa(null);
    }

    int indexshortName = cursor.getColumnIndex("shortName");
    if(indexshortName != -1 && !cursor.isNull(indexshortName)) {
      model.setShortName(cursor.getString(indexshortName));
    } else {
      model.setShortName(null);
    }

    int indexiconImageUrl = cursor.getColumnIndex("iconImageUrl");
    if(indexiconImageUrl != -1 && !cursor.isNull(indexiconImageUrl)) {
      model.setIconImageUrl(cursor.getString(indexiconImageUrl));
    } else {
      model.setIconImageUrl(null);
    }
  }

  /**
   * Counts rows whose id equals the model's id and returns whether that count is above zero; one
   * query per call.
   */
  @Override
  public final boolean exists(StoreForShopSearchTable model, DatabaseWrapper wrapper) {
    return new Select(Method.count())
    .from(StoreForShopSearchTable.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  /**
   * Only id is in the key, so two models with the same id refer to the same row whatever their
   * names hold.
   */
  @Override
  public final ConditionGroup getPrimaryConditionClause(
      StoreForShopSearchTable model) {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(StoreForShopSearchTable_Table.id.eq(model.getId()));
    return clause;
  }

  /**
   * IF NOT EXISTS makes this a no-op on an existing database, so changing the column list here
   * does not alter a table that is already there.
   */
  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `StoreForShopSearchTable`(`id` INTEGER,`name` TEXT,`nameJa` TEXT,`shortName` TEXT,`iconImageUrl` TEXT, PRIMARY KEY(`id`));";
  }

  /**
   * A plain INSERT: since id is the primary key, inserting an id that already exists fails on the
   * constraint rather than replacing the row.
   */
  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `StoreForShopSearchTable`(`id`,`name`,`nameJa`,`shortName`,`iconImageUrl`) VALUES (?,?,?,?,?)";
  }

  /**
   * Same text as the insert query, so a compiled statement is bound exactly as
   * bindToInsertStatement does with start 0.
   */
  @Override
  public final String getCompiledStatementQuery() {
      return "INSERT INTO `StoreForShopSearchTable`(`id`,`name`,`nameJa`,`shortName`,`iconImageUrl`) VALUES (?,?,?,?,?)";
  }

  /**
   * Gives loadFromCursor a fresh object to fill; all five fields are then set from the row.
   */
  @Override
  public final StoreForShopSearchTable newInstance() {
    return new StoreForShopSearchTable();
  }

  @Override
  public final BaseProperty getProperty(String name) {
    return StoreForShopSearchTable_Table.getProperty(name);
  }

  @Override
  public final String getTableName() {
    return "`StoreForShopSearchTable`";
  }
}
