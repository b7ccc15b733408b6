/*
 * Holds a cached store row that also records a brand id and a position, and converts between that
 * row and the Store entity; every other column comes from StoreTable.
 */
package com.bridetro.appcommon.model.cache.db;

import android.text.TextUtils;

import com.bridetro.appcommon.ObjectUtil;
import com.bridetro.appcommon.model.entity.list.Store;

public class StoreBrandTable extends StoreTable {

    /**
     * brandId and atIndex are the only columns added to those of StoreTable. The Store constructor
     * copies both in, and toStore copies them back out.
     */
    public long    brandId;
    public int     atIndex;

    public StoreBrandTable() {
    }

    public StoreBrandTable(Long storeId) {
        this.storeId          = storeId;
    }

    public StoreBrandTable(long storeId, String storeName) {
        this.storeId   = storeId;
        this.storeName = storeName;
    }

    public StoreBrandTable(Store store) {
        this.storeId             = store.getStoreId();

        this.storeName           = store.getStoreName();
        this.storeNameJa         = store.getStoreNameJa();
        this.storeShortName      = store.getStoreShortName();
        // Customer types are joined into one comma-separated string, so ["A","B"] is stored as
        // "A,B"; toStore rebuilds the list through the inherited convertCustomerTypes.
        this.customerTypes       = TextUtils.join(",", store.getCustomerTypes());
        this.storeAbbreviatedName = store.getStoreAbbreviatedName();
        this.storeAbbreviatedNameJa = store.getStoreAbbreviatedNameJa();
        this.iconImageUrl        = store.getIconImageUrl();
        this.bannerImageUrl      = store.getBannerImageUrl();
        this.alertStockNum       = store.getAlertStockNum();
        this.brandId             = store.getBrandId();
        this.atIndex             = store.getAtIndex();
    }

    @Override
    public String toString() {
        // Also prints index, a StoreTable field that no constructor here sets.
        return "StoreBrandTable{" +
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
                ", brandId=" + brandId +
                ", atIndex=" + atIndex +
                ", index=" + index +
                '}';
    }

    @Override
    public Store toStore() {
        // Builds a new Store from the stored columns, reversing the Store constructor. Only
        // bannerImageUrl goes through ObjectUtil.firstNonNull, with an empty string as the second
        // argument; every other field is copied as stored.
        Store store = new Store();
        store.setStoreId(storeId);
        store.setStoreName(storeName);
        store.setStoreNameJa(storeNameJa);
        store.setStoreShortName(storeShortName);
        store.setStoreAbbreviatedName(storeAbbreviatedName);
        store.setStoreAbbreviatedNameJa(storeAbbreviatedNameJa);
        store.setIconImageUrl(iconImageUrl);
        store.setBannerImageUrl(ObjectUtil.firstNonNull(bannerImageUrl, ""));
        store.setAlertStockNum(alertStockNum);
        store.setCustomerTypes(convertCustomerTypes());
        store.setBrandId(brandId);
        store.setAtIndex(atIndex);
        return store;
    }
}
