// Stand-in for DBFlow 3 (not served by any registry): an int column.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.structure.Model;

public class IntProperty extends BaseProperty<IntProperty> {
    public IntProperty(Class<? extends Model> table, String columnName) {
        super(table, columnName);
    }
}
