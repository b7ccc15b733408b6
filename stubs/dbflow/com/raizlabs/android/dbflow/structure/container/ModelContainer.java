// Stand-in for DBFlow 3 (not served by any registry): column values of one model, by column name.
package com.raizlabs.android.dbflow.structure.container;

import com.raizlabs.android.dbflow.structure.Model;

public interface ModelContainer<TModel extends Model, DataClass> {
    Object getValue(String key);

    String getStringValue(String key);

    int getIntValue(String key);

    long getLngValue(String key);

    Long getLongValue(String key);

    Float getFloatValue(String key);

    void put(String key, Object value);

    void putDefault(String key);
}
