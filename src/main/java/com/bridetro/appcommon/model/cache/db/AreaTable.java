/*
 * Row type for the AreaTable table of AppDatabase: a long id as primary key and a nullable name.
 * The one-argument constructor sets only name and leaves id at 0.
 */
package com.bridetro.appcommon.model.cache.db;

import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * Description: 지역 정보
 */
@Table(database = AppDatabase.class)
public class AreaTable extends BaseModel {

    @PrimaryKey
    public long id;

    @Column
    public String name;

    public AreaTable() {
    }

    public AreaTable(String aName) {
        name = aName;
    }

}
