// Stand-in for DBFlow 3 (not served by any registry): an SQL function as a selected column; only COUNT is used.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public class Method extends Property<Object> {
    private final String query;

    private Method(String query) {
        super(null, query);
        this.query = query;
    }

    /** COUNT(*) without properties, else COUNT(`a`,`b`). */
    public static Method count(IProperty... properties) {
        StringBuilder columns = new StringBuilder();
        for (IProperty property : properties) {
            columns.append(columns.length() == 0 ? "" : ",").append(property.getQuery());
        }
        return new Method("COUNT(" + (properties.length == 0 ? "*" : columns) + ")");
    }

    @Override
    public String getQuery() {
        return query;
    }
}
