// Stand-in for DBFlow 3 (not served by any registry): a column holding values of type T.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.language.Condition;
import com.raizlabs.android.dbflow.structure.Model;

public class Property<T> extends BaseProperty<Property<T>> {
    public Property(Class<? extends Model> table, String columnName) {
        super(table, columnName);
    }

    public Condition eq(T value) {
        return compare(" = ", value);
    }

    public Condition isNot(T value) {
        return compare(" != ", value);
    }

    public Condition lessThan(T value) {
        return compare(" < ", value);
    }
}
