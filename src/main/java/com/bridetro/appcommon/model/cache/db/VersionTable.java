/*
 * Stores one version string per list name, with listName as the primary key, and looks up a row by
 * that name.
 */
package com.bridetro.appcommon.model.cache.db;

import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.BaseModel;

public class VersionTable extends BaseModel {
    public String listName;

    public String version;

    public VersionTable() {

    }

    public VersionTable(String listName, String version) {
        this.listName = listName;
        this.version = version;
    }

    public static VersionTable get(String listName) {
        // querySingle gives one matching row, or null when no row has this listName.
        return new Select()
                     .from(VersionTable.class)
                     .where(VersionTable_Table.listName.eq(listName))
                     .querySingle();
    }
}
