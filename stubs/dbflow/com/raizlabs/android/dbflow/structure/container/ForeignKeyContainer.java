// Stand-in for DBFlow 3 (not served by any registry): the key columns of a referenced model.
package com.raizlabs.android.dbflow.structure.container;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.Model;

import java.util.Map;

public class ForeignKeyContainer<TModel extends Model> extends SimpleModelContainer<TModel, Map<String, Object>> {
    public ForeignKeyContainer(Class<TModel> table) {
    }

    public void put(IProperty property, Object value) {
        put(property.getNameAlias().getNamePropertyRaw(), value);
    }
}
