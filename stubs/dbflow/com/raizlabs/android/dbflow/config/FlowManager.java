// Stand-in for DBFlow 3 (not served by any registry): finds the database, adapters and converters the
// generated holders registered.
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.structure.Model;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.container.ModelContainerAdapter;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class FlowManager {
    private static Context context;
    private static final List<DatabaseHolder> holders = new ArrayList<>();

    /** A second init closes the databases of the first and starts again from the new config. */
    public static synchronized void init(FlowConfig config) {
        for (DatabaseHolder holder : holders) {
            for (DatabaseDefinition database : holder.databaseForClass.values()) {
                database.close();
            }
        }
        holders.clear();
        context = config.context;
        // Only the holders that the config names are created here; DBFlow's init also loads its
        // generated default holder by class name.
        for (Class<? extends DatabaseHolder> holder : config.databaseHolders) {
            try {
                holders.add(holder.getConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create " + holder, e);
            }
        }
    }

    static Context getContext() {
        if (context == null) {
            throw new IllegalStateException("FlowManager.init was not called");
        }
        return context;
    }

    public static DatabaseDefinition getDatabase(Class<?> databaseClass) {
        for (DatabaseHolder holder : holders) {
            if (holder.databaseForClass.containsKey(databaseClass)) {
                return holder.databaseForClass.get(databaseClass);
            }
        }
        throw new IllegalStateException("No database for " + databaseClass + "; was FlowManager.init called?");
    }

    public static DatabaseDefinition getDatabaseForTable(Class<?> table) {
        for (DatabaseHolder holder : holders) {
            if (holder.databaseForTable.containsKey(table)) {
                return holder.databaseForTable.get(table);
            }
        }
        throw new IllegalStateException("No database holds " + table + "; was FlowManager.init called?");
    }

    public static <T extends Model> ModelAdapter<T> getModelAdapter(Class<T> table) {
        return getDatabaseForTable(table).modelAdapters.get(table);
    }

    public static <T extends Model> ModelContainerAdapter<T> getContainerAdapter(Class<T> table) {
        return getDatabaseForTable(table).modelContainerAdapters.get(table);
    }

    public static String getTableName(Class<? extends Model> table) {
        return getModelAdapter(table).getTableName();
    }

    public static TypeConverter getTypeConverterForClass(Class<?> clazz) {
        for (DatabaseHolder holder : holders) {
            if (holder.getTypeConverterForClass(clazz) != null) {
                return holder.getTypeConverterForClass(clazz);
            }
        }
        return null;
    }
}
