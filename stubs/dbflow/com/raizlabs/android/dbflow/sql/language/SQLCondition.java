// Stand-in for DBFlow 3 (not served by any registry): one part of a WHERE clause.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.QueryBuilder;

public interface SQLCondition {
    void appendConditionToQuery(QueryBuilder queryBuilder);

    String columnName();

    String separator();

    SQLCondition separator(String separator);

    boolean hasSeparator();

    Object value();
}
