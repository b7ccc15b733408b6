// Stand-in for DBFlow 3 (not served by any registry): a ModelContainer kept in a map.
package com.raizlabs.android.dbflow.structure.container;

import com.raizlabs.android.dbflow.structure.Model;

import java.util.HashMap;
import java.util.Map;

public abstract class SimpleModelContainer<TModel extends Model, DataClass> implements ModelContainer<TModel, DataClass> {
    private final Map<String, Object> values = new HashMap<>();

    @Override
    public Object getValue(String key) {
        return values.get(key);
    }

    @Override
    public String getStringValue(String key) {
        Object value = getValue(key);
        return value == null ? null : value.toString();
    }

    @Override
    public int getIntValue(String key) {
        Object value = getValue(key);
        return value == null ? 0 : ((Number) value).intValue();
    }

    @Override
    public long getLngValue(String key) {
        Object value = getValue(key);
        return value == null ? 0 : ((Number) value).longValue();
    }

    @Override
    public Long getLongValue(String key) {
        Object value = getValue(key);
        return value == null ? null : ((Number) value).longValue();
    }

    @Override
    public Float getFloatValue(String key) {
        Object value = getValue(key);
        return value == null ? null : ((Number) value).floatValue();
    }

    @Override
    public void put(String key, Object value) {
        values.put(key, value);
    }

    /** The default of every column is no value: read back as null, 0 for the primitive getters. */
    @Override
    public void putDefault(String key) {
        values.remove(key);
    }
}
