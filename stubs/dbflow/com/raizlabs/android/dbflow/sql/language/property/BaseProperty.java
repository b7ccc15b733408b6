// Stand-in for DBFlow 3 (not served by any registry): a table column and the conditions made on it.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.language.Condition;
import com.raizlabs.android.dbflow.sql.language.NameAlias;
import com.raizlabs.android.dbflow.structure.Model;

public abstract class BaseProperty<P extends IProperty> implements IProperty<P> {
    private final NameAlias nameAlias;

    protected BaseProperty(Class<? extends Model> table, String columnName) {
        nameAlias = new NameAlias(columnName);
    }

    @Override
    public NameAlias getNameAlias() {
        return nameAlias;
    }

    @Override
    public String getQuery() {
        return nameAlias.getQuery();
    }

    /** The ContentValues key of the column: its backticked name. */
    public String getCursorKey() {
        return getQuery();
    }

    public Condition isNotNull() {
        return Condition.column(nameAlias).isNotNull();
    }

    protected Condition compare(String operation, Object value) {
        return Condition.column(nameAlias).compare(operation, value);
    }
}
