/*
 * Declares the order-type table as a DBFlow model with a long primary key, a name and an integer
 * index column.
 */
package com.bridetro.appcommon.model.cache.db;

import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;

@Table(database = AppDatabase.class)
public class OrderTypeTable extends BaseModel {
    public static final long DEFAULT_ORDER_TYPE_ID = 21L;

    @PrimaryKey
    @Column
    public long orderTypeId;

    @Column
    public String orderTypeName;

    @Column
    public int index;

    public OrderTypeTable() {
    }

    /**
     * This constructor leaves index at 0.
     */
    public OrderTypeTable(long orderTypeId, String orderTypeName) {
        this.orderTypeId = orderTypeId;
        this.orderTypeName = orderTypeName;
    }
}
