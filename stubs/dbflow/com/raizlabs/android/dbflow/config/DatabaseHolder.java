// Stand-in for DBFlow 3 (not served by any registry): the base of the generated holder; it keeps the type
// converters and the database of each table.
package com.raizlabs.android.dbflow.config;

import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.structure.Model;

import java.util.HashMap;
import java.util.Map;

public abstract class DatabaseHolder {
    protected final Map<Class<?>, TypeConverter> typeConverters = new HashMap<>();
    final Map<Class<?>, DatabaseDefinition> databaseForTable = new HashMap<>();
    /** Keyed by the class that carries @Database. */
    final Map<Class<?>, DatabaseDefinition> databaseForClass = new HashMap<>();

    public void putDatabaseForTable(Class<? extends Model> table, DatabaseDefinition databaseDefinition) {
        databaseForTable.put(table, databaseDefinition);
        databaseForClass.put(databaseDefinition.getAssociatedDatabaseClassFile(), databaseDefinition);
    }

    public TypeConverter getTypeConverterForClass(Class<?> clazz) {
        return typeConverters.get(clazz);
    }
}
