/*
 * Records one store in an ordered feed list as a row that holds a store id and a position, and
 * resolves that id back to a store.
 */
package com.bridetro.appcommon.model.cache.db;

import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.BaseModel;

@Table(database = AppDatabase.class)
public class OrderedFeedStoreTable extends BaseModel {
    /**
     * autoincrement lets the database choose id on insert; both constructors leave it at 0.
     */
    @Column
    @PrimaryKey(autoincrement = true)
    public long id;

    @Column
    public long storeId;

    @Column
    public int order;

    public OrderedFeedStoreTable() {
    }

    /**
     * store is saved as storeId; the id is left for the database to assign.
     */
    public OrderedFeedStoreTable(long store, int order) {
        this.storeId = store;
        this.order = order;
    }

    @Override
    public String toString() {
        return "OrderedFeedStoreTable{" +
                "order=" + order +
                ", storeId=" + storeId +
                ", id=" + id +
                '}';
    }

    /**
     * 이 레코드가 가르키는 점포정보를 불러옵니다.
     */
    public StoreTable getStore() {
        // -1 is not stored in the database; return a store carrying only that id
        if (storeId == StoreTable.ID_ALL) {
            // The placeholder store has only storeId set, and all its other fields keep their
            // defaults.
            StoreTable table = new StoreTable();
            table.storeId = storeId;

            return table;
        }

        // Looks up the single StoreTable row with this storeId; querySingle returns null when no
        // row matches.
        return new Select()
                .from(StoreTable.class)
                .where(StoreTable_Table.storeId.eq(storeId))
                .querySingle();
    }

}
