/*
 * Holds one StoreShopTable row as three public fields, which the adapter and container classes
 * read and write directly.
 */
package com.bridetro.appcommon.model.cache.db;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.Locale;

public class StoreShopTable extends BaseModel {

    public long id;

    public long shopId;

    public String storeShortName;

    public StoreShopTable() {}

    /**
     * Leaves id at 0; with shopId 12 and name abc, toString then gives StoreShopTable(id: 0,
     * shopId: 12, storeShortName: abc).
     */
    public StoreShopTable(long shopId, String storeShortName) {
        this.shopId = shopId;
        this.storeShortName = storeShortName;
    }

    @Override
    public String toString() {
        return String.format(Locale.getDefault(), "StoreShopTable(id: %d, shopId: %d, storeShortName: %s)", id, shopId, storeShortName);
    }
}
