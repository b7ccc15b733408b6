/*
 * Performs the same row mapping as PriceTypeTable_Adapter, but against a ModelContainer, which
 * holds column values by name instead of in a PriceTypeTable instance. The constructor registers
 * each column's Java type in columnMap under the same string keys that the binding, cursor and
 * conversion methods use to read and write values. toModel turns a filled container into a real
 * PriceTypeTable, while toForeignKeyContainer goes the other way but carries only the primary key.
 * Binding order and SQL positions match the adapter, so a column change must be made in both
 * classes and in PriceTypeTable_Table.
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

public final class PriceTypeTable_Container
    extends ModelContainerAdapter<PriceTypeTable> {

  public PriceTypeTable_Container(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // Each key must match the strings passed to getLngValue, getStringValue, getIntValue, put and
    // putDefault below; a mismatch leaves that column's value missing.
    columnMap.put("priceTypeId", long.class);
    columnMap.put("priceTypeName", String.class);
    columnMap.put("index", int.class);
  }

  @Override
  public final Class<PriceTypeTable> getModelClass() {
    return PriceTypeTable.class;
  }

  @Override
  public final void bindToInsertValues(ContentValues contentValues, ModelContainer<PriceTypeTable, ?> model) {
    // Every value is looked up by column name in the container; a missing name is written with
    // putNull, so the column becomes SQL NULL rather than being left out.
    contentValues.put(PriceTypeTable_Table.priceTypeId.getCursorKey(), model.getLngValue("priceTypeId"));
    if (model.getStringValue("priceTypeName") != null) {
      contentValues.put(PriceTypeTable_Table.priceTypeName.getCursorKey(), model.getStringValue("priceTypeName"));
    } else {
      contentValues.putNull( PriceTypeTable_Table.priceTypeName.getCursorKey());
    }
    contentValues.put(PriceTypeTable_Table.index.getCursorKey(), model.getIntValue("index"));
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues, ModelContainer<PriceTypeTable, ?> model) {
    bindToInsertValues(contentValues, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, ModelContainer<PriceTypeTable, ?> model, int start) {
    // Same positions as the adapter: with start 0 the id binds to 1, the name to 2 and index to 3;
    // index is read as int and widened by bindLong.
    statement.bindLong(1 + start, model.getLngValue("priceTypeId"));
    if (model.getStringValue("priceTypeName") != null) {
      statement.bindString(2 + start, model.getStringValue("priceTypeName"));
    } else {
      statement.bindNull(2 + start);
    }
    statement.bindLong(3 + start, model.getIntValue("index"));
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, ModelContainer<PriceTypeTable, ?> model) {
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final boolean exists(ModelContainer<PriceTypeTable, ?> model, DatabaseWrapper databaseWrapper) {
    // True when at least one row has the container's priceTypeId.
    return new Select(Method.count())
        .from(PriceTypeTable.class).where(getPrimaryConditionClause(model))
        .count(databaseWrapper) > 0L;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(ModelContainer<PriceTypeTable, ?> model) {
    ConditionGroup clause = ConditionGroup.clause();
    // The key value comes from the container under "priceTypeId", so the container must hold that
    // entry before exists or a delete can find the row.
    clause.and(PriceTypeTable_Table.priceTypeId.eq(model.getLngValue("priceTypeId")));
    return clause;
  }

  @Override
  public final PriceTypeTable toModel(ModelContainer<PriceTypeTable, ?> container) {
    // Builds a fresh model field by field from the container's values; the container itself is not
    // changed.
    PriceTypeTable model = new PriceTypeTable();
    model.priceTypeId = container.getLngValue("priceTypeId");
    model.priceTypeName = container.getStringValue("priceTypeName");
    model.index = container.getIntValue("index");
    return model;
  }

  @Override
  public final void loadFromCursor(Cursor cursor, ModelContainer<PriceTypeTable, ?> model) {
    // A column that is absent from the cursor (index -1) or holds SQL NULL gets putDefault for its
    // key instead of a value read from the row.
    int index_priceTypeId = cursor.getColumnIndex("priceTypeId");
    if (index_priceTypeId != -1 && !cursor.isNull(index_priceTypeId)) {
      model.put("priceTypeId", cursor.getLong(index_priceTypeId));
    } else {
      model.putDefault("priceTypeId");
    }
    int index_priceTypeName = cursor.getColumnIndex("priceTypeName");
    if (index_priceTypeName != -1 && !cursor.isNull(index_priceTypeName)) {
      model.put("priceTypeName", cursor.getString(index_priceTypeName));
    } else {
      model.putDefault("priceTypeName");
    }
    int index_index = cursor.getColumnIndex("index");
    if (index_index != -1 && !cursor.isNull(index_index)) {
      model.put("index", cursor.getInt(index_index));
    } else {
      model.putDefault("index");
    }
  }

  @Override
  public final ForeignKeyContainer<PriceTypeTable> toForeignKeyContainer(PriceTypeTable model) {
    ForeignKeyContainer<PriceTypeTable> foreignKeyContainer =
        new ForeignKeyContainer<PriceTypeTable>(PriceTypeTable.class);
    // Only priceTypeId is copied, since that column alone identifies a row; priceTypeName and
    // index are not carried into the foreign key container.
    foreignKeyContainer.put(PriceTypeTable_Table.priceTypeId, model.priceTypeId);
    return foreignKeyContainer;
  }

  @Override
  public final String getTableName() {
    return "`PriceTypeTable`";
  }
}
