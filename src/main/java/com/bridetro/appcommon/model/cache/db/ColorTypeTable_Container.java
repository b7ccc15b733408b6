/*
 * Does the same column mapping as ColorTypeTable_Adapter, but against a ModelContainer: a holder
 * addressed by column-name strings rather than typed fields. The constructor registers each
 * column's Java type in columnMap. The bind, exists and toModel methods read values back from the
 * container under those same names, while loadFromCursor writes cursor values into it.
 * toForeignKeyContainer wraps a model's primary key alone, which is enough for
 * getPrimaryConditionClause to find the row.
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

public final class ColorTypeTable_Container extends ModelContainerAdapter<ColorTypeTable> {
	/**
	 * Creates an instance of adapter for {@link ColorTypeTable}
	 *
	 * @param databaseHolder The database holder that this will be used in.
	 * @param database       The database.
	 */
	public ColorTypeTable_Container(DatabaseHolder databaseHolder, DatabaseDefinition database) {
		super(database);
		// These keys must match exactly the strings passed to getLngValue, getStringValue,
		// getIntValue, put and putDefault below, or the values will not line up.
		columnMap.put("colorTypeId", long.class);
		columnMap.put("colorTypeName", String.class);
		columnMap.put("index", int.class);
	}

	@Override
	public final Class<ColorTypeTable> getModelClass() {
		return ColorTypeTable.class;
	}

	@Override
	public final void bindToContentValues(ContentValues contentValues,
		ModelContainer<ColorTypeTable, ?> modelContainer) {
		bindToInsertValues(contentValues, modelContainer);
	}

	@Override
	public final void bindToInsertValues(ContentValues contentValues,
		ModelContainer<ColorTypeTable, ?> modelContainer) {
		contentValues.put(ColorTypeTable_Table.colorTypeId.getCursorKey(),
		modelContainer.getLngValue("colorTypeId"));
		// The name is read once into a local so the null check and the bound value see the same
		// value.
		String valuecolorTypeName = modelContainer.getStringValue("colorTypeName");
		if (valuecolorTypeName != null) {
			contentValues.put(ColorTypeTable_Table.colorTypeName.getCursorKey(), valuecolorTypeName);
		} else {
			// As in the adapter, a null name is written as explicit NULL so the column is cleared.
			contentValues.putNull(ColorTypeTable_Table.colorTypeName.getCursorKey());
		}
		contentValues.put(ColorTypeTable_Table.index.getCursorKey(),
		modelContainer.getIntValue("index"));
	}

	@Override
	public final void bindToStatement(DatabaseStatement statement,
		ModelContainer<ColorTypeTable, ?> modelContainer) {
		bindToInsertStatement(statement, modelContainer, 0);
	}

	@Override
	public final void bindToInsertStatement(DatabaseStatement statement,
		ModelContainer<ColorTypeTable, ?> modelContainer, int start) {
		// Placeholder order matches ColorTypeTable_Adapter's insert query: id at 1+start, name at
		// 2+start, index at 3+start. The int index is bound through bindLong.
		statement.bindLong(1 + start, modelContainer.getLngValue("colorTypeId"));
		String valuecolorTypeName = modelContainer.getStringValue("colorTypeName");
		if (valuecolorTypeName != null) {
			statement.bindString(2 + start, valuecolorTypeName);
		} else {
			statement.bindNull(2 + start);
		}
		statement.bindLong(3 + start, modelContainer.getIntValue("index"));
	}

	@Override
	public final boolean exists(ModelContainer<ColorTypeTable, ?> modelContainer,
		DatabaseWrapper wrapper) {
		return new Select(Method.count()).from(ColorTypeTable.class).where(getPrimaryConditionClause(modelContainer)).count(wrapper) > 0;
	}

	@Override
	public final ConditionGroup getPrimaryConditionClause(
		ModelContainer<ColorTypeTable, ?> modelContainer) {
		ConditionGroup clause = ConditionGroup.clause();
		// Row identity is the colorTypeId value alone, read from the container under the same key
		// registered in columnMap.
		clause.and(ColorTypeTable_Table.colorTypeId.eq(modelContainer.getLngValue("colorTypeId")));
		return clause;
	}

	@Override
	public final ColorTypeTable toModel(ModelContainer<ColorTypeTable, ?> modelContainer) {
		// A new model is built each time, and all three fields are copied from the container by
		// name.
		ColorTypeTable model = new ColorTypeTable();
		model.colorTypeId = modelContainer.getLngValue("colorTypeId");
		model.colorTypeName = modelContainer.getStringValue("colorTypeName");
		model.index = modelContainer.getIntValue("index");
		return model;
	}

	@Override
	public final void loadFromCursor(Cursor cursor, ModelContainer<ColorTypeTable, ?> modelContainer) {
		int indexcolorTypeId = cursor.getColumnIndex("colorTypeId");
		if (indexcolorTypeId != -1 && !cursor.isNull(indexcolorTypeId)) {
			 // A present, non-NULL value is stored under the column name with the Java type
			 // matching columnMap.
			 modelContainer.put("colorTypeId", cursor.getLong(indexcolorTypeId));
		} else {
			// Unlike the adapter, a missing or NULL column is not set to 0 or null here; the
			// default is left to the container's putDefault.
			modelContainer.putDefault("colorTypeId");
		}
		int indexcolorTypeName = cursor.getColumnIndex("colorTypeName");
		if (indexcolorTypeName != -1 && !cursor.isNull(indexcolorTypeName)) {
			 modelContainer.put("colorTypeName", cursor.getString(indexcolorTypeName));
		} else {
			modelContainer.putDefault("colorTypeName");
		}
		int indexindex = cursor.getColumnIndex("index");
		if (indexindex != -1 && !cursor.isNull(indexindex)) {
			 modelContainer.put("index", cursor.getInt(indexindex));
		} else {
			modelContainer.putDefault("index");
		}
	}

	@Override
	public final ForeignKeyContainer<ColorTypeTable> toForeignKeyContainer(
		ColorTypeTable model) {
		// Only colorTypeId is put in, so the foreign-key container holds just the primary key that
		// identifies the referenced row.
		ForeignKeyContainer<ColorTypeTable> foreignKeyContainer = new ForeignKeyContainer<ColorTypeTable>(ColorTypeTable.class);
		foreignKeyContainer.put(ColorTypeTable_Table.colorTypeId, model.colorTypeId);
		return foreignKeyContainer;
	}

	@Override
	public final String getTableName() {
		return "`ColorTypeTable`";
	}
}
