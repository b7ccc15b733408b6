/*
 * Maps SubCategoryTable objects to the SubCategoryTable SQLite table and back for DBFlow. Writes
 * go through bindToInsertValues or bindToInsertStatement. Both place the four columns in the same
 * order as the INSERT text: subCategoryId, subCategoryName, the category foreign key, then index.
 * loadFromCursor reads a row back into the fields. subCategoryId is the key used by exists and
 * getPrimaryConditionClause, and the parent category link is stored as a single categoryId column.
 */
package com.bridetro.appcommon.model.cache.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.container.ForeignKeyContainer;
import com.raizlabs.android.dbflow.structure.container.SimpleModelContainer;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public final class SubCategoryTable_Adapter extends ModelAdapter<SubCategoryTable> {

  public SubCategoryTable_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
      super(databaseDefinition);
  }

  @Override
  public final Class<SubCategoryTable> getModelClass() {
    return SubCategoryTable.class;
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return SubCategoryTable_Table.getAllColumnProperties();
  }

  @Override
  public final BaseProperty getProperty(String columnName) {
    return SubCategoryTable_Table.getProperty(columnName);
  }

  @Override
  public final void bindToInsertValues(ContentValues contentValues, SubCategoryTable model) {
    contentValues.put(SubCategoryTable_Table.subCategoryId.getCursorKey(), model.subCategoryId);
    if (model.subCategoryName != null) {
      contentValues.put(SubCategoryTable_Table.subCategoryName.getCursorKey(), model.subCategoryName);
    } else {
      contentValues.putNull(SubCategoryTable_Table.subCategoryName.getCursorKey());
    }
    if (model.categoryTableForeignKeyContainer != null) {
      // Only the container's categoryId value is stored. The column name is the field name joined
      // to the parent's key name.
      contentValues.put(SubCategoryTable_Table.categoryTableForeignKeyContainer_categoryId.getCursorKey(), model.categoryTableForeignKeyContainer.getLngValue("categoryId"));
    } else {
      contentValues.putNull("`categoryTableForeignKeyContainer_categoryId`");
    }
    // index and subCategoryId are primitives, so they are always written, as 0 when never set.
    contentValues.put(SubCategoryTable_Table.index.getCursorKey(), model.index);
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues, SubCategoryTable model) {
    bindToInsertValues(contentValues,  model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, SubCategoryTable model,
      int start) {
    // Positions are 1-based plus start. With start 0, the four values fill ?1 to ?4 in the column
    // order of getInsertStatementQuery.
    statement.bindLong(1 + start, model.subCategoryId);
    if (model.subCategoryName != null) {
      statement.bindString(2 + start, model.subCategoryName);
    } else {
      statement.bindNull(2 + start);
    }
    // The stored category key is read from the field through its SimpleModelContainer type.
    SimpleModelContainer<CategoryTable, ?> categoryTableForeignKeyContainer = model.categoryTableForeignKeyContainer;
    if (categoryTableForeignKeyContainer != null) {
      statement.bindLong(3 + start, categoryTableForeignKeyContainer.getLngValue("categoryId"));
    } else {
      statement.bindNull(3 + start);
    }
    statement.bindLong(4 + start, model.index);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, SubCategoryTable model) {
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final String getCompiledStatementQuery() {
    // This is the same text as getInsertStatementQuery. A new column must be added to both queries
    // and to both bind methods, at the same position in each.
    return "INSERT INTO `SubCategoryTable`(`subCategoryId`,`subCategoryName`,`categoryTableForeignKeyContainer_categoryId`,`index`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `SubCategoryTable`(`subCategoryId`,`subCategoryName`,`categoryTableForeignKeyContainer_categoryId`,`index`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // subCategoryId is the primary key. The parent table name is taken from FlowManager when this
    // text is built. NO ACTION on update and delete means changes to a category row do not cascade
    // to its sub-categories. `index` is quoted because INDEX is an SQL keyword.
    return "CREATE TABLE IF NOT EXISTS `SubCategoryTable`(`subCategoryId` INTEGER,`subCategoryName` TEXT,`categoryTableForeignKeyContainer_categoryId` INTEGER,`index` INTEGER, PRIMARY KEY(`subCategoryId`), FOREIGN KEY(`categoryTableForeignKeyContainer_categoryId`) REFERENCES "+ FlowManager.getTableName(CategoryTable.class) + "(`categoryId`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  @Override
  public final void loadFromCursor(Cursor cursor, SubCategoryTable model) {
    int indexsubCategoryId= cursor.getColumnIndex("subCategoryId");
    if(indexsubCategoryId != -1 && !cursor.isNull(indexsubCategoryId)) {
      model.subCategoryId = cursor.getLong(indexsubCategoryId);
    } else {
      // A missing or NULL numeric column becomes 0, and a missing name becomes null. A reused
      // model therefore keeps no stale value in these fields.
      model.subCategoryId = 0;
    }

    int indexsubCategoryName= cursor.getColumnIndex("subCategoryName");
    if(indexsubCategoryName != -1 && !cursor.isNull(indexsubCategoryName)) {
      model.subCategoryName = cursor.getString(indexsubCategoryName);
    } else {
      model.subCategoryName = null;
    }

    int indexcategoryTableForeignKeyContainer_categoryId= cursor.getColumnIndex("categoryTableForeignKeyContainer_categoryId");
    if(indexcategoryTableForeignKeyContainer_categoryId != -1 && !cursor.isNull(indexcategoryTableForeignKeyContainer_categoryId)) {
      // A new container holding just the categoryId is built per row. When that column is missing
      // or NULL nothing is assigned, so a reused model keeps its previous link.
      ForeignKeyContainer<CategoryTable> categoryTableForeignKeyContainer = new ForeignKeyContainer<>(CategoryTable.class);
      categoryTableForeignKeyContainer.put("categoryId",cursor.getLong(indexcategoryTableForeignKeyContainer_categoryId));
      model.categoryTableForeignKeyContainer = categoryTableForeignKeyContainer;
    }
    int indexindex= cursor.getColumnIndex("index");
    if(indexindex != -1 && !cursor.isNull(indexindex)) {
      model.index = cursor.getInt(indexindex);
    } else {
      model.index = 0;
    }
  }

  @Override
  public final boolean exists(SubCategoryTable model, DatabaseWrapper wrapper) {
    // Counts the rows with the same subCategoryId; a count above zero means the row is present.
    return new Select(Method.count()).from(SubCategoryTable.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(SubCategoryTable model) {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(SubCategoryTable_Table.subCategoryId.eq(model.subCategoryId));
    return clause;
  }

  @Override
  public final String getTableName() {
    return "`SubCategoryTable`";
  }

  @Override
  public final SubCategoryTable newInstance() {
    // Supplies an empty object, through the no-argument constructor, for rows to be loaded into.
    return new SubCategoryTable();
  }
}
