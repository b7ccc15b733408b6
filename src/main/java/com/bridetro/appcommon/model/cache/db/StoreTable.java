/*
 * Keeps one cached store as a DBFlow row keyed by storeId and converts it to and from the Store
 * entity. The customer type id list becomes one comma-joined text column on the way in. It is
 * split and parsed back into a list on the way out. A null banner URL comes back as an empty
 * string, and the index column is never carried across either conversion. getStore reads a single
 * row by key.
 */
package com.bridetro.appcommon.model.cache.db;

import android.text.TextUtils;

import com.bridetro.appcommon.ObjectUtil;
import com.bridetro.appcommon.ext.GeneralExtensionKt;
import com.bridetro.appcommon.model.entity.list.Store;
import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.ArrayList;
import java.util.List;

/**
 * One cached store row in AppDatabase, keyed by storeId. It converts to and from Store, with
 * customer types held as a single comma-joined string.
 */
@Table(database = AppDatabase.class)
public class StoreTable extends BaseModel {

    public static final long ID_ALL    = -1;
    public static final long ID_MY_FEED = -2;

    @Column
    @PrimaryKey
    public long   storeId;

    @Column
    public String storeName;

    @Column
    public String storeNameJa;

    @Column
    public String storeShortName;

    @Column
    public String storeAbbreviatedName;

    @Column
    public String storeAbbreviatedNameJa;

    /**
     * Comma separated customer type ids.
     */
    @Column
    public String customerTypes;

    @Column
    public String iconImageUrl;

    @Column
    public String bannerImageUrl;

    @Column
    public int    alertStockNum;

    /**
     * Stored and loaded with the row but neither set by the Store constructor nor copied by
     * toStore, so it stays 0 unless a caller assigns it.
     */
    @Column
    public int    index;

    public StoreTable() {
    }

    /**
     * The Long is unboxed into the primitive key, so a null argument throws NullPointerException.
     */
    public StoreTable(Long storeId) {
        this.storeId = storeId;
    }

    public StoreTable(long storeId, String storeName){
        this.storeId = storeId;
        this.storeName = storeName;
    }

    public StoreTable(Store store) {
        storeId = store.getStoreId();
        storeName = store.getStoreName();
        storeNameJa = store.getStoreNameJa();
        storeShortName = store.getStoreShortName();
        // TextUtils.join puts a comma between elements, so customer types 4 and 7 become "4,7".
        customerTypes = TextUtils.join(",", store.getCustomerTypes());
        storeAbbreviatedName = store.getStoreAbbreviatedName();
        storeAbbreviatedNameJa = store.getStoreAbbreviatedNameJa();
        iconImageUrl = store.getIconImageUrl();
        bannerImageUrl = store.getBannerImageUrl();
        alertStockNum = store.getAlertStockNum();
    }

    /**
     * Returns the row whose primary key matches, or null when none does; storeId must be non-null
     * because longValue() is called on it.
     */
    public static StoreTable getStore(Long storeId){
        return new Select()
                .from(StoreTable.class)
                .where(StoreTable_Table.storeId.eq(storeId.longValue()))
                .querySingle();
    }

    @Override
    public String toString() {
        return "StoreTable{" +
                "storeId=" + storeId +
                ", storeName='" + storeName + '\'' +
                ", storeNameJa='" + storeNameJa + '\'' +
                ", storeShortName='" + storeShortName + '\'' +
                ", storeAbbreviatedName='" + storeAbbreviatedName + '\'' +
                ", storeAbbreviatedNameJa='" + storeAbbreviatedNameJa + '\'' +
                ", customerTypes='" + customerTypes + '\'' +
                ", iconImageUrl='" + iconImageUrl + '\'' +
                ", bannerImageUrl='" + bannerImageUrl + '\'' +
                ", alertStockNum=" + alertStockNum +
                ", index=" + index +
                '}';
    }

    public Store toStore() {
        Store store = new Store();
        store.setStoreId(storeId);
        store.setStoreName(storeName);
        store.setStoreNameJa(storeNameJa);
        store.setStoreShortName(storeShortName);
        store.setStoreAbbreviatedName(storeAbbreviatedName);
        store.setStoreAbbreviatedNameJa(storeAbbreviatedNameJa);
        store.setIconImageUrl(iconImageUrl);
        // A missing banner URL becomes an empty string, while iconImageUrl passes a null straight
        // through.
        store.setBannerImageUrl(ObjectUtil.firstNonNull(bannerImageUrl, ""));
        store.setAlertStockNum(alertStockNum);
        store.setCustomerTypes(convertCustomerTypes());
        return store;
    }

    /**
     * Rebuilds the id list from customerTypes: null yields an empty list, otherwise the text is
     * split on commas and each piece is kept only when tryToLong returns a non-null value, so
     * "4,7" gives [4, 7] and pieces it returns null for are dropped without error.
     */
    public List<Long> convertCustomerTypes() {
        List<Long> list = new ArrayList<>();

        if(customerTypes != null) {
            String[] types = customerTypes.split(",");
            for (String s : types) {
                Long v = GeneralExtensionKt.tryToLong(s);
                if (v != null) {
                    list.add(v);
                }
            }
        }
        return list;
    }
}
