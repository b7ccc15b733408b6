/*
 * Model row that records a store id under its own auto-incremented id, and getStore follows
 * storeId to the matching StoreTable row.
 */
package com.bridetro.appcommon.model.cache.db;

import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.BaseModel;

public class FeedStoreDisableTable extends BaseModel {
    public long id;

    public long storeId;

    public FeedStoreDisableTable() {

    }

    public FeedStoreDisableTable(long storeId) {
        this.storeId = storeId;
    }

    public StoreTable getStore() {
        // Runs a query on each call, selecting one StoreTable row whose storeId equals this one.
        return new Select().from(StoreTable.class).where(StoreTable_Table.storeId.eq(storeId)).querySingle();
    }

    @Override
    public String toString() {
        return "FeedStoreTable{" +
                "id=" + id +
                ", storeId=" + storeId +
                '}';
    }
}
