// Stand-in for DBFlow 3 (not served by any registry): a long column.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.language.Condition;
import com.raizlabs.android.dbflow.structure.Model;

public class LongProperty extends BaseProperty<LongProperty> {
    public LongProperty(Class<? extends Model> table, String columnName) {
        super(table, columnName);
    }

    public Condition eq(long value) {
        return compare(" = ", value);
    }

    public Condition greaterThan(long value) {
        return compare(" > ", value);
    }

    public Condition.In in(long firstValue, long... values) {
        return Condition.column(getNameAlias()).in(firstValue, box(values));
    }

    public Condition.In notIn(long firstValue, long... values) {
        return Condition.column(getNameAlias()).notIn(firstValue, box(values));
    }

    private static Object[] box(long[] values) {
        Object[] boxed = new Object[values.length];
        for (int i = 0; i < values.length; i++) {
            boxed[i] = values[i];
        }
        return boxed;
    }
}
