// Stand-in for DBFlow 3 (not served by any registry): a comparison on one column; its value is bound as a parameter.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.sql.QueryBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Condition implements SQLCondition {
    private final NameAlias column;
    private String operation = "";
    private Object value;
    private boolean hasValue;
    private String separator;

    Condition(NameAlias column) {
        this.column = column;
    }

    public static Condition column(NameAlias column) {
        return new Condition(column);
    }

    /** operation goes between the column and the bound value, e.g. " = ". */
    public Condition compare(String operation, Object value) {
        this.operation = operation;
        this.value = value;
        hasValue = true;
        return this;
    }

    public Condition isNotNull() {
        operation = " IS NOT NULL";
        return this;
    }

    public In in(Object firstArgument, Object... arguments) {
        return new In(column, " IN ", firstArgument, arguments);
    }

    public In notIn(Object firstArgument, Object... arguments) {
        return new In(column, " NOT IN ", firstArgument, arguments);
    }

    @Override
    public void appendConditionToQuery(QueryBuilder queryBuilder) {
        queryBuilder.append(column.getQuery()).append(operation);
        // Unlike DBFlow, which writes the converted value into the SQL text as an escaped literal,
        // this stub leaves a placeholder and binds the value as an argument, and In does the same
        // for each of its values.
        if (hasValue) {
            queryBuilder.appendArgument(toDBValue(value));
        }
    }

    /** Values of other types (Date) are stored through the converter registered for their class. */
    @SuppressWarnings("unchecked")
    static Object toDBValue(Object value) {
        if (value == null || value instanceof Number || value instanceof String || value instanceof Boolean) {
            return value;
        }
        TypeConverter converter = FlowManager.getTypeConverterForClass(value.getClass());
        return converter == null ? value : converter.getDBValue(value);
    }

    @Override
    public String columnName() {
        return column.getQuery();
    }

    @Override
    public String separator() {
        return separator;
    }

    @Override
    public SQLCondition separator(String separator) {
        this.separator = separator;
        return this;
    }

    @Override
    public boolean hasSeparator() {
        return separator != null && !separator.isEmpty();
    }

    @Override
    public Object value() {
        return value;
    }

    public static class In extends Condition {
        private final List<Object> values = new ArrayList<>();

        In(NameAlias column, String operation, Object first, Object... rest) {
            super(column);
            compare(operation, first);
            values.add(first);
            values.addAll(Arrays.asList(rest));
        }

        @Override
        public void appendConditionToQuery(QueryBuilder queryBuilder) {
            queryBuilder.append(columnName()).append(((Condition) this).operation).append("(");
            for (int i = 0; i < values.size(); i++) {
                queryBuilder.append(i == 0 ? "" : ",").appendArgument(toDBValue(values.get(i)));
            }
            queryBuilder.append(")");
        }
    }
}
