// Stand-in for DBFlow 3 (not served by any registry): WHERE, GROUP BY, ORDER BY and LIMIT, written in that
// order whatever the call order, then run on the table's database.
package com.raizlabs.android.dbflow.sql.language;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.list.FlowCursorList;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.Model;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.List;

public class Where<TModel extends Model> {
    private final From<TModel> from;
    private final ConditionGroup conditions = ConditionGroup.clause();
    private final List<String> groups = new ArrayList<>();
    private final List<String> orders = new ArrayList<>();
    private Integer limit;

    Where(From<TModel> from, SQLCondition... conditions) {
        this.from = from;
        for (SQLCondition condition : conditions) {
            this.conditions.and(condition);
        }
    }

    public Where<TModel> orderBy(IProperty property, boolean ascending) {
        orders.add(property.getQuery() + (ascending ? " ASC" : " DESC"));
        return this;
    }

    public Where<TModel> groupBy(IProperty... properties) {
        for (IProperty property : properties) {
            groups.add(property.getQuery());
        }
        return this;
    }

    public Where<TModel> limit(int count) {
        limit = count;
        return this;
    }

    private QueryBuilder build() {
        QueryBuilder query = new QueryBuilder().append(from.head).append(FlowManager.getTableName(from.table));
        if (!conditions.isEmpty()) {
            query.append(" WHERE ");
            conditions.appendConditionToQuery(query);
        }
        if (!groups.isEmpty()) {
            query.append(" GROUP BY ").append(String.join(",", groups));
        }
        if (!orders.isEmpty()) {
            query.append(" ORDER BY ").append(String.join(",", orders));
        }
        if (limit != null) {
            // DBFlow writes the limit into the SQL text, while this stub binds it as an argument.
            query.append(" LIMIT ").appendArgument(limit);
        }
        return query;
    }

    private SQLiteDatabase database() {
        return FlowManager.getDatabaseForTable(from.table).getWritableDatabase().getDatabase();
    }

    public List<TModel> queryList() {
        ModelAdapter<TModel> adapter = FlowManager.getModelAdapter(from.table);
        List<TModel> models = new ArrayList<>();
        try (Cursor cursor = build().query(database())) {
            while (cursor.moveToNext()) {
                TModel model = adapter.newInstance();
                adapter.loadFromCursor(cursor, model);
                models.add(model);
            }
        }
        return models;
    }

    /** The first row, or null when none matches. */
    public TModel querySingle() {
        if (limit == null) {
            limit = 1;
        }
        List<TModel> models = queryList();
        return models.isEmpty() ? null : models.get(0);
    }

    public FlowCursorList<TModel> cursorList() {
        return new FlowCursorList<>(build().query(database()));
    }

    public long count(DatabaseWrapper wrapper) {
        try (SQLiteStatement statement = build().compile(wrapper.getDatabase())) {
            return statement.simpleQueryForLong();
        }
    }

    public void execute() {
        try (SQLiteStatement statement = build().compile(database())) {
            statement.execute();
        }
    }
}
