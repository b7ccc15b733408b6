// Stand-in for DBFlow 3 (not served by any registry): an open database.
package com.raizlabs.android.dbflow.structure.database;

import android.database.sqlite.SQLiteDatabase;

public interface DatabaseWrapper {
    void execSQL(String query);

    SQLiteDatabase getDatabase();
}
