// Stand-in for DBFlow 3 (not served by any registry): builds SQL text; values go in as bound parameters.
package com.raizlabs.android.dbflow.sql;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteProgram;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class QueryBuilder<QueryClass extends QueryBuilder> {
    private final StringBuilder query = new StringBuilder();
    private final List<Object> args = new ArrayList<>();

    public QueryClass append(Object object) {
        query.append(object);
        return (QueryClass) this;
    }

    public QueryClass appendSpace() {
        return append(" ");
    }

    public QueryClass appendSQLiteType(SQLiteType type) {
        return append(type.name());
    }

    /** Appends a "?" placeholder and keeps the value to bind to it. */
    public QueryClass appendArgument(Object value) {
        args.add(value);
        return append("?");
    }

    /**
     * In this stub a null name throws, and any name that starts with a backtick counts as quoted
     * whatever its end. DBFlow passes null through and needs backticks at both ends.
     */
    public static String quoteIfNeeded(String name) {
        return name.startsWith("`") ? name : "`" + name + "`";
    }

    /** A statement compiled from this text with every kept value bound. */
    public SQLiteStatement compile(SQLiteDatabase db) {
        SQLiteStatement statement = db.compileStatement(toString());
        bind(statement);
        return statement;
    }

    public Cursor query(SQLiteDatabase db) {
        return db.rawQueryWithFactory((database, driver, editTable, program) -> {
            bind(program);
            return new SQLiteCursor(driver, editTable, program);
        }, toString(), null, null);
    }

    private void bind(SQLiteProgram program) {
        for (int i = 1; i <= args.size(); i++) {
            Object value = args.get(i - 1);
            if (value == null) {
                program.bindNull(i);
            } else if (value instanceof Float || value instanceof Double) {
                program.bindDouble(i, ((Number) value).doubleValue());
            } else if (value instanceof Number) {
                program.bindLong(i, ((Number) value).longValue());
            } else if (value instanceof Boolean) {
                program.bindLong(i, (Boolean) value ? 1 : 0);
            } else {
                program.bindString(i, value.toString());
            }
        }
    }

    @Override
    public String toString() {
        return query.toString();
    }
}
