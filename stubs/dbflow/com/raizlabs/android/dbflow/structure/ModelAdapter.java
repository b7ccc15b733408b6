// Stand-in for DBFlow 3 (not served by any registry): the base of the generated _Adapter classes; save, insert,
// update and delete run the adapter's statements on its database.
package com.raizlabs.android.dbflow.structure;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public abstract class ModelAdapter<TModel extends Model> {
    private final DatabaseDefinition databaseDefinition;

    public ModelAdapter(DatabaseDefinition databaseDefinition) {
        this.databaseDefinition = databaseDefinition;
    }

    public abstract Class<TModel> getModelClass();

    public abstract String getTableName();

    public abstract IProperty[] getAllColumnProperties();

    public abstract BaseProperty getProperty(String columnName);

    public abstract void bindToInsertValues(ContentValues values, TModel model);

    public abstract void bindToContentValues(ContentValues values, TModel model);

    public abstract void bindToInsertStatement(DatabaseStatement statement, TModel model, int start);

    public abstract void bindToStatement(DatabaseStatement statement, TModel model);

    public abstract void loadFromCursor(Cursor cursor, TModel model);

    public abstract boolean exists(TModel model, DatabaseWrapper wrapper);

    public abstract ConditionGroup getPrimaryConditionClause(TModel model);

    protected abstract String getInsertStatementQuery();

    protected abstract String getCompiledStatementQuery();

    public abstract String getCreationQuery();

    public abstract TModel newInstance();

    /** Called after an insert with the new row id; tables with an autoincrement key keep it. */
    public void updateAutoIncrement(TModel model, Number id) {
    }

    public Number getAutoIncrementingId(TModel model) {
        throw new UnsupportedOperationException(getTableName() + " has no autoincrement key");
    }

    public String getAutoIncrementingColumnName() {
        throw new UnsupportedOperationException(getTableName() + " has no autoincrement key");
    }

    private SQLiteDatabase database() {
        return databaseDefinition.getWritableDatabase().getDatabase();
    }

    /** Updates the row with this model's primary key when there is one, else inserts it. */
    public void save(TModel model) {
        // DBFlow's save falls back to an insert when the update changes no row, and its writes
        // notify model-change listeners; this stub stops after the update and sends no
        // notification for any write.
        if (exists(model, databaseDefinition.getWritableDatabase())) {
            update(model);
        } else {
            insert(model);
        }
    }

    public void insert(TModel model) {
        try (final SQLiteStatement statement = database().compileStatement(getInsertStatementQuery())) {
            bindToInsertStatement(new DatabaseStatement() {
                public void bindString(int index, String value) { statement.bindString(index, value); }
                public void bindNull(int index) { statement.bindNull(index); }
                public void bindLong(int index, long value) { statement.bindLong(index, value); }
                public void bindDouble(int index, double value) { statement.bindDouble(index, value); }
            }, model, 0);
            updateAutoIncrement(model, statement.executeInsert());
        }
    }

    public void update(TModel model) {
        ContentValues values = new ContentValues();
        bindToContentValues(values, model);
        QueryBuilder query = new QueryBuilder().append("UPDATE ").append(getTableName()).append(" SET ");
        String separator = "";
        for (String key : values.keySet()) {
            query.append(separator).append(QueryBuilder.quoteIfNeeded(key)).append("=").appendArgument(values.get(key));
            separator = ",";
        }
        query.append(" WHERE ");
        getPrimaryConditionClause(model).appendConditionToQuery(query);
        try (SQLiteStatement statement = query.compile(database())) {
            statement.executeUpdateDelete();
        }
    }

    public void delete(TModel model) {
        QueryBuilder query = new QueryBuilder().append("DELETE FROM ").append(getTableName()).append(" WHERE ");
        getPrimaryConditionClause(model).appendConditionToQuery(query);
        try (SQLiteStatement statement = query.compile(database())) {
            statement.executeUpdateDelete();
        }
    }
}
