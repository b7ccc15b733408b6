// Stand-in for DBFlow 3 (not served by any registry): the base of the generated database class. It opens the
// SQLite file, creates every table from the adapters, and on a version upgrade creates new tables, then runs the
// migrations of each version above the old one, in one transaction.
package com.raizlabs.android.dbflow.config;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.raizlabs.android.dbflow.sql.migration.Migration;
import com.raizlabs.android.dbflow.structure.Model;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.container.ModelContainerAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction;
import com.raizlabs.android.dbflow.structure.database.transaction.Transaction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class DatabaseDefinition {
    final Map<Integer, List<Migration>> migrationMap = new HashMap<>();
    final List<Class<? extends Model>> models = new ArrayList<>();
    final Map<String, Class<? extends Model>> modelTableNames = new HashMap<>();
    final Map<Class<? extends Model>, ModelAdapter> modelAdapters = new HashMap<>();
    final Map<Class<? extends Model>, ModelContainerAdapter> modelContainerAdapters = new HashMap<>();
    private SQLiteOpenHelper helper;
    private DatabaseWrapper database;

    public abstract Class<?> getAssociatedDatabaseClassFile();

    public abstract boolean isInMemory();

    public abstract int getDatabaseVersion();

    public abstract String getDatabaseName();

    public abstract boolean areConsistencyChecksEnabled();

    public abstract boolean backupEnabled();

    public abstract boolean isForeignKeysSupported();

    public synchronized DatabaseWrapper getWritableDatabase() {
        if (database == null) {
            helper = new SQLiteOpenHelper(FlowManager.getContext(), isInMemory() ? null : getDatabaseName(), null,
                    getDatabaseVersion()) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    createTables(db);
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                    createTables(db);
                    DatabaseWrapper wrapper = wrap(db);
                    // Only the Migration objects in migrationMap run here; DBFlow also runs the
                    // SQL files in its assets migrations folder for each version.
                    for (int version = oldVersion + 1; version <= newVersion; version++) {
                        for (Migration migration : migrationMap.getOrDefault(version, new ArrayList<>())) {
                            migration.onPreMigrate();
                            migration.migrate(wrapper);
                            migration.onPostMigrate();
                        }
                    }
                }
            };
            database = wrap(helper.getWritableDatabase());
        }
        return database;
    }

    private void createTables(SQLiteDatabase db) {
        for (Class<? extends Model> model : models) {
            db.execSQL(modelAdapters.get(model).getCreationQuery());
        }
    }

    private static DatabaseWrapper wrap(final SQLiteDatabase db) {
        return new DatabaseWrapper() {
            @Override
            public void execSQL(String query) {
                db.execSQL(query);
            }

            @Override
            public SQLiteDatabase getDatabase() {
                return db;
            }
        };
    }

    synchronized void close() {
        if (helper != null) {
            helper.close();
        }
        helper = null;
        database = null;
    }

    /** Runs the transaction on the calling thread; it is rolled back when it throws. */
    public void executeTransaction(ITransaction transaction) {
        DatabaseWrapper wrapper = getWritableDatabase();
        wrapper.getDatabase().beginTransaction();
        try {
            transaction.execute(wrapper);
            wrapper.getDatabase().setTransactionSuccessful();
        } finally {
            wrapper.getDatabase().endTransaction();
        }
    }

    public Transaction.Builder beginTransactionAsync(ITransaction transaction) {
        return new Transaction.Builder(transaction, this);
    }
}
